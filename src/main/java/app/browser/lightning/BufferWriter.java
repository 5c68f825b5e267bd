/*
 * Growable big-endian write buffer whose backing store depends on type. Type 2 holds a long[]
 * filled through addLong and read through getLong; any other type holds a byte[] filled by the
 * write methods. position is the shared cursor: each write checks capacity, calls grow when
 * needed, stores its bytes at position and advances it, returning this for chaining. For type 1,
 * toString renders a small tagged record that starts at position.
 */
package app.browser.lightning;

import java.util.Arrays;

public class BufferWriter {

	/**
	 * Holds either a byte[] or a long[] depending on type, and methods cast it without checking,
	 * so byte writes on a type 2 buffer throw ClassCastException.
	 */
	public Object data;
	/**
	 * Next write index; in long mode it is also the count of stored values.
	 */
	public int position;

	public int type;

	public BufferWriter(int type) {
		this.type = type;
		// Allocates 64 bytes, or 32 longs for type 2.
		if (type != 2) {
			data = new byte[64];
			return;
		}
		data = new long[32];
	}

	@Override
	public String toString() {

		switch (type){
            case 1: {
                // A count byte at position gives the number of two-byte entries that follow, and
                // each entry's first byte is a tag. For example, bytes 2, 1, x, 3, 5 render as "."
                // for tag 1, then "5;" for tag 3 with operand 5.
                byte size = ((byte[]) data)[position];
                StringBuffer stringBuffer = new StringBuffer(size * 2);
                for (int i = 0; i < size; i++) {
                    int digit;
                    switch (((byte[]) data)[position + i * 2 + 1]) {
                        case 0: {
                            digit = '[';
                            break;
                        }
                        case 1: {
                            digit = '.';
                            break;
                        }
                        case 2: {
                            digit = '*';
                            break;
                        }
                        case 3: {
                            digit = ';';
                            // Tag 3 appends its operand byte as a signed decimal number before the
                            // ';'.
                            stringBuffer.append(((byte[]) data)[position + i * 2 + 1 + 1]);
                            break;
                        }
                        default: {
                            digit = '_';
                            break;
                        }
                    }
                    stringBuffer.append((char) digit);
                }
                return stringBuffer.toString();
            }
            default:
                return super.toString();
        }
	}

	public BufferWriter(int capacity, int type)
	{
		this.type = type;
		switch (type){
			default:
				data = new byte[capacity];
				break;
			case 2:
				data = new long[capacity];
				break;
		}
	}

	/**
	 * Wraps the given array directly as a type 1 buffer, with the cursor starting at position.
	 */
	public BufferWriter(byte[] byteBuffer, int position)
	{
		type = 1;

		data = byteBuffer;
		this.position = position;
	}

	/**
	 * Writes the low 16 bits high byte first, so 0x1234 becomes 0x12, 0x34.
	 */
	public BufferWriter writeShort(int buErr)
	{
		if (position + 2 > ((byte[])data).length)
			grow(2);

		int pos = position;
		((byte[])data)[pos++] = (byte)(buErr >>> 8);
		((byte[])data)[pos++] = (byte)(buErr);
		position = pos;
		return this;
	}

	public BufferWriter writeLong(long buErr)
	{
		if (position + 8 > ((byte[])data).length)
			grow(8);

		int pos = position;
		int i, buErr_low, buErr_high;
		// The high 32 bits are written before the low 32, which gives eight big-endian bytes.
		buErr_high = (int)(buErr >>> 32);
		i = buErr_high;
		((byte[])data)[pos++] = (byte)(i >>> 24);
		((byte[])data)[pos++] = (byte)(i >>> 16);
		((byte[])data)[pos++] = (byte)(i >>> 8);
		((byte[])data)[pos++] = (byte)(i);
		buErr_low = (int)buErr;
		i = buErr_low;
		((byte[])data)[pos++] = (byte)(i >>> 24);
		((byte[])data)[pos++] = (byte)(i >>> 16);
		((byte[])data)[pos++] = (byte)(i >>> 8);
		((byte[])data)[pos++] = (byte)(i);
		position = pos;
		return this;
	}

	public BufferWriter writeInt(int buErr)
	{
		if (position + 4 > ((byte[])data).length)
			grow(4);

		int pos = position;
		((byte[])data)[pos++] = (byte)(buErr >>> 24);
		((byte[])data)[pos++] = (byte)(buErr >>> 16);
		((byte[])data)[pos++] = (byte)(buErr >>> 8);
		((byte[])data)[pos++] = (byte)(buErr);
		position = pos;
		return this;
	}

	public BufferWriter writeBytes(byte[] buErr, int b, int e)
	{
		// Grows by e, the byte count; b is only the offset into the source.
		if (position  + e > ((byte[])data).length)
			grow(e);

		// A null source still advances position by e and leaves those bytes as they were.
		if (buErr != null)
			System.arraycopy(buErr, b, ((byte[])data), position, e);
		position += e;
		return this;
	}

	public BufferWriter writeByte(int e)
	{
		int pos = position;
		if (pos + 1 > ((byte[])data).length)
			grow(1);

		((byte[])data)[pos] = (byte)e;
		position = pos + 1;
		return this;
	}

	/**
	 * Valid only in long mode. Indexes at or past position throw even when the array has room.
	 */
	public long getLong(int i) {
		if (i < 0 || i >= position) {
			throw new IndexOutOfBoundsException("Invalid index " + i + ", size is " + position);
		}
		return ((long[])data)[i];
	}

	public BufferWriter writeString(String str, int start, int highPrBits) {
		int length = str.length();
		// len starts at start, so the limit check compares start plus the encoded size of the
		// chars from start onward.
		int len = start;
		int i = start;
		//Рассчитать длину последовательности UTF-8
		for (; i < length; i++) {
			char c = str.charAt(i);
			// Char 0 falls to the two-byte count, which matches the encoding loop below, where it
			// is written as 0xC0 0x80.
			if (c >= 0x0001 && c <= 0x007F) {
				len++;
			} else if (c > 0x07FF) {
				len += 3;
			} else {
				len += 2;
			}
		}
		if (len > highPrBits) {
			throw new IllegalArgumentException();
		}
		int pos = position;
		// 2-byte length prefix
		if ((i = pos - start - 2) >= 0) {
			((byte[])data)[i++] = (byte)(len >>> 8);
			((byte[])data)[i++] = (byte)(len);
		}
		if (pos + len - start > ((byte[])data).length) {
			grow(len - start);
		}
		pos = position;
		// Chars up to 0x7F other than 0 take one byte, up to 0x7FF two bytes, and the rest three;
		// 'é' (0xE9) becomes 0xC3 0xA9.
		for (i = start; i < length; i++) {
			char c = str.charAt(i);
			if (c >= 0x0001 && c <= 0x007F) {
				((byte[]) data)[pos++] = (byte) c;
			} else if (c <= 0x07FF) {
				((byte[]) data)[pos++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
				((byte[]) data)[pos++] = (byte) (0x80 | (c & 0x3F));
			} else {
				((byte[]) data)[pos++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
				((byte[]) data)[pos++] = (byte) (0x80 | ((c >> 6) & 0x3F));
				((byte[]) data)[pos++] = (byte) (0x80 | (c & 0x3F));
			}
		}
		position = pos;
		return this;
	}

	public void grow(int minIncrement) {
		// Doubles the array, or sizes it to exactly position + minIncrement when doubling is too
		// small. Length 64 at position 60 needing 8 becomes 128; length 4 at position 4 needing 10
		// becomes 14. Only bytes before position are copied.
		int increment = ((byte[])data).length * 2;
		if (increment <= position + minIncrement) {
			increment = position + minIncrement;
		}
		byte[] buffer = new byte[increment];
		System.arraycopy((byte[])data, 0, buffer, 0, position);
		data = buffer;
	}

	public BufferWriter writeBytePair(int byt1, int byt2) {
		int pos = position;
		if (pos + 2 > ((byte[])data).length) {
			grow(2);
		}
		((byte[])data)[pos++] = (byte) byt1;
		((byte[])data)[pos++] = (byte) byt2;
		position = pos;
		return this;
	}

	/**
	 * Writes the low byte of a, then the low 16 bits of b big-endian, so (7, 0x0102) gives 07 01
	 * 02.
	 */
	public BufferWriter writeMedium(int a, int b) {
		if (position + 3 > ((byte[])data).length) {
			grow(3);
		}
		int pos = position;
		((byte[])data)[pos++] = (byte) a;
		((byte[])data)[pos++] = (byte) (b >>> 8);
		((byte[])data)[pos++] = (byte) b;
		position = pos;
		return this;
	}

	public void addLong(long digit) {
		// Doubles the long array when it is full, keeping the existing values.
		if (position == ((long[])data).length)
			data = Arrays.copyOf((long[]) data, 2 * position);
		((long[])data)[position++] = digit;
	}
}
