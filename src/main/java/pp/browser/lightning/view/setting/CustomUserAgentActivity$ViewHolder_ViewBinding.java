/*
 * Finds the three row views of a user-agent list item inside the row view and stores them on the
 * given holder, then clears them again in unbind. ButterKnife.bind in the holder's constructor
 * finds this class by name.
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

public class CustomUserAgentActivity$ViewHolder_ViewBinding implements Unbinder {
  public CustomUserAgentActivity.ViewHolder target;

  @UiThread
  public CustomUserAgentActivity$ViewHolder_ViewBinding(CustomUserAgentActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.ivUA = Utils.findRequiredViewAsType(source, R.id.ivUA, "field 'ivUA'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomUserAgentActivity.ViewHolder target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.ivUA = null;
  }
}
