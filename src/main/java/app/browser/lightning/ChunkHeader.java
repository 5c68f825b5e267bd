/*
 * Immutable record of a width, a height, a row stride and an offset-and-length window into a byte
 * array. The array reference is stored as given, so later writes to that array show through here.
 */
package app.browser.lightning;

public final class ChunkHeader {
    public final int width;
    public final int height;
    public final int stride;
    public final int offset;
    public final int length;
    public final byte[] data;

    public ChunkHeader(final int width, final int height, final int stride, final int format, final int offset, final int length, final byte[] data) {
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.offset = offset;
        this.length = length;
        this.data = data;
    }
}
