/*
 * Extractor helpers. Both default entry points end in an empty array. createExtractorsFor ignores
 * the uri and headers and just asks the given factory.
 */
package app.browser.lightning;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactoryHelper {

    public static StreamExtractor[] createDefaultExtractors() {
        return createExtractors();
    }

    public static StreamExtractor[] createExtractorsFor(ExtractorFactory2 extractorFactory2, Uri uri, Map responseHeaders) {
        return extractorFactory2.createExtractors();
    }

    public static StreamExtractor[] createExtractors() {
        return new StreamExtractor[0];
    }
}
