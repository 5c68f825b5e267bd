/*
 * A Runnable that, depending on kind, either calls safeClose on a reader proxy or finishes a video
 * recording.
 */
package androidx.camera.core;

public final class SafeCloseTask implements Runnable {
    public final int kind;
    public final Object reader;

    /**
     * The caller's i must be 0 or 1, and both values run safeClose. Any other value would send the
     * reader to the VideoCapture branch, where the cast fails.
     */
    public SafeCloseTask(SafeCloseImageReaderProxy imageReaderProxy, int i) {
        this.kind = i;
        this.reader = imageReaderProxy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SafeCloseImageReaderProxy) this.reader).safeClose();
                return;
            case 1:
                ((SafeCloseImageReaderProxy) this.reader).safeClose();
                return;
            default:
                VideoCapture.finishRecording((VideoCapture) this.reader);
                return;
        }
    }

    public SafeCloseTask(VideoCapture videoCapture) {
        this.kind = 2;
        this.reader = videoCapture;
    }
}
