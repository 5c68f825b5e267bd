/*
 * Reports the free bytes on external storage, returning zero when the storage isn't mounted or the
 * query throws.
 */
package app.browser.lightning;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    public static long getAvailableExternalBytes() {
        try {
            // Get from the external storage
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                long totalBlocks = stat.getBlockCount();
                // Free space is the available block count times the block size, so 1000 blocks of
                // 4096 bytes give 4,096,000.
                return availableBlocks * blockSize;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return 0;
    }
}
