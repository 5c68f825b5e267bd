/*
 * Declares the calls for parsing data from an ExtractorInput into an ExtractorOutput, where probe
 * and read may throw IOException.
 */
package app.browser.lightning;

import java.io.IOException;

public interface StreamExtractor {
    boolean probe(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    void seek(long position, long time);

    int read(ExtractorInput input, PositionHolder positionHolder) throws IOException;

    void release();
}
