/*
 * On a click, starts the download service through IntentLauncher using the fragment's activity,
 * empty strings, -1L and the code 5, then dismisses the fragment's more-menu popup.
 */
package app.browser.lightning;

import android.view.View;

import pp.browser.lightning.view.download.DownloadM3u8Fragment;

public class StopDownloadsClickListener implements View.OnClickListener {

    public final DownloadM3u8Fragment fragment;
    public StopDownloadsClickListener (DownloadM3u8Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IntentLauncher.startDownloadService(fragment.activity, "", "", -1L, 5);
        fragment.moreMenuPopup.dismiss();
    }
}
