/*
 * Connects SettingClearActivity's view fields and click handler to the inflated layout, and undoes
 * this in unbind. The constructor looks up each view by id, casts it to its field's type and
 * assigns it. It also attaches listeners that forward iv_back and btn_clear clicks to
 * onViewClicked. Those two views are kept in this object so unbind can remove their listeners.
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

public class SettingClearActivity_ViewBinding implements Unbinder {
  public SettingClearActivity target;

  public View viewIvBack;

  public View viewBtnClear;

  @UiThread
  public SettingClearActivity_ViewBinding(final SettingClearActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception that names the
    // field and method from the description string, so a layout change that drops a view fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.switchClearExit = Utils.findRequiredViewAsType(source, R.id.switch_clear_exit, "field 'switchClearExit'", SwitchButton.class);
    target.switchHistory = Utils.findRequiredViewAsType(source, R.id.switch_history, "field 'switchHistory'", SwitchButton.class);
    target.switchCache = Utils.findRequiredViewAsType(source, R.id.switch_cache, "field 'switchCache'", SwitchButton.class);
    target.switchWebStorage = Utils.findRequiredViewAsType(source, R.id.switch_web_storage, "field 'switchWebStorage'", SwitchButton.class);
    target.switchCookies = Utils.findRequiredViewAsType(source, R.id.switch_cookies, "field 'switchCookies'", SwitchButton.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    // btn_clear has no field in the activity. Only its listener is bound, and the view is kept
    // here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingClearActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws; each binding must be
    // unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.switchClearExit = null;
    target.switchHistory = null;
    target.switchCache = null;
    target.switchWebStorage = null;
    target.switchCookies = null;
    target.flytBanner = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
  }
}
