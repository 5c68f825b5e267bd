/*
 * Reads a variable-length integer whose first byte's leading zero bits give the count of extra
 * bytes, adding the bytes consumed to bytesRead.
 */
package app.browser.lightning;

import java.io.IOException;

public final class VarLongReader {
  public int bytesRead;
  public final ByteBuffer2 scratch;

  public VarLongReader() {
    scratch = new ByteBuffer2(8);
  }

  public final long readVarint(ExtractorInput extractorInput) throws IOException {
    extractorInput.readFully(scratch.data, 0, 1);
    int i = 0xff & scratch.data[0];
    // A zero first byte returns Long.MIN_VALUE without updating bytesRead.
    if (i == 0)
      return 0x8000000000000000L;
    // The number of leading zero bits in the first byte gives the count of extra bytes
    int mask = 128;
    int extraBytes;
    for (extraBytes = 0; (mask & i) == 0; extraBytes++)
      mask >>= 1;

    // Clears the marker bit. For example, 0x41 0x02 has one extra byte, giving (1 << 8) + 2 = 258.
    long value = i & ~mask;
    extractorInput.readFully(scratch.data, 1,
      extraBytes);
    for (int index = 0; index < extraBytes; index++)
      value = (value << 8) + (0xff & scratch.data[index + 1]);

    bytesRead = extraBytes + 1 + bytesRead;
    return value;
  }
}
