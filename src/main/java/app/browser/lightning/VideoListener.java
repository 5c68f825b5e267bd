package app.browser.lightning;

public interface VideoListener {
    /**
     * Reports the decoded video size together with its rotation and pixel ratio.
     */
    void onVideoSizeChanged(
            int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onSurfaceSizeChanged(int width, int height);

    void onRenderedFirstFrame();
}
