/*
 * Looks up the flyt_ad frame in an ad row's view and stores it on the ViewHolderAD; unbind nulls
 * it again, and a second unbind throws IllegalStateException because target is already cleared.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class GalleryListAdapter$ViewHolderAD_ViewBinding implements Unbinder {
  public GalleryListAdapter.ViewHolderAD target;

  @UiThread
  public GalleryListAdapter$ViewHolderAD_ViewBinding(GalleryListAdapter.ViewHolderAD target,
      View source) {
    this.target = target;

    // Throws with a message naming field 'flytAD' if the layout lacks this id or the view is not a
    // FrameLayout.
    target.flytAD = Utils.findRequiredViewAsType(source, R.id.flyt_ad, "field 'flytAD'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryListAdapter.ViewHolderAD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flytAD = null;
  }
}
