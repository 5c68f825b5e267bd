/*
 * Forwards an image-close notification to one of two owners: kind 0 goes to a caching analyzing
 * image proxy and kind 1 to a reader proxy. Each is reached through its static handleImageClose,
 * along with the image that was closed.
 */
package androidx.camera.core;

public final class ImageCloseDispatcher implements ForwardingImageProxy.OnImageCloseListener {
    public final int kind;
    public final Object target;

    public ImageCloseDispatcher(ImageAnalysisNonBlockingAnalyzer.CacheAnalyzingImageProxy target) {
        this.kind = 0;
        this.target = target;
    }

    @Override // androidx.camera.core.ForwardingImageProxy.OnImageCloseListener
    public final void onImageClose(ImageProxy imageProxy) {
        switch (this.kind) {
            case 0:
                ImageAnalysisNonBlockingAnalyzer.CacheAnalyzingImageProxy.handleImageClose((ImageAnalysisNonBlockingAnalyzer.CacheAnalyzingImageProxy) this.target, imageProxy);
                return;
            // Only kind 1 reaches this branch, because the two constructors set kind to 0 or 1 and
            // nothing else.
            default:
                SafeCloseImageReaderProxy.handleImageClose((SafeCloseImageReaderProxy) this.target, imageProxy);
                return;
        }
    }

    public ImageCloseDispatcher(SafeCloseImageReaderProxy target) {
        this.kind = 1;
        this.target = target;
    }
}
