package app.browser.lightning;

import android.view.View;

import pp.browser.lightning.view.download.DownloadM3u8Fragment;

public class AddTaskMenuListener implements View.OnClickListener {

    public final DownloadM3u8Fragment fragment;
    public AddTaskMenuListener (DownloadM3u8Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Same as the add button in the toolbar, then the more-menu popup is dismissed.
        fragment.imgAddTask.performClick();
        fragment.moreMenuPopup.dismiss();
    }
}
