package app.browser.lightning;

public class VideoSourceInfo {
    public boolean hasVideo = false;
    public String url = "";
    public String title;
    public String sourcePageUrl;
    public String m3u8HtmlUrl;
    public String coverUrl;
    public String mimeType = "";

    public void trySetVideoUrl(String url) {
        final var lowerUrl = url.toLowerCase();

        // Case-insensitive substring match anywhere in the URL; a rejected URL leaves videoUrl and
        // hasVideo unchanged.
        if (lowerUrl.contains("m3u8") || lowerUrl.contains("m3u") || lowerUrl.contains("mp4")) {
            // ignore script files
            if (!lowerUrl.endsWith(".js")) {
                this.url = url;
            }
        }
    }
}
