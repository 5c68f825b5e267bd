/*
 * Binds SettingADActivity's views: the constructor looks up each required view under source, casts
 * it, and assigns it to the activity's public fields. It also attaches debounced click listeners
 * that forward to onViewClicked for the seven clickable ids. unbind reverses this by clearing the
 * fields and detaching the listeners, and it may be called only once.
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

import com.just.agentweb.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingADActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the bindings as cleared.
   */
  public SettingADActivity target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener, including row layouts
   * that have no field on the activity.
   */
  public View viewIvBack;

  public View viewTvBarOK;

  public View viewAdRule;

  public View viewAutoUpdate;

  public View viewCustomRules;

  public View viewAdFlagList;

  public View viewWhiteList;

  @UiThread
  public SettingADActivity_ViewBinding(final SettingADActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, if the id is absent
    // from source. iv_back serves both as a field and as a click target, so it is looked up once
    // and cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_OK, "field 'tvBarOK' and method 'onViewClicked'");
    target.tvBarOK = Utils.castView(view, R.id.tv_bar_OK, "field 'tvBarOK'", TextView.class);
    viewTvBarOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts the view in
    // one step.
    target.switchAdBlock = Utils.findRequiredViewAsType(source, R.id.switch_ad_block, "field 'switchAdBlock'", SwitchButton.class);
    target.switchInvasiveAdBlock = Utils.findRequiredViewAsType(source, R.id.switch_invasive_ad_block, "field 'switchInvasiveAdBlock'", SwitchButton.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.tvAdRuleAutoUpdate = Utils.findRequiredViewAsType(source, R.id.tv_ad_rule_auto_update, "field 'tvAdRuleAutoUpdate'", TextView.class);
    // Row layouts are bound only for clicks, so the found view is kept solely in a view field
    // here.
    view = Utils.findRequiredView(source, R.id.layout_ad_rule, "method 'onViewClicked'");
    viewAdRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auto_update, "method 'onViewClicked'");
    viewAutoUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_custom_rules, "method 'onViewClicked'");
    viewCustomRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ad_flag_list, "method 'onViewClicked'");
    viewAdFlagList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_white_list, "method 'onViewClicked'");
    viewWhiteList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. The target reference is cleared before
   * the activity's fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOK = null;
    target.switchAdBlock = null;
    target.switchInvasiveAdBlock = null;
    target.flytBanner = null;
    target.tvAdRuleAutoUpdate = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reach the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBarOK.setOnClickListener(null);
    viewTvBarOK = null;
    viewAdRule.setOnClickListener(null);
    viewAdRule = null;
    viewAutoUpdate.setOnClickListener(null);
    viewAutoUpdate = null;
    viewCustomRules.setOnClickListener(null);
    viewCustomRules = null;
    viewAdFlagList.setOnClickListener(null);
    viewAdFlagList = null;
    viewWhiteList.setOnClickListener(null);
    viewWhiteList = null;
  }
}
