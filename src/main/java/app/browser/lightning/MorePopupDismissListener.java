/*
 * Click listener that dismisses the given fragment's morePopup on any click; that popup field must
 * be non-null at click time, or onClick throws.
 */
package app.browser.lightning;

import android.view.View;

import pp.browser.lightning.view.download.DownloadXunleiFragment;

public class MorePopupDismissListener implements View.OnClickListener {
	public final DownloadXunleiFragment fragment;

	public MorePopupDismissListener(DownloadXunleiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.morePopup.dismiss();
	}
}
