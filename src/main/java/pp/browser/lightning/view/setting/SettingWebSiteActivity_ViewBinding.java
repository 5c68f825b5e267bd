/*
 * Sets a SettingWebSiteActivity's view fields from views found in a source layout, and routes
 * clicks from four views to its onViewClicked; unbind reverses this. The constructor must run on
 * the UI thread before the fields are used. unbind may run once: a second call throws because
 * target has been nulled.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import app.browser.lightning.R;

public class SettingWebSiteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that a second unbind can be detected; null means the bindings are
   * cleared.
   */
  public SettingWebSiteActivity target;

  public View ivBackView;

  public View tvBarOkView;

  public View adFlagView;

  public View uaView;

  @UiThread
  public SettingWebSiteActivity_ViewBinding(SettingWebSiteActivity target, View source) {
    this.target = target;

    target.switchNoAdBlock = Utils.findRequiredViewAsType(source, R.id.switch_no_ad_block, "field 'switchNoAdBlock'", SwitchButton.class);
    // One local is reused for each view that needs both a field and a click listener, or only a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    this.ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the one before, so a
    // fast double tap calls onViewClicked once.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUa = Utils.findRequiredViewAsType(source, R.id.tv_ua, "field 'tvUa'", TextView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.switchNoPic = Utils.findRequiredViewAsType(source, R.id.switch_no_pic, "field 'switchNoPic'", SwitchButton.class);
    target.switchNoJs = Utils.findRequiredViewAsType(source, R.id.switch_no_js, "field 'switchNoJs'", SwitchButton.class);
    // The ad-flag and UA rows have no field on the target. They are looked up only to attach click
    // listeners, so onViewClicked must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.llyt_ad_flag, "method 'onViewClicked'");
    this.adFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_ua, "method 'onViewClicked'");
    this.uaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingWebSiteActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNoAdBlock = null;
    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;
    target.tvUa = null;
    target.flytBanner = null;
    target.switchNoPic = null;
    target.switchNoJs = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBarOkView.setOnClickListener(null);
    tvBarOkView = null;
    adFlagView.setOnClickListener(null);
    adFlagView = null;
    uaView.setOnClickListener(null);
    uaView = null;
  }
}
