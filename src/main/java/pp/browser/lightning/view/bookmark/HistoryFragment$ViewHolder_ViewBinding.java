/*
 * Wires a history-row ViewHolder to its layout: the constructor looks up six views by id inside
 * source and stores them in the holder's fields, and unbind later nulls those fields and drops the
 * holder. Each lookup is required, so a missing id or a view of the wrong type fails when the row
 * is bound rather than later when it is drawn.
 */
package pp.browser.lightning.view.bookmark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class HistoryFragment$ViewHolder_ViewBinding implements Unbinder {
  public HistoryFragment.ViewHolder target;

  @UiThread
  public HistoryFragment$ViewHolder_ViewBinding(HistoryFragment.ViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtUrl = Utils.findRequiredViewAsType(source, R.id.txt_url, "field 'txtUrl'", TextView.class);
    target.favicon = Utils.findRequiredViewAsType(source, R.id.favicon, "field 'favicon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtUrl = null;
    target.favicon = null;
    target.tvTime = null;
    target.viewLine = null;
    target.ivSelect = null;
  }
}
