/*
 * Reassembles length-prefixed blocks from a stream of chunks and hands each complete block to the
 * source visitor. decode first collects a 3-byte header, then the body, and checks a trailing
 * checksum when the header's flag bit is set. Odd chunk indices carry a leading pointer byte that
 * marks where a new block starts. While closed is set, decode drops input until such a start chunk
 * arrives; consume, close, a 0xFF filler byte and a failed check all set it.
 */
package app.browser.lightning;

public final class ChunkDecoder implements ChunkSink {

    public final ItemVisitor source;

    public final ByteBuffer2 buffer;
    public int state;
    public int blockLength;
    public boolean seenEndMarker;

    public boolean closed;

    public ChunkDecoder(ItemVisitor source) {
        this.source = source;
        buffer = new ByteBuffer2(32);
    }

    @Override
    public void consume(DataSpec dataSpec, ExtractorOutput out, Callback callback
    ) {
        source.consume(dataSpec, out, callback);
        closed = true;
    }

    @Override
    public void decode(ByteBuffer2 bytes, int chunkIndex) {
        // Odd indices mark a start chunk, whose first byte is the offset from the next byte to
        // where a new block begins.
        boolean isIFrame = (chunkIndex & 1)!= 0;
        int position = -1;
        if (isIFrame){
            int padding = bytes.readUnsignedByte();
            position = bytes.position + padding;

        }
        if (closed){
            if (isIFrame){
                closed = false;
                bytes.setPosition(position);
                state = 0;
            }
            else {
                return;
            }
        }
        while (bytes.bytesLeft() > 0){
            if (state < 3){
                if (state == 0){
                    int i = bytes.readUnsignedByte();
                    bytes.setPosition(bytes.position - 1);
                    // A 0xFF where a header should start means the rest of the chunk is filler, so
                    // decoding stops until the next start chunk.
                    if (i == 0xFF){
                        closed = true;
                       return;
                    }
                }
                // Collect the 3-byte block header first
                int stateLeft = Math.min(bytes.bytesLeft(), 3 - state);
                bytes.readBytes(buffer.data, state, stateLeft);
                state += stateLeft;
                if (state == 3){
                    buffer.reset(3);
                    buffer.skipBytes(1);
                    int high = buffer.readUnsignedByte();
                    int low = buffer.readUnsignedByte();
                    seenEndMarker = (high & 0x80) != 0;
                    // The low 12 bits plus the 3 header bytes give the length: high 0xB0 and low
                    // 0x0D give 13 + 3 = 16 with the flag set. The largest is 4095 + 3 = 4098, so
                    // the growth cap always fits.
                    int length = ((high & 0xF) << 8 | low) + 3;
                    blockLength = length;
                    if (buffer.data.length < length) {
                        byte[] oldData = buffer.data;
                        buffer.reset(Math.min(
                                4098, Math.max(length, oldData.length * 2)));
                        // The header bytes were read into the old array and count toward the
                        // checked block, so they are carried over.
                        System.arraycopy(oldData, 0, buffer.data, 0, 3);
                    }
                }
            }
            else {
                int dataLeft = Math.min(bytes.bytesLeft(), blockLength - state);
                bytes.readBytes(buffer.data, state, dataLeft);
                state += dataLeft;
                if (state == blockLength) {
                    if (seenEndMarker) {
                        // The block ends with a CRC-32 that must check out to zero
                        byte[] buf = buffer.data;
                        int pos = 0;
                        int crc = -1;
                        int crcArr[] = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwww;
                        while (pos < blockLength) {
                            crc = (crc << 8) ^ crcArr[((crc >>> 24) ^ (buf[pos++] & 0xFF)) & 0xFF];
                        }
                        if (crc != 0) {
                            closed = true;
                            return;
                        }
                        // Leaves out the last 4 checksum bytes before the block is handed on.
                        buffer.reset(blockLength - 4);
                    }
                    else {
                        buffer.reset(blockLength);
                    }
                    source.visitHeader(buffer);
                    state = 0;
                }
            }
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
