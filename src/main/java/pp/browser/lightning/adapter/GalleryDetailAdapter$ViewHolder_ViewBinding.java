/*
 * Binds and releases the picture view of a GalleryDetailAdapter.ViewHolder. The constructor finds
 * ivPic in the row view and stores it on the holder, and unbind clears that field and the holder
 * reference again.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class GalleryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GalleryDetailAdapter.ViewHolder target;

  @UiThread
  public GalleryDetailAdapter$ViewHolder_ViewBinding(GalleryDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws when the row view has no view with this id, or when that view is not an
    // ImageView.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDetailAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
