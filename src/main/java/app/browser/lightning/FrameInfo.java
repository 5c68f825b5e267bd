package app.browser.lightning;

/**
 * One extracted preview frame: the saved image file and the frame's time in milliseconds.
 */
public class FrameInfo {
    public String path;
    public long timeMs;

    public FrameInfo(String path, long timeMs) {
        this.path = path;
        this.timeMs = timeMs;
    }
}
