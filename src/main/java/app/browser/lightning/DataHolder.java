/*
 * Bundles an encoder, the value it works on and its encode options into one DiskStore.Writer; each
 * field is set once, in the constructor.
 */
package app.browser.lightning;

public class DataHolder<DataType> implements DiskStore.Writer {
    public final FileValidator<DataType> encoder;
    public final DataType data;
    public final EncodeOptions options;

    public DataHolder(FileValidator<DataType> encoder, DataType data, EncodeOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
