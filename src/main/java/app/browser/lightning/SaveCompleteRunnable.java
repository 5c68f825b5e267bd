package app.browser.lightning;

import java.io.File;

import pp.browser.lightning.utils.ToastHelper;

/**
 * Runs on the UI thread once the last image of a batch save has been handled.
 */
public class SaveCompleteRunnable implements Runnable {

    public final ImageLoader.ImageSaveTask task;
    public final File saveDir;

    public SaveCompleteRunnable(ImageLoader.ImageSaveTask task, File saveDir) {
        this.task = task;
        this.saveDir = saveDir;
    }

    @Override
    public void run() {
        // Images that failed are not counted; the message names the folder only.
        new ToastHelper(new StringBuilder("成功保存到 ").append(saveDir).toString()).toast.show();
    }
}
