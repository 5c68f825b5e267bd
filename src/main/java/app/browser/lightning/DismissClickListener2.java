package app.browser.lightning;

import android.view.View;

import pp.browser.lightning.view.download.DownloadXunleiFragment;

public class DismissClickListener2 implements View.OnClickListener {
	public final DownloadXunleiFragment fragment;

	public DismissClickListener2(DownloadXunleiFragment morePopup) {
		this.fragment = morePopup;
	}

	@Override
	public void onClick(View view) {
		// Only the fragment's more popup is dismissed; the fragment itself stays open.
		fragment.morePopup.dismiss();
	}
}
