// Stand-in for Cling's AVTransport transport status (the library is served by no registry).
package org.fourthline.cling.support.model;

public enum TransportStatus {
    OK,
    CUSTOM
}
