/*
 * Binds the name TextView of an AdFlagListActivity.ViewHolder row from its item view, and unbind
 * releases that reference again so a discarded holder no longer holds the view.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class AdFlagListActivity$ViewHolder_ViewBinding implements Unbinder {
  public AdFlagListActivity.ViewHolder target;

  @UiThread
  public AdFlagListActivity$ViewHolder_ViewBinding(AdFlagListActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdFlagListActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
