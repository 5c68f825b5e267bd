/*
 * On confirm, extracts the task's downloaded zip into the directory resolved from its source URL
 * and file name. Progress is shown through the owning fragment, and a toast then names the target
 * directory on success or reports failure.
 */
package pp.browser.lightning.view.download;

import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;

import app.browser.lightning.DownloadFileUtils;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class ZipExtractDialog implements BaseAlertDialog.OnConfirmListener {
    public final DownloadListXunleiFragment.FragmentRef fragmentOwner;
    public final XLTaskInfoDB taskDb;

    public ZipExtractDialog(DownloadListXunleiFragment.FragmentRef fragmentOwner, XLTaskInfoDB taskDb) {
        this.fragmentOwner = fragmentOwner;
        this.taskDb = taskDb;
    }

    @Override
    public void onConfirm() {
        // The path is final so the anonymous callback can use it in the success toast; the archive
        // sits in this same directory, so extraction writes its files next to it.
        final String path = DownloadFileUtils.getDirPathAndCreate(fragmentOwner.owner.activity, taskDb.getSourceUrl() + taskDb.getmFileName());
        ZipManager.unzip(
                (DownloadFileUtils.getDirPathAndCreate(fragmentOwner.owner.activity, taskDb.getSourceUrl() + taskDb.getmFileName()) + taskDb.getmFileName()),
                path,
                new IZipCallback() {
                    @Override
                    public void onStart() {
                        fragmentOwner.owner.setProgressShown(true);
                    }

                    @Override
                    public void onProgress(final int progress) {
                        // The percentage is appended to a fixed label, e.g. a progress of 42 shows
                        // the label followed by "42%".
                        fragmentOwner.owner.showProgress("解压中  " + progress + "%");
                    }

                    @Override
                    public void onFinish(boolean success) {
                        // The progress display is hidden before the toast in both outcomes, so a
                        // failed extraction does not leave it on screen.
                        fragmentOwner.owner.setProgressShown(false);
                        (success ? new ToastHelper(new StringBuilder("解压到").append(path).toString()) : new ToastHelper("解压失败")).toast.show();
                    }
                }
        );
    }
}
