/*
 * Callback for volume, mute and mode changes, each delivered separately.
 */
package app.browser.lightning;

public interface ParamListener {
    void setVolume(float volume);

    void setMuted(boolean muted);

    void setMode(int mode);

}
