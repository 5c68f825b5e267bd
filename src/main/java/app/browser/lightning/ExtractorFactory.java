/*
 * Bundles several unrelated callbacks into one class whose int kind picks the behaviour, with
 * shared instances for kinds 0, 1, 3, 4, 5 and 6. Only createExtractors() reads kind. The frame-ID
 * test, the Boolean mapping and the timeout notifier behave the same for every instance. The
 * URI-aware createExtractors overload hands this factory to ExtractorProviders, which builds that
 * result.
 */
package app.browser.lightning;

import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Map;
import java.util.concurrent.TimeoutException;

public final class ExtractorFactory implements Function, com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, ExtractorFactory2, com.google.android.exoplayer2.metadata.id3.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    public static final ExtractorFactory FACTORY_0 = new ExtractorFactory(0);
    public static final ExtractorFactory FACTORY_1 = new ExtractorFactory(1);
    public static final ExtractorFactory FACTORY_3 = new ExtractorFactory(3);
    public static final ExtractorFactory FACTORY_4 = new ExtractorFactory(4);
    public static final ExtractorFactory FACTORY_5 = new ExtractorFactory(5);
    public static final ExtractorFactory FACTORY_6 = new ExtractorFactory(6);
    public final int kind;

    public ExtractorFactory(int i) {
        this.kind = i;
    }

    /**
     * Accepts frame IDs COMM or MLLT from the last four arguments. When the first argument is 2,
     * the fourth character is not checked, so (2,'C','O','M',0) matches while (3,'C','O','M',0)
     * does not.
     */
    @Override
    public boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int i, int i2, int i3, int i4, int i5) {
        com.google.android.exoplayer2.metadata.id3.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 predicate = FramePredicates.PREDICATE;
        return (((i2 == 'C' && i3 == 'O') && i4 == 'M') && (i5 == 'M' || i == 2)) || (((i2 == 'M' && i3 == 'L') && i4 == 'L') && (i5 == 'T' || i == 2));
    }

    /**
     * The argument is cast to Boolean, so passing any other type throws ClassCastException;
     * ImageCapture performs the conversion.
     */
    @Override
    public final Object apply(Object obj) {
        return ImageCapture.Wwwwwwwwwwwwwwwwwwwwwwwwwww((Boolean) obj);
    }

    /**
     * Kind 3 gives a ConfiguredExtractor built with 0 and kind 5 gives a BasicExtractor. Every
     * other kind, including 0, 1, 4 and 6, gives a FallbackExtractor, and each call returns a new
     * one-element array.
     */
    @Override
    public final StreamExtractor[] createExtractors() {
        switch (this.kind) {
            case 3:
                return new StreamExtractor[]{new ConfiguredExtractor(0)};
            case 5:
                return new StreamExtractor[]{new BasicExtractor()};
            default:
                return new StreamExtractor[]{new FallbackExtractor()};
        }
    }

    /**
     * Passes this factory, with the URI and map unchanged, so the helper can build the extractors.
     */
    @Override
    public final StreamExtractor[] createExtractors(Uri uri, Map map) {
        return ExtractorProviders.createExtractorsFor(this, uri, map);
    }

    /**
     * Reports a release timeout to the listener as an ExoPlaybackException wrapping a
     * TimeoutException, without checking anything first.
     */
    @Override
    public final void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listener) {
        listener.onPlayerError(ExoPlaybackException.createForTimeout(new TimeoutException("Player release timed out."), 1));
    }
}
