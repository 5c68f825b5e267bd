// Stand-in for Cling's AVTransport position info (the library is served by no registry); the code
// only passes it on.
package org.fourthline.cling.support.model;

public class PositionInfo {
}
