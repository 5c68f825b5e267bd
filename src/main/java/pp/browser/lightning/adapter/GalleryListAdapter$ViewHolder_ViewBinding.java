/*
 * Finds the title, cover image, URL text and offline icon views in a gallery row and stores them
 * on the ViewHolder; unbind nulls all four, so the holder stops referencing the row's views.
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

public class GalleryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GalleryListAdapter.ViewHolder target;

  @UiThread
  public GalleryListAdapter$ViewHolder_ViewBinding(GalleryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is missing or has the wrong view
    // type, so the row layout must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.ivGallery, "field 'ivGallery'", ImageView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.ivOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivOffline'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryListAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivGallery = null;
    target.tvUrl = null;
    target.ivOffline = null;
  }
}
