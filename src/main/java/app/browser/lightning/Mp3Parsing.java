/*
 * Static parsers for an MP3-style stream: one reads a seek table from a byte buffer, the other
 * walks consecutive tag headers peeked from an extractor input.
 */
package app.browser.lightning;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class Mp3Parsing {
    /**
     * The entry count is tableLength / 18 because each entry reads two longs and skips 2 bytes.
     * For example, frameCount 40 with 100 bytes left gives tableLength 40 and 2 entries (36
     * bytes), and the final skip consumes the remaining 4. A negative count or an empty buffer
     * gives tableLength 0 and no entries.
     */
    public static SeekMap2.SeekTable parseSeekTable(ByteBuffer data) {
        data.skipBytes(1);
        int frameCount = data.readInt();
        int available = Math.max(0, data.data.length - data.position);
        int tableLength = Math.max(0, Math.min(frameCount, available));
        long endPosition = ((long) data.position) + ((long) tableLength);
        long[] timesUs = new long[(tableLength / 18)];
        long[] positions = new long[timesUs.length];
        for (int i = 0; i < timesUs.length; i++) {
            long position = data.readLong();
            // A first long of -1 ends the table early, and both arrays are trimmed to the entries
            // already read.
            if (position == -1) {
                long[] timesUs2 = Arrays.copyOf(timesUs, i);
                long[] positions2 = Arrays.copyOf(positions, i);
                timesUs = timesUs2;
                positions = positions2;
                break;
            }
            timesUs[i] = position;
            positions[i] = data.readLong();
            data.skipBytes(2);
        }
        // This moves the buffer to exactly endPosition, whether the loop ran to the end or stopped
        // early.
        data.skipBytes((int) (endPosition - ((long) data.position)));
        return new SeekMap2.SeekTable(timesUs, positions);
    }

    @Nullable
    public static Metadata parseId3Metadata(ExtractorInput extractorInput, boolean parseGaplessInfo) throws IOException {
        Metadata metadata = null;
        // A null predicate lets Id3Decoder keep every frame. Otherwise NO_FRAMES_PREDICATE filters
        // frames out.
        Id3Decoder.FramePredicate framePredicate = parseGaplessInfo ? null : Id3Decoder.NO_FRAMES_PREDICATE;
        ByteBuffer scratch = new ByteBuffer(10);
        int peekedId3Bytes = 0;
        while (true) {
            try {
                extractorInput.peekFully(scratch.data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            scratch.setPosition(0);
            // The top three bytes of the header must equal a fixed constant. Anything else, or EOF
            // above, ends the scan.
            if ((scratch.readInt() >>> 8) != 4801587) {
                break;
            }
            scratch.skipBytes(2);
            int framesLength = scratch.readSynchSafeInt();
            int tagLength = framesLength + 10;
            // Only the first tag is copied in full and decoded. Later tags are only stepped over
            // by advancing the peek position.
            if (metadata == null) {
                byte[] id3Data = new byte[tagLength];
                System.arraycopy(scratch.data, 0, id3Data, 0, 10);
                extractorInput.peekFully(id3Data, 10, framesLength);
                metadata = new Id3Decoder(framePredicate).decode(id3Data, tagLength);
            } else {
                extractorInput.advancePeekPosition(framesLength);
            }
            peekedId3Bytes += tagLength;
        }
        // The peek position is reset and then advanced by the summed tag lengths, so later peeks
        // begin after the last tag found.
        extractorInput.resetPeekPosition();
        extractorInput.advancePeekPosition(peekedId3Bytes);
        if (metadata == null || metadata.entries.length == 0) {
            return null;
        }
        return metadata;
    }
}
