// Stand-in for Cling's AVTransport transport info (the library is served by no registry).
package org.fourthline.cling.support.model;

public class TransportInfo {
    public final TransportState currentTransportState;
    public final TransportStatus currentTransportStatus;

    public TransportInfo(TransportState currentTransportState, TransportStatus currentTransportStatus) {
        this.currentTransportState = currentTransportState;
        this.currentTransportStatus = currentTransportStatus;
    }

    public TransportState getCurrentTransportState() {
        return currentTransportState;
    }

    public TransportStatus getCurrentTransportStatus() {
        return currentTransportStatus;
    }
}
