/*
 * Binds one activity and one URL, and runs the matching action on that URL when a context menu
 * item is clicked.
 */
package app.browser.lightning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.view.web.LiteWebActivity;

/**
 * Context menu actions for one URL: position 0 opens it in LiteWebActivity, 1 passes it to
 * IntentLauncher, 2 adds it to the built-in download engine, 3 copies it.
 */
public class UrlMenuClickListener implements ContextMenuPopup.OnItemClickListener {
    public final Activity activity;
    public final String url;

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside 0 to 3 match no case, so the click does nothing.
        switch (position) {
            case 0:
                Intent intent1 = new Intent(this.activity, LiteWebActivity.class);
                intent1.putExtra("key_string", this.url);
                // The activity is started from the held activity, not from an application context.
                activity.startActivity(intent1);
                return;
            case 1:
                IntentLauncher.openExternalUrl(activity, url);
                return;
            case 2:
                XLTaskHelper.addTask(activity, url, null, null, -1);
                return;
            case 3:
                // Copying to the clipboard is the one action that does not pass the held activity.
                AppUtils.copyToClipboard(url);
                return;
        }
    }

    public UrlMenuClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
