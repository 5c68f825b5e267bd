/*
 * Fills a row holder's name and delete text views from its item view and clears them on unbind; a
 * second unbind throws because target is nulled first.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class WebSiteAdFlagActivity$ViewHolder_ViewBinding implements Unbinder {
  public WebSiteAdFlagActivity.ViewHolder target;

  @UiThread
  public WebSiteAdFlagActivity$ViewHolder_ViewBinding(WebSiteAdFlagActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSiteAdFlagActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDel = null;
  }
}
