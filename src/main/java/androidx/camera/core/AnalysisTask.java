/*
 * Packs one deferred call into a Runnable. The constructor that is chosen sets kind and fills four
 * untyped slots, and run() casts those slots back and passes them to the matching static method.
 * Kind 0 analyses one image, kind 1 reports an image-save error, and kind 2 starts a video
 * recording.
 */
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class AnalysisTask implements Runnable {
    /**
     * All kinds share these four Object slots, and the names fit only kind 0. Each constructor's
     * parameter order decides which argument lands in which slot, and run() must read them back in
     * that same order.
     */
    public final Object analyzer;
    public final Object completer;
    public final int kind;
    public final Object owner;
    public final Object proxy;

    public AnalysisTask(ImageAnalysisAbstractAnalyzer owner, ImageProxy proxy, ImageAnalysis.Analyzer analyzer, CallbackToFutureAdapter.Completer completer) {
        this.kind = 0;
        this.owner = owner;
        this.proxy = proxy;
        this.analyzer = analyzer;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageAnalysisAbstractAnalyzer.runAnalysis((ImageAnalysisAbstractAnalyzer) this.owner, (ImageProxy) this.proxy, (ImageAnalysis.Analyzer) this.analyzer, (CallbackToFutureAdapter.Completer) this.completer);
                return;
            case 1:
                ImageSaver.notifyError((ImageSaver) this.owner, (ImageSaver.SaveError) this.proxy, (String) this.analyzer, (Throwable) this.completer);
                return;
            // Only kind 2 reaches this branch, because the constructors set no other value.
            default:
                VideoCapture.beginRecording((VideoCapture) this.owner, (VideoCapture.OutputFileOptions) this.proxy, (Executor) this.analyzer, (VideoCapture.OnVideoSavedCallback) this.completer);
                return;
        }
    }

    public AnalysisTask(VideoCapture owner, VideoCapture.OutputFileOptions outputFileOptions, Executor executor, VideoCapture.OnVideoSavedCallback onVideoSavedCallback) {
        this.kind = 2;
        this.owner = owner;
        this.proxy = outputFileOptions;
        this.analyzer = executor;
        this.completer = onVideoSavedCallback;
    }

    public AnalysisTask(ImageSaver owner, ImageSaver.SaveError saveError, String str, Throwable th) {
        this.kind = 1;
        this.owner = owner;
        this.proxy = saveError;
        this.analyzer = str;
        this.completer = th;
    }
}
