/*
 * Collects the bytes of one NAL unit of targetType behind a three-byte 0,0,1 start code, since
 * Java zero-fills the first two bytes. Callers call startNalUnit for each unit, feed bytes with
 * appendData and close with endNalUnit. Only units whose type equals targetType are stored; for
 * others isFilling stays false, so appended data is dropped. position counts the valid bytes in
 * nalData, start code included.
 */
package app.browser.lightning;

import java.util.Arrays;

/**
 * A buffer to store NAL unit data.
 */
public final class NalUnitBuffer {
    public final int targetType;

    public boolean isFilling;
    public boolean isCompleted;

    public byte[] nalData;
    public int position;

    public NalUnitBuffer(int targetType, int initialCapacity) {
        this.targetType = targetType;

        nalData = new byte[3 + initialCapacity];
        nalData[2] = 1; // Start code
    }

    public void startNalUnit(int type) {
        com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(!isFilling);

        isFilling = (type == targetType);
        if (isFilling) {
            // Start code
            position = 3;
            isCompleted = false;
        }
    }

    public void reset() {
        isFilling = false;
        isCompleted = false;
    }

    public boolean endNalUnit(int discardPadding) {
        if (!isFilling) {
            return false;
        }

        position -= discardPadding;
        isFilling = false;
        isCompleted = true;

        return true;
    }

    public void appendData(byte[] newData, int offset, int limit) {
        if (!isFilling) {
            return;
        }

        int readLength = limit - offset;
        if (nalData.length < position + readLength) {
            // Grows to twice the needed size, e.g. position 3 plus 10 new bytes in an 8-byte array
            // gives 26.
            nalData = Arrays.copyOf(nalData, (position + readLength) * 2);
        }
        System.arraycopy(newData, offset, nalData, position, readLength);
        position += readLength;
    }
}
