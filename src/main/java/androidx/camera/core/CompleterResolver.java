/*
 * Supplies the body for CallbackToFutureAdapter.getFuture in two cases. Kind 0 forwards an
 * analyzer, an image and an executor, and kind 1 forwards a capture config builder, a list and a
 * capture stage. attachCompleter passes the stored values and the adapter's completer to the
 * matching static method. The future settles only when that completer is set, failed or cancelled.
 */
package androidx.camera.core;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.CaptureStage;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;
import java.util.concurrent.Executor;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver {
    public final Object analyzer;
    public final Object executor;
    public final int kind;
    public final Object owner;
    public final Object proxy;

    public CompleterResolver(ImageAnalysisAbstractAnalyzer owner, Executor executor, ImageProxy proxy, ImageAnalysis.Analyzer analyzer) {
        this.kind = 0;
        this.owner = owner;
        this.executor = executor;
        this.proxy = proxy;
        this.analyzer = analyzer;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                return ImageAnalysisAbstractAnalyzer.resolveAnalysis((ImageAnalysisAbstractAnalyzer) this.owner, (Executor) this.executor, (ImageProxy) this.proxy, (ImageAnalysis.Analyzer) this.analyzer, completer);
            default:
                return ImageCapture.resolveCapture((ImageCapture) this.owner, (CaptureConfig.Builder) this.executor, (List) this.proxy, (CaptureStage) this.analyzer, completer);
        }
    }

    public CompleterResolver(ImageCapture owner, CaptureConfig.Builder builder, List list, CaptureStage captureStage) {
        this.kind = 1;
        this.owner = owner;
        this.executor = builder;
        this.proxy = list;
        this.analyzer = captureStage;
    }
}
