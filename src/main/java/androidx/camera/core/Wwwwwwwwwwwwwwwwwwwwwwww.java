/*
 * Binds a stored pair to one of two callbacks. attachCompleter passes an ImageCapture, its request
 * and the completer to an ImageCapture static method and returns that method's result to the
 * future adapter. analyze forwards each ImageProxy, together with an ImageAnalysis and an
 * Analyzer, to an ImageAnalysis static method.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Wwwwwwwwwwwwwwwwwwwwwwww implements CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer {
    /**
     * Holds the ImageCapture or the ImageAnalysis, paired with the request or the analyzer in the
     * next field. Only the interface method that matches the constructor may be called; the other
     * fails its casts.
     */
    public final Object Wwwwwwwwwwwwwwwwwwwwww;
    public final Object Wwwwwwwwwwwwwwwwwwwww;

    public Wwwwwwwwwwwwwwwwwwwwwwww(ImageCapture imageCapture, ImageCapture.ImageCaptureRequest imageCaptureRequest) {
        this.Wwwwwwwwwwwwwwwwwwwwww = imageCapture;
        this.Wwwwwwwwwwwwwwwwwwwww = imageCaptureRequest;
    }

    public Wwwwwwwwwwwwwwwwwwwwwwww(ImageAnalysis imageAnalysis, ImageAnalysis.Analyzer analyzer) {
        this.Wwwwwwwwwwwwwwwwwwwwww = imageAnalysis;
        this.Wwwwwwwwwwwwwwwwwwwww = analyzer;
    }

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public void analyze(ImageProxy imageProxy) {
        ImageAnalysis.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((ImageAnalysis) this.Wwwwwwwwwwwwwwwwwwwwww,
                (ImageAnalysis.Analyzer) this.Wwwwwwwwwwwwwwwwwwwww, imageProxy);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ImageCapture.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                (ImageCapture) this.Wwwwwwwwwwwwwwwwwwwwww, (ImageCapture.ImageCaptureRequest) this.Wwwwwwwwwwwwwwwwwwwww, completer);
    }
}
