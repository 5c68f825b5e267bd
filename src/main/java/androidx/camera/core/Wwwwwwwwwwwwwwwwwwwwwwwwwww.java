/*
 * Wraps one target for two roles. As an ImageCaptor, capture forwards each request to an
 * ImageCapture static method and returns its SurfaceSource. As a Resolver, attachCompleter passes
 * the completer to a ProcessingImageReader static method.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.browser.lightning.SurfaceSource;

public final class Wwwwwwwwwwwwwwwwwwwwwwwwwww implements ImageCapture.ImageCaptureRequestProcessor.ImageCaptor,
        CallbackToFutureAdapter.Resolver {
    /**
     * Holds whichever object the constructor received. Calling the method of the other role throws
     * ClassCastException.
     */
    public final Object Wwwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwwwwww(ImageCapture imageCapture) {
        this.Wwwwwwwwwwwwwwwwwwwwww = imageCapture;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwwwwww(ProcessingImageReader processingImageReader) {
        this.Wwwwwwwwwwwwwwwwwwwwww = processingImageReader;
    }

    @Override
    public SurfaceSource capture(ImageCapture.ImageCaptureRequest request) {
        return ImageCapture.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((ImageCapture) this.Wwwwwwwwwwwwwwwwwwwwww, request);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ProcessingImageReader.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((ProcessingImageReader) this.Wwwwwwwwwwwwwwwwwwwwww, completer);
    }
}
