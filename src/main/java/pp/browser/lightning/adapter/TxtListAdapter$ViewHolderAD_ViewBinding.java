/*
 * Binds the single ad container view of a TxtListAdapter.ViewHolderAD by id, and unbind clears it
 * and the holder reference once, throwing if called again.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class TxtListAdapter$ViewHolderAD_ViewBinding implements Unbinder {
	public TxtListAdapter.ViewHolderAD target;

	@UiThread
	public TxtListAdapter$ViewHolderAD_ViewBinding(TxtListAdapter.ViewHolderAD target, View source) {
		this.target = target;
		// Throws if flyt_ad is missing from source or is not a FrameLayout.
		target.flytAD = Utils.findRequiredViewAsType(source, R.id.flyt_ad, "field 'flytAD'", FrameLayout.class);
	}

	@CallSuper
	public void unbind() {
		TxtListAdapter.ViewHolderAD target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.flytAD = null;
		}
	}
}
