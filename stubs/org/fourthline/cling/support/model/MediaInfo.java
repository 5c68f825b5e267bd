// Stand-in for Cling's AVTransport media info (the library is served by no registry).
package org.fourthline.cling.support.model;

public class MediaInfo {
    public final String currentURI;
    public final String currentURIMetaData;
    public final String mediaDuration;

    public MediaInfo(String currentURI, String currentURIMetaData, String mediaDuration) {
        this.currentURI = currentURI;
        this.currentURIMetaData = currentURIMetaData;
        this.mediaDuration = mediaDuration;
    }

    public String getCurrentURI() {
        return currentURI;
    }

    public String getCurrentURIMetaData() {
        return currentURIMetaData;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }
}
