package app.browser.lightning;

import java.util.Arrays;
import java.util.List;

/**
 * The url parts by which the load log sorts a page's resources.
 */
public final class ResourceSuffixes {
    public static final List<String> MEDIA_TYPES = Arrays.asList(".mp4", ".m3u8", ".flv", ".avi", ".mkv", ".mov", ".wmv", ".webm", ".ts", ".mp3", ".m4a", ".aac", ".wav", ".ogg");
    public static final List<String> PIC_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".svg", ".ico");
    public static final List<String> JS_TYPES = Arrays.asList(".js");
    public static final List<String> CSS_TYPES = Arrays.asList(".css");
}
