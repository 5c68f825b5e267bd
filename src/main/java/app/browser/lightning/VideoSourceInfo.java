package app.browser.lightning;

import android.net.Uri;

public class VideoSourceInfo {
    public boolean hasVideo = false;
    public String url = "";
    public String title;
    public String sourcePageUrl;
    public String m3u8HtmlUrl;
    public String coverUrl;
    public String mimeType = "";

    public void trySetVideoUrl(String url) {
        final var path = Uri.parse(url).getPath();
        final var lowerUrl = path == null ? "" : path.toLowerCase();

        // Case-insensitive match of the path's extension; the query doesn't count, so
        // "/api/list?format=mp4s" is no video. A rejected URL leaves url and hasVideo unchanged.
        if (lowerUrl.endsWith(".m3u8") || lowerUrl.endsWith(".m3u") || lowerUrl.endsWith(".mp4")) {
            this.url = url;
            this.hasVideo = true;
        }
    }

    /** A URL whose path tells nothing counts as a video by the content type its server gives. */
    public void trySetVideoType(String url, String mimeType) {
        final var lowerType = mimeType == null ? "" : mimeType.toLowerCase();
        if (lowerType.startsWith("video/") || lowerType.contains("mpegurl")) {
            this.url = url;
            this.mimeType = mimeType;
            this.hasVideo = true;
        }
    }
}
