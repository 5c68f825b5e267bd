/*
 * Fills CustomAdRulesActivity.ViewHolder.tvValue from a list row's view when the holder is built,
 * and throws if the row has no matching view of that type; unbind() nulls that field and throws
 * IllegalStateException if it is called a second time.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class CustomAdRulesActivity$ViewHolder_ViewBinding implements Unbinder {
  public CustomAdRulesActivity.ViewHolder target;

  @UiThread
  public CustomAdRulesActivity$ViewHolder_ViewBinding(CustomAdRulesActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAdRulesActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
  }
}
