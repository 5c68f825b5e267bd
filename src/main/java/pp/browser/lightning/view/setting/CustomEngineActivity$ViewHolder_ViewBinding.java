/*
 * Fills a CustomEngineActivity.ViewHolder's name, value and check-mark fields from one inflated
 * row and clears them again on unbind; it is reached through ButterKnife.bind in the holder's
 * constructor, and each lookup throws if the row lacks that id or holds another view type.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class CustomEngineActivity$ViewHolder_ViewBinding implements Unbinder {
  public CustomEngineActivity.ViewHolder target;

  @UiThread
  public CustomEngineActivity$ViewHolder_ViewBinding(CustomEngineActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.ivUA = Utils.findRequiredViewAsType(source, R.id.ivUA, "field 'ivUA'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomEngineActivity.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.ivUA = null;
  }
}
