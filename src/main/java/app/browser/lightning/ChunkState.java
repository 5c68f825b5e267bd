/*
 * Holds per-track read state for one chunk: a DataSpec, a reusable byte buffer, position, limit
 * and timestamp values and three flags. start() clears the buffer, sets started and rewinds the
 * extractor's peek position, returning 0 on every call.
 */
package app.browser.lightning;

public final class ChunkState {
    public final DataSpec dataSpec;
    public final ByteBuffer2 buffer;
    public long limit;
    public long position;
    public boolean ended;
    public final int trackType;
    public boolean started;
    public boolean loaded;
    public long timestamp;

    public ChunkState(int i) {
        this.trackType = i;
        this.dataSpec = new DataSpec(0L);
        // Position, limit and timestamp all begin at the same value, one above Long.MIN_VALUE, and
        // stay there until a caller assigns them.
        this.position = -9223372036854775807L;
        this.limit = -9223372036854775807L;
        this.timestamp = -9223372036854775807L;
        this.buffer = new ByteBuffer2();
    }

    public final int start(ExtractorInput extractorInput) {
        this.buffer.reset(com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        this.started = true;
        // Resetting the peek position makes the next peek begin again at the input's current read
        // position.
        extractorInput.resetPeekPosition();
        return 0;
    }
}
