/*
 * Click handler for the download fragment's popup menu that reopens cached tasks in status 3 or 4
 * through the task helper, using the fragment's activity. It then closes the popup.
 */
package app.browser.lightning;

import android.view.View;

import java.util.List;

import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.view.download.DownloadXunleiFragment;

public class DownloadXunleiClickListener implements View.OnClickListener {
    public final DownloadXunleiFragment fragment;

    public DownloadXunleiClickListener(DownloadXunleiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ThemeBrowserActivity mActivity = this.fragment.activity;
        List<XLTaskInfoDB> mXLTaskInfoDBs = XLTaskHelper.cachedTasks;
        // A null or empty cache skips the loop.
        if (mXLTaskInfoDBs != null && !mXLTaskInfoDBs.isEmpty()) {
            for (XLTaskInfoDB xlTaskInfoDB : XLTaskHelper.cachedTasks) {
                // Tasks with status 3 or 4 are opened once, and all other statuses are left alone.
                switch (xlTaskInfoDB.getmTaskStatus()) {
                    case 3:
                        XLTaskHelper.openTask(mActivity, xlTaskInfoDB);
                        break;
                    case 4:
                        XLTaskHelper.openTask(mActivity, xlTaskInfoDB);
                        break;
                    default:
                        break;
                }
            }
        }
        // The popup is dismissed even when no task was opened.
        this.fragment.morePopup.dismiss();
    }
}
