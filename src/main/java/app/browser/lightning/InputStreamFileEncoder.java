/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from an ArrayPool. It returns
 * true only if the whole copy and the close finish without an IOException.
 */
package app.browser.lightning;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamFileEncoder implements FileValidator {
    public final ArrayPool byteArrayPool;

    @Override
    public  boolean isValid(@NonNull Object data, @NonNull File file, @NonNull Options options) {
        // Throws ClassCastException if the data is not an InputStream. The input stream is read to
        // its end but never closed here.
        InputStream data2 = (InputStream) data;
        // The buffer is given back to the pool in the finally block, so it returns on success and
        // on failure alike.
        byte[] buffer = byteArrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int read;
            while ((read = data2.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            // Closing before setting success means a failed flush on close makes the method return
            // false. The close in finally then only matters when an exception came first.
            fos.close();
            success = true;
        } catch (IOException e) {
            // The IOException is dropped, so the caller sees only the false result.
            Log.isLoggable("StreamEncoder", Log.DEBUG);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }

            byteArrayPool.put(buffer);
        }
        return success;
    }

    public InputStreamFileEncoder(ArrayPool arrayPool) {
        this.byteArrayPool = arrayPool;
    }

}
