package app.browser.lightning;

import android.view.View;

import pp.browser.lightning.view.download.DownloadM3u8Fragment;

public class ImportMenuListener implements View.OnClickListener {

    public final DownloadM3u8Fragment fragment;
    public ImportMenuListener (DownloadM3u8Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the download centre's file manager tab, then dismisses the more-menu popup.
        fragment.activity.findViewById(R.id.llytTabbarFile).performClick();
        fragment.moreMenuPopup.dismiss();
    }
}
