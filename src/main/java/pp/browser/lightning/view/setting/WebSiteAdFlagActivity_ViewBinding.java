/*
 * Sets WebSiteAdFlagActivity's bar views, list and list background from a source view, and sends
 * back and delete-all clicks to onViewClicked. unbind nulls the fields and detaches both
 * listeners, and throws if called a second time.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class WebSiteAdFlagActivity_ViewBinding implements Unbinder {
  public WebSiteAdFlagActivity target;

  public View ivBackView;

  public View tvBarOkView;

  @UiThread
  public WebSiteAdFlagActivity_ViewBinding(WebSiteAdFlagActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once, then used both for the ImageView field and as a click
    // source kept in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_ok, "field 'tvBarOk' and method 'onViewClicked'");
    target.tvBarOk = Utils.castView(view, R.id.tv_bar_ok, "field 'tvBarOk'", TextView.class);
    this.tvBarOkView = view;
    // Debounced, so a quick double tap on the delete-all button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // rvList and llytRvBg carry no listeners, so unbind only has to null them.
    target.llytRvBg = Utils.findRequiredViewAsType(source, R.id.llyt_rv_bg, "field 'llytRvBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSiteAdFlagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;
    target.rvList = null;
    target.llytRvBg = null;

    // Only the two clickable views are kept, so these are the only listeners to remove.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBarOkView.setOnClickListener(null);
    tvBarOkView = null;
  }
}
