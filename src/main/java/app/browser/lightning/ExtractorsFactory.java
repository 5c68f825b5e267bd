/*
 * A single object that plays several roles selected by an integer type: it builds stream extractor
 * arrays, acts as a Function over lists and serves as an OkHttp Dns. The no-argument
 * createExtractors picks one extractor class from type. The Uri overload passes this object to
 * ExtractorProviders along with the URI and response headers.
 */
package app.browser.lightning;

import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;

import java.util.List;
import java.util.Map;

import okhttp3.Dns;

public final class ExtractorsFactory implements Function, ExtractorFactory2, Dns {

    public final int type;
    public ExtractorsFactory(int t) {
        type = t;
    }

    @Override
    public StreamExtractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorProviders.createExtractorsFor(this, uri, responseHeaders);
    }

    @Override
    public Object apply(Object i) {
        return ImageCapture.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww((List) i);
    }

    @Override
    public List lookup(String hostname) {
        return okhttp3.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(hostname);
    }

    /**
     * Prebuilt shared instances, so callers need not allocate one per use; each fixes its type at
     * construction.
     */
    public static final ExtractorsFactory typeZero = new ExtractorsFactory(0);
    public static final ExtractorsFactory typeThree = new ExtractorsFactory(3);
    public static final ExtractorsFactory typeFour = new ExtractorsFactory(4);
    public static final ExtractorsFactory typeFive = new ExtractorsFactory(5);
    public static final ExtractorsFactory typeSix = new ExtractorsFactory(6);

    @Override
    public StreamExtractor[] createExtractors() {
        // Each call returns a new one-element array, so callers never share extractor instances. A
        // type with no case of its own, such as 0, 5 or 6, gets a DefaultStreamExtractor.
        switch (type) {
            case 3:
                return new StreamExtractor[] {new TimedStreamExtractor(0, -9223372036854775807L)};
            case 2:
                return new StreamExtractor[] {new PlainStreamExtractor()};
            case 4:
                return new StreamExtractor[] {new FlaggedStreamExtractor(0)};
            default:
                return new StreamExtractor[] {new DefaultStreamExtractor()};
        }
    }
}
