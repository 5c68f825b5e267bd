/*
 * Binds the name and delete TextViews of an AdWhiteListActivity.ViewHolder row from its item view;
 * unbind nulls both and throws if the binding was already released.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class AdWhiteListActivity$ViewHolder_ViewBinding implements Unbinder {
  public AdWhiteListActivity.ViewHolder target;

  @UiThread
  public AdWhiteListActivity$ViewHolder_ViewBinding(AdWhiteListActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // tvsDel has to exist in the row layout the holder is inflated from; findRequiredViewAsType
    // throws if the id is absent or is not a TextView.
    target.tvsDel = Utils.findRequiredViewAsType(source, R.id.tvsDel, "field 'tvsDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdWhiteListActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvsDel = null;
  }
}
