/*
 * Sets the grid view holder's ivPic field from the item view, and clears it again on unbind.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class IMGGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IMGGridAdapter.ViewHolder target;

  @UiThread
  public IMGGridAdapter$ViewHolder_ViewBinding(IMGGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the item layout has no view with this id, so a layout change must keep it.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMGGridAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
