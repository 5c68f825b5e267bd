/*
 * Holds a position into a byte array. hasNext stays true while index is below the array's length.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayIterator extends ByteArrayIterator2 {
  public final byte[] bytes;
  public int index;

  public ByteArrayIterator(byte[] bytes) {
    Intrinsics.checkNotNull(bytes, "array");
    this.bytes = bytes;
  }

  @Override
  public boolean hasNext() {
    return index < bytes.length;
  }

}
