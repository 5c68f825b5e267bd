/*
 * Holds a static handleEvent hook taking a listener and two ints, with no effect.
 */
package app.browser.lightning;

public final class LongArrayUtils {

    public static void handleEvent(VideoListener videoListener, int i, int i2) {
    }
}
