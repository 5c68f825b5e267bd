package app.browser.lightning;

/**
 * Turns the page url of a video site into the parse url the sniffer loads.
 */
public final class VideoFormatUtil {

    /**
     * No parse service is configured, so every page gives "" and the caller queues the page url
     * itself.
     */
    public static String getVipParseUrl(String m3u8HtmlUrl) {
        return "";
    }
}
