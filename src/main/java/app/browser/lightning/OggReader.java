/*
 * Derives granule values and seek data from stream packets. readPayload keeps state between calls.
 * The first packet creates streamReader and the output's seekMap. A later packet whose first byte
 * has low seven bits equal to 3 supplies a seek table that builds seekMap. A packet starting with
 * 0xFF gives seekMap to the output as its seeker and returns false. resetState(true) drops both,
 * so the next packet starts over. OggSeekMap stores a target offset in seekTo and returns it once
 * through getSeekPosition.
 */
package app.browser.lightning;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

public final class OggReader extends StreamReader {

    @Nullable
    public SeekMap2 streamReader;
    @Nullable
    public OggReader.OggSeekMap seekMap;

    @Override
    public long readGranule(ByteBuffer2 buffer) {
        byte[] bytes = buffer.data;
        // A signed byte of -1 is 0xFF; any other first byte returns -1 and leaves the buffer
        // position unchanged.
        if (bytes[0] != -1) {
            return -1;
        }
        // The code is the upper four bits of byte 2, so a byte of 0x69 gives code 6.
        int code = (bytes[2] & 0xFF) >> 4;
        // Codes 6 and 7 carry four extra bytes plus a variable-length sample number that must be
        // consumed before the granule can be read.
        if (code == 6 || code == 7) {
            buffer.skipBytes(4);
            // Counts the leading one bits of byte 4. For 0xE0, the shift gives 0xE0000000 and the
            // inversion gives 0x1FFFFFFF, which has three leading zeros, so three bytes are
            // skipped. A byte below 0x80 gives zero, and one byte is still skipped.
            int leadingOnes = Integer.numberOfLeadingZeros(~(bytes[4] << 24));
            buffer.skipBytes(leadingOnes == 0 ? 1 : leadingOnes);
        }
        int granule = OggPageUtil.readPageGranule(buffer, code);
        // The buffer is rewound, so callers always get it back at position 0.
        buffer.setPosition(0);
        return granule;
    }

    @Override
    public boolean readPayload(ByteBuffer2 buffer, long position, StreamReader.PayloadOutput output) {
        byte[] bytes = buffer.data;
        if (streamReader == null) {
            // SeekMap2 is built from the whole array, and init gets a copy of bytes 9 up to the
            // buffer limit.
            streamReader = new SeekMap2(bytes, 17);
            output.seekMap = streamReader.init(Arrays.copyOfRange(bytes, 9, buffer.limit), null);
        } else if (((bytes[0] & 127) == 3)) {
            SeekMap2.SeekTable seekTable = Mp3Parsing.parseSeekTable(buffer);
            // The wrapped map replaces streamReader and also backs the new OggSeekMap with the
            // same table.
            SeekMap2 wrapper = streamReader.withSeekTable(seekTable);
            streamReader = wrapper;
            seekMap = new OggReader.OggSeekMap(wrapper, seekTable);
        } else if (((bytes[0] & 0xFF) == 255)) {
            // With no earlier table packet, seekMap is null and the output's seeker stays unset;
            // either way the result is false.
            if (seekMap != null) {
                seekMap.startPosition = position;
                output.seeker = seekMap;
                return false;
            }
            return false;
        }
        // Any other packet returns true, so reading goes on.
        return true;
    }

    @Override
    public void resetState(boolean argBool) {
        super.resetState(argBool);
        // With false, only the base state is reset; the stream and seek data are kept.
        if ((argBool)) {
            streamReader = null;
            seekMap = null;
        }
    }

    public static final class OggSeekMap implements SeekMap {

        public SeekMap2 page;
        public SeekMap2.SeekTable pageTable;
        public long startPosition, endPosition;

        public OggSeekMap(SeekMap2 seekMap, SeekMap2.SeekTable seekTable) {
            page = seekMap;
            pageTable = seekTable;
            // -1 marks both positions as unset.
            startPosition = -1;
            endPosition = -1;
        }

        @Override
        public void seekTo(long j) {
            long[] offsets = this.pageTable.pageOffsets;
            // Picks the largest page offset not above j, or index 0 if j is below all of them.
            // With offsets {0, 100, 250} and j = 180, endPosition becomes 100.
            this.endPosition = offsets[Util.binarySearchFloor(offsets, j, true, true)];
        }

        @Override
        public SeekPoints getSeekPoints() {
            // Throws IllegalStateException until readPayload has set startPosition.
            Assertions.checkState(this.startPosition != -1);
            return new OggSeekPoints(page, this.startPosition);
        }

        @Override
        public long getSeekPosition(StreamInput input) {
            long j = this.endPosition;
            // A negative endPosition means no seek is pending, so -1 is returned.
            if (!(j >= 0)) {
                return -1;
            }
            // Clearing endPosition makes each seek target come out once. j = 100 returns -102;
            // results are always -2 or lower, apart from -1.
            this.endPosition = -1;
            return -(j + 2);
        }
    }
}
