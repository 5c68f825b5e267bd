/*
 * Passes input buffers straight to a MediaCodec. The start, flush and shutdown calls do nothing
 * here, so the codec's own lifecycle is left to whoever created it and passed it in.
 */
package app.browser.lightning;

import android.media.MediaCodec;

public class CodecBufferSink2 implements CodecBufferSink {

    public final MediaCodec codec;

    public CodecBufferSink2(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(
            int index, int offset, CryptoInfoHolder cryptoInfoHolder, long presentationTimeUs, int flags) {
        // Only the CryptoInfo held inside the holder reaches the codec; the holder itself is not
        // passed on.
        codec.queueSecureInputBuffer(index, offset, cryptoInfoHolder.cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public void start() {
        // Do nothing.
    }

    @Override
    public void flush() {
        // Do nothing.
    }

    @Override
    public void shutdown() {
        // Do nothing.
    }

}
