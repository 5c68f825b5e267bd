/*
 * Connects SettingThemeActivity to its layout. The constructor finds each annotated view under the
 * given root and stores it in the activity's public fields. It also gives the back arrow and the
 * three theme rows click listeners that all forward to onViewClicked. unbind reverses this by
 * clearing the activity's fields and detaching the listeners. unbind works once per binding,
 * because the target reference doubles as the bound-or-not flag.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class SettingThemeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null and treats a null here as already
   * unbound.
   */
  public SettingThemeActivity target;

  /**
   * The clickable views are kept apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  public View ivBackView;

  public View llytThemeLightView;

  public View llytThemeDarkView;

  public View llytThemeBlackView;

  @UiThread
  public SettingThemeActivity_ViewBinding(final SettingThemeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting the description string if the id is absent. A
    // layout missing any of these ids therefore fails at binding time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ivThemeLight = Utils.findRequiredViewAsType(source, R.id.iv_theme_light, "field 'ivThemeLight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_theme_light, "field 'llytThemeLight' and method 'onViewClicked'");
    target.llytThemeLight = Utils.castView(view, R.id.llyt_theme_light, "field 'llytThemeLight'", LinearLayout.class);
    llytThemeLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivThemeDark = Utils.findRequiredViewAsType(source, R.id.iv_theme_dark, "field 'ivThemeDark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_theme_dark, "field 'llytThemeDark' and method 'onViewClicked'");
    target.llytThemeDark = Utils.castView(view, R.id.llyt_theme_dark, "field 'llytThemeDark'", LinearLayout.class);
    llytThemeDarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivThemeBlack = Utils.findRequiredViewAsType(source, R.id.iv_theme_black, "field 'ivThemeBlack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llyt_theme_black, "field 'llytThemeBlack' and method 'onViewClicked'");
    target.llytThemeBlack = Utils.castView(view, R.id.llyt_theme_black, "field 'llytThemeBlack'", LinearLayout.class);
    llytThemeBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner container is bound as a field only, without a listener, so unbind has no view of
    // it to detach.
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingThemeActivity target = this.target;
    // A second unbind throws here. target is cleared before the fields, so any repeat call is
    // caught at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.ivThemeLight = null;
    target.llytThemeLight = null;
    target.ivThemeDark = null;
    target.llytThemeDark = null;
    target.ivThemeBlack = null;
    target.llytThemeBlack = null;
    target.flytBanner = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llytThemeLightView.setOnClickListener(null);
    llytThemeLightView = null;
    llytThemeDarkView.setOnClickListener(null);
    llytThemeDarkView = null;
    llytThemeBlackView.setOnClickListener(null);
    llytThemeBlackView = null;
  }
}
