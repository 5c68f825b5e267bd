// Stand-in for Cling's DIDL-Lite protocol info (the library is served by no registry).
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class ProtocolInfo {
    public final String protocol;
    public final String network;
    public final MimeType contentFormatMimeType;
    public final String additionalInfo;

    public ProtocolInfo(String protocol, String network, MimeType contentFormatMimeType, String additionalInfo) {
        this.protocol = protocol;
        this.network = network;
        this.contentFormatMimeType = contentFormatMimeType;
        this.additionalInfo = additionalInfo;
    }

    /**
     * Returns the protocol as a plain string, where Cling's ProtocolInfo returns a Protocol enum
     * value.
     */
    public String getProtocol() {
        return protocol;
    }

    public String getNetwork() {
        return network;
    }

    public MimeType getContentFormatMimeType() {
        return contentFormatMimeType;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
