/*
 * Binds and releases the ad container of a GalleryDetailAdapter.ViewHolderAD. The constructor
 * finds flytAD in the row view and stores it on the holder, and unbind clears that field and the
 * holder reference again.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class GalleryDetailAdapter$ViewHolderAD_ViewBinding implements Unbinder {
  public GalleryDetailAdapter.ViewHolderAD target;

  @UiThread
  public GalleryDetailAdapter$ViewHolderAD_ViewBinding(GalleryDetailAdapter.ViewHolderAD target,
      View source) {
    this.target = target;

    // The lookup throws when the row view has no view with this id, or when that view is not a
    // FrameLayout.
    target.flytAD = Utils.findRequiredViewAsType(source, R.id.flytAD, "field 'flytAD'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDetailAdapter.ViewHolderAD target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flytAD = null;
  }
}
