// Stand-in for Cling's UPnP response status (the library is served by no registry).
package org.fourthline.cling.model.message;

public class UpnpResponse {
    public static final int INTERNAL_SERVER_ERROR = 500;

    public final int statusCode;
    public final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
