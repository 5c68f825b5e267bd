/*
 * Fills the five view fields of a CollectVideoListAdapter.ViewHolder from one inflated row and
 * later clears them. The constructor looks each view up by id inside the source view and stores it
 * on the holder; unbind nulls the same fields and may only run once per binding.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;
import pp.browser.lightning.widget.RoundImageView;

public class CollectVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CollectVideoListAdapter.ViewHolder target;

    @UiThread
    public CollectVideoListAdapter$ViewHolder_ViewBinding(CollectVideoListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup must find a view of the stated type under the given id, and the quoted field
        // name appears in the error when it does not.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", RoundImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvDesc'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tvType'", TextView.class);
        target.tvTypeUrl = Utils.findRequiredViewAsType(source, R.id.tv_site_url, "field 'tvTypeUrl'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CollectVideoListAdapter.ViewHolder target = this.target;
        // The target is read and the reference cleared before the fields are nulled, so a second
        // unbind throws IllegalStateException instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivGallery = null;
        target.tvDesc = null;
        target.tvType = null;
        target.tvTypeUrl = null;
    }
}
