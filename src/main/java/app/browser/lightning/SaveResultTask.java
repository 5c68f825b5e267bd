/*
 * Shows a toast that reports how an image save ended: either a failure message, or a success
 * message followed by the saved file's path.
 */
package app.browser.lightning;

import java.io.File;

import pp.browser.lightning.utils.ToastHelper;

public class SaveResultTask implements Runnable {

    public final boolean failed;
    public final File savedFile;

    /**
     * The save task argument is not stored; only the outcome and the file are kept.
     */
    public SaveResultTask(ImageLoader.ImageSaveTask imageSaveTask, boolean failed, File savedFile) {
        this.failed = failed;
        this.savedFile = savedFile;
    }

    @Override
    public void run() {
        if (failed) {
            new ToastHelper("文件读写失败").toast.show();
        } else {
            new ToastHelper(new StringBuilder("成功保存到 ").append(savedFile).toString()).toast.show();
        }
    }
}
