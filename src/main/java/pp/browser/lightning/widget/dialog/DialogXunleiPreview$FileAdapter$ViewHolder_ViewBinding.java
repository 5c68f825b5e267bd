/*
 * Ties one grid cell's thumbnail image and time label to its holder by finding both views in the
 * cell's root view, and clears those fields again on unbind.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;
import pp.browser.lightning.widget.RoundImageView;

public class DialogXunleiPreview$FileAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DialogXunleiPreview.FileAdapter.ViewHolder target;

  @UiThread
  public DialogXunleiPreview$FileAdapter$ViewHolder_ViewBinding(
      DialogXunleiPreview.FileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a view that is missing or has the wrong type throws while the
    // holder is being constructed.
    target.ivBmp = Utils.findRequiredViewAsType(source, R.id.libeirc_iv_bmp, "field 'ivBmp'", RoundImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.libeirc_tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogXunleiPreview.FileAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBmp = null;
    target.tvTime = null;
  }
}
