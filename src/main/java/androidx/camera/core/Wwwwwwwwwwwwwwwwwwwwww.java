/*
 * Defers a call that carries an int code, a String message and a Throwable to one of two
 * receivers, an ImageCapture.ImageCaptureRequest or a VideoCapture.VideoSavedListenerWrapper, each
 * through its own static method. The constructor used fixes the receiver, and run passes the same
 * three values to either target unchanged.
 */
package androidx.camera.core;

public final class Wwwwwwwwwwwwwwwwwwwwww implements Runnable {
    public final int Wwwwwwwwwwwwwwwwwwww;
    /**
     * 0 means the image request and 1 the video wrapper; run sends any nonzero value to the video
     * branch.
     */
    public final int Wwwwwwwwwwwwwwwwwwwwww;
    public final String Wwwwwwwwwwwwwwwwwww;
    /**
     * The receiver, typed Object because it can be of either type; run casts it to match the kind.
     */
    public final Object Wwwwwwwwwwwwwwwwwwwww;
    /**
     * Passed through as given; run does no null check on it, nor on the message.
     */
    public final Throwable Wwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwww(ImageCapture.ImageCaptureRequest imageCaptureRequest, int errorCode, String message, Throwable cause) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 0;
        this.Wwwwwwwwwwwwwwwwwwwww = imageCaptureRequest;
        this.Wwwwwwwwwwwwwwwwwwww = errorCode;
        this.Wwwwwwwwwwwwwwwwwww = message;
        this.Wwwwwwwwwwwwwwwwww = cause;
    }

    public Wwwwwwwwwwwwwwwwwwwwww(VideoCapture.VideoSavedListenerWrapper videoSavedListenerWrapper, int errorCode, String message, Throwable cause) {
        this.Wwwwwwwwwwwwwwwwwwwwww = 1;
        this.Wwwwwwwwwwwwwwwwwwwww = videoSavedListenerWrapper;
        this.Wwwwwwwwwwwwwwwwwwww = errorCode;
        this.Wwwwwwwwwwwwwwwwwww = message;
        this.Wwwwwwwwwwwwwwwwww = cause;
    }

    @Override
    public final void run() {
        switch (this.Wwwwwwwwwwwwwwwwwwwwww) {
            case 0:
                ImageCapture.ImageCaptureRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                        (ImageCapture.ImageCaptureRequest) this.Wwwwwwwwwwwwwwwwwwwww,
                        this.Wwwwwwwwwwwwwwwwwwww,
                        this.Wwwwwwwwwwwwwwwwwww,
                        this.Wwwwwwwwwwwwwwwwww);
                return;
            default:
                VideoCapture.VideoSavedListenerWrapper.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                        (VideoCapture.VideoSavedListenerWrapper) this.Wwwwwwwwwwwwwwwwwwwww,
                        this.Wwwwwwwwwwwwwwwwwwww,
                        this.Wwwwwwwwwwwwwwwwwww,
                        this.Wwwwwwwwwwwwwwwwww);
        }
    }
}
