package app.browser.lightning;

public final class ByteArrayIterator extends ByteArrayIterator2 {
  public final byte[] bytes;
  /**
   * Starts at 0, so hasNext is false at once for an empty array.
   */
  public int index;

  public ByteArrayIterator(byte[] bytes) {
    Preconditions2.checkNotNull(bytes, "array");
    this.bytes = bytes;
  }

  @Override
  public boolean hasNext() {
    return index < bytes.length;
  }

}
