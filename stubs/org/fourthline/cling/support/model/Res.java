// Stand-in for Cling's DIDL-Lite resource (the library is served by no registry): a resource
// fetched with HTTP GET; duration and resolution are unknown.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class Res {
    public final ProtocolInfo protocolInfo;
    public final Long size;
    public final String value;

    public Res(MimeType mimeType, Long size, String value) {
        this.protocolInfo = new ProtocolInfo("http-get", "*", mimeType, "*");
        this.size = size;
        this.value = value;
    }

    public ProtocolInfo getProtocolInfo() {
        return protocolInfo;
    }

    public String getDuration() {
        return null;
    }

    public String getResolution() {
        return null;
    }

    public String getValue() {
        return value;
    }
}
