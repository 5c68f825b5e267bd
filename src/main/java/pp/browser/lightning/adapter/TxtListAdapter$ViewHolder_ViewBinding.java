/*
 * Binds the title, time, description and cover image views of a TxtListAdapter.ViewHolder from its
 * item view. unbind nulls them along with the holder reference, and calling unbind a second time
 * throws.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class TxtListAdapter$ViewHolder_ViewBinding implements Unbinder {
	public TxtListAdapter.ViewHolder target;

	@UiThread
	public TxtListAdapter$ViewHolder_ViewBinding(TxtListAdapter.ViewHolder target, View source) {
		this.target = target;
		// Each lookup throws if its id is absent from source or the view has a different type,
		// naming the field in the message.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
	}

	@CallSuper
	public void unbind() {
		TxtListAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.tvTitle = null;
			target.tvTime = null;
			target.tvDesc = null;
			target.ivGallery = null;
		}
	}
}
