/*
 * Mutable data object that pairs a local M3U8 path with a merged file path, read or changed
 * through public fields or accessors.
 */
package com.arialyy.aria.m3u8.vod;

public class DownloadCompleteEvent {
    public String localM3U8Path;
    public String mergedFilePath;
    /**
     * Both paths are stored without checks, so null or empty values pass through as given.
     */
    public DownloadCompleteEvent(String localM3U8Path, String mergedFilePath) {
        this.localM3U8Path = localM3U8Path;
        this.mergedFilePath = mergedFilePath;
    }

    public String getLocalM3U8Path() {
        return localM3U8Path;
    }

    public String getMergedFilePath() {
        return mergedFilePath;
    }

    //setter
    public void setLocalM3U8Path(String localM3U8Path) {
        this.localM3U8Path = localM3U8Path;
    }

    public void setMergedFilePath(String mergedFilePath) {
        this.mergedFilePath = mergedFilePath;
    }

}
