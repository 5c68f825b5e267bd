/*
 * Batches several decoder input samples into one buffer: appendSample copies each sample's bytes
 * in, counts it and records its timestamp, and isFull tells the producer when to stop. When
 * endOfStream is set, flush appends the sample held in sampleHolder as the first frame of the next
 * batch.
 */
package app.browser.lightning;

import java.nio.ByteBuffer;

@SuppressWarnings("WeakerAccess")
public final class FrameBuffer extends com.google.android.exoplayer2.decoder.DecoderInputBuffer {

    public int maxCount;
    public int frameCount;
    public long firstTimestampUs;
    public boolean endOfStream;
    public final com.google.android.exoplayer2.decoder.DecoderInputBuffer sampleHolder = new com.google.android.exoplayer2.decoder.DecoderInputBuffer(2);

    public FrameBuffer() {
        super(2);
        // Sets maxCount to 32 and resets the counters.
        clear();
    }

    /**
     * Unlike flush, discards sampleHolder's content; unlike clear, leaves maxCount unchanged.
     */
    public void reset() {
        super.clear();
        frameCount = 0;
        firstTimestampUs =  -9223372036854775807L;
        timeUs =  -9223372036854775807L;
        sampleHolder.clear();
        endOfStream = false;
    }


    public void flush() {
        super.clear();
        frameCount = 0;
        firstTimestampUs =  -9223372036854775807L;
        timeUs =  -9223372036854775807L;
        if (endOfStream) {
            appendSample(sampleHolder);
            endOfStream = false;
        }
    }

    public final void appendSample(com.google.android.exoplayer2.decoder.DecoderInputBuffer inputBuffer) {
        if (inputBuffer.data != null) {
            ByteBuffer src = inputBuffer.data;
            // Flipping makes the input's written bytes readable, and ensureSpaceForWrite grows
            // this buffer first. A sample without data still counts. Samples at 1000, 2000 and
            // 3000 µs give frameCount 3, firstTimestampUs 1000, timeUs 3000.
            inputBuffer.flip();
            ensureSpaceForWrite(src.remaining());
            this.data.put(src);
        }
        if (inputBuffer.isEndOfStream()) {
            setFlags(4);
        }
        if (inputBuffer.isDecodeOnly()) {
            setFlags(Integer.MIN_VALUE);
        }
        if (inputBuffer.isKeyFrame()) {
            setFlags(1);
        }
        frameCount++;
        timeUs = inputBuffer.timeUs;
        if (frameCount == 1) {
            firstTimestampUs = timeUs;
        }
        inputBuffer.clear();
    }

    @Override
    public void clear() {
        super.clear();
        frameCount = 0;
        firstTimestampUs =  -9223372036854775807L;
        timeUs =  -9223372036854775807L;
        sampleHolder.clear();
        endOfStream = false;
        maxCount = 32;
    }

    public boolean isFull() {
        // Full at maxCount frames, 3,072,000 appended bytes, or endOfStream.
        return frameCount >= maxCount || (data != null
                && data.position() >= 3072000) //3M

                || endOfStream;
    }

    public boolean isEmpty() {
        return frameCount == 0;
    }

}
