/*
 * Lets callers reread the same ByteBuffer from its start, with a factory that builds one rewinder
 * per buffer.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
         this.buffer = buffer;
    }

    /**
     * Sets the buffer's position to 0 and returns the same buffer; limit and contents are
     * untouched. The cast to Buffer binds the call to Buffer.position(int), not to the covariant
     * ByteBuffer override that older runtimes lack.
     */
    @NonNull
    @Override
    public Object rewind() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    public static class ByteBufferFactory implements Factory {
        @NonNull
        @Override
        public DataRewinder build(Object data) {
            // Throws ClassCastException if data is not a ByteBuffer.
            return new ByteBufferRewinder((ByteBuffer) data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
