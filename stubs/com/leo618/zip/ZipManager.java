// Stand-in for com.leo618.zip's ZipManager: extracts an archive with zip4j on a worker thread,
// reporting to the callback on the main thread.
package com.leo618.zip;

import android.os.Handler;
import android.os.Looper;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.IOException;
import java.util.List;

public final class ZipManager {
    public static void unzip(final String zipPath, final String destDir, final IZipCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        new Thread(() -> {
            boolean success;
            try (ZipFile zip = new ZipFile(zipPath)) {
                List<FileHeader> headers = zip.getFileHeaders();
                for (int i = 0; i < headers.size(); i++) {
                    zip.extractFile(headers.get(i), destDir);
                    final int progress = (i + 1) * 100 / headers.size();
                    main.post(() -> callback.onProgress(progress));
                }
                success = true;
            } catch (IOException e) {
                success = false;
            }
            final boolean result = success;
            main.post(() -> callback.onFinish(result));
        }).start();
    }
}
