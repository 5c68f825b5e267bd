// Stand-in for com.leo618.zip's IZipCallback: hears an extraction start, progress in percent, and
// finish, on the main thread.
package com.leo618.zip;

public interface IZipCallback {
    void onStart();

    void onProgress(int progress);

    void onFinish(boolean success);
}
