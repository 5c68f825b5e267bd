/*
 * Binds the four row views of a FileAdapter.ViewHolder from a row view and clears them again. The
 * constructor looks up each view by id with ButterKnife's Utils.findRequiredViewAsType, which
 * fails if a view is absent or has the wrong type. unbind() sets those fields back to null.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialogXunleiTorrent$FileAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DialogXunleiTorrent.FileAdapter.ViewHolder target;

  @UiThread
  public DialogXunleiTorrent$FileAdapter$ViewHolder_ViewBinding(DialogXunleiTorrent.FileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup stores the view straight into the holder's public field, so the holder can be
    // used as soon as this constructor returns.
    target.ivDownloadType = Utils.findRequiredViewAsType(source, 2131362221, "field 'ivDownloadType'", ImageView.class);
    target.tvDownloadTitle = Utils.findRequiredViewAsType(source, 2131363107, "field 'tvDownloadTitle'", TextView.class);
    target.ivCk = Utils.findRequiredViewAsType(source, 2131362253, "field 'ivCk'", ImageView.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, 2131363102, "field 'tvDownloadSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogXunleiTorrent.FileAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields are nulled, so a second unbind() call
    // fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDownloadType = null;
    target.tvDownloadTitle = null;
    target.ivCk = null;
    target.tvDownloadSize = null;
  }
}
