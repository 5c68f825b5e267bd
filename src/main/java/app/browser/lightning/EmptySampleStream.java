/*
 * A SampleStream that is always ready and never reports an error. It answers every read by setting
 * a fixed flag on the given buffer and returning a fixed result code, and a skip advances nothing.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

public final class EmptySampleStream implements SampleStream {
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, boolean formatRequired) {
        decoderInputBuffer.setFlags(4);
        return -4;
    }

    @Override
    public int skipData(long positionUs) {
        return 0;
    }
}
