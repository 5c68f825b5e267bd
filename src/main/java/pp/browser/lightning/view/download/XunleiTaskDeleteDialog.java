/*
 * On OK, opens the task's downloaded file with its stored file type. The path is the directory
 * resolved, and created if needed, from the source URL plus the file name, followed by the file
 * name again.
 */
package pp.browser.lightning.view.download;

import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.IntentLauncher;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class XunleiTaskDeleteDialog implements BaseAlertDialog.OnOkListener {
    public final DownloadListXunleiFragment.FragmentRef fragmentOwner;
    public final XLTaskInfoDB taskDb;

    public XunleiTaskDeleteDialog(DownloadListXunleiFragment.FragmentRef fragmentOwner, XLTaskInfoDB taskDb) {
        this.fragmentOwner = fragmentOwner;
        this.taskDb = taskDb;
    }

    @Override
    public void onOk() {
        // The directory lookup key joins the source URL and file name directly, with no separator
        // between them.
        IntentLauncher.openFile(
                fragmentOwner.owner.activity,
                DownloadFileUtils.getDirPathAndCreate(fragmentOwner.owner.activity, taskDb.getSourceUrl() + taskDb.getmFileName()) + taskDb.getmFileName(),
                taskDb.getmFileType());
    }
}
