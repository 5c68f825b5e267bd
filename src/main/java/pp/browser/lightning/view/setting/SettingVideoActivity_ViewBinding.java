/*
 * Connects the video settings activity to its layout. The constructor finds each required view by
 * resource id, casts it into a typed field on the activity, and hooks click listeners that all
 * call the activity's onViewClicked. The clicked views are remembered here so that unbind can
 * remove their listeners. After unbind clears the target and every reference, any further unbind
 * call throws.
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

public class SettingVideoActivity_ViewBinding implements Unbinder {
  public SettingVideoActivity target;

  /**
   * Holds ivBack and the three click-only rows; unbind nulls each after detaching its listener.
   */
  public View view1;

  public View view2;

  public View view3;

  public View view4;

  /**
   * Runs on the UI thread, and source must contain every listed id, or the lookup throws naming
   * the missing field.
   */
  @UiThread
  public SettingVideoActivity_ViewBinding(final SettingVideoActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, 2131362244, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, 2131362244, "field 'ivBack'", ImageView.class);
    view1 = view;
    // Each wrapper filters rapid repeated clicks and hands the clicked view to onViewClicked,
    // which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, 2131362925, "field 'tvBarTitle'", TextView.class);
    // The switches and text views are only assigned here; none gets a listener in this class, so
    // any reaction to toggling must be set up by the activity itself.
    target.switchQuickSniff = Utils.findRequiredViewAsType(source, 2131362811, "field 'switchQuickSniff'", SwitchButton.class);
    target.tvQuickDesc = Utils.findRequiredViewAsType(source, 2131363031, "field 'tvQuickDesc'", TextView.class);
    target.tvQuick = Utils.findRequiredViewAsType(source, 2131363030, "field 'tvQuick'", TextView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, 2131362169, "field 'flytBanner'", FrameLayout.class);
    target.tvDefaultPlayerRate = Utils.findRequiredViewAsType(source, 2131362960, "field 'tvDefaultPlayerRate'", TextView.class);
    target.switchSniffNotify = Utils.findRequiredViewAsType(source, 2131362816, "field 'switchSniffNotify'", SwitchButton.class);
    target.switchSniffPlayFloatImmediately = Utils.findRequiredViewAsType(source, 2131362817, "field 'switchSniffPlayFloatImmediately'", SwitchButton.class);
    target.switchSniffPlayHistory = Utils.findRequiredViewAsType(source, 2131362819, "field 'switchSniffPlayHistory'", SwitchButton.class);
    target.switchSniffPlayFloatReplace = Utils.findRequiredViewAsType(source, 2131362818, "field 'switchSniffPlayFloatReplace'", SwitchButton.class);
    target.switchKsyProgress = Utils.findRequiredViewAsType(source, 2131362804, "field 'switchKsyProgress'", SwitchButton.class);
    target.switchPlayNextAuto = Utils.findRequiredViewAsType(source, 2131362810, "field 'switchPlayNextAuto'", SwitchButton.class);
    target.tvDefaultPlayerCore = Utils.findRequiredViewAsType(source, 2131362959, "field 'tvDefaultPlayerCore'", TextView.class);
    target.switchSniffPlayThird = Utils.findRequiredViewAsType(source, 2131362820, "field 'switchSniffPlayThird'", SwitchButton.class);
    // These three rows get a click listener but no activity field, so view2 to view4 are the only
    // references to them.
    view = Utils.findRequiredView(source, 2131362401, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362400, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362402, "method 'onViewClicked'");
    view4 = view;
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
    // The activity is copied first so its fields can still be cleared after the target reference
    // is dropped.
    SettingVideoActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise fail on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.switchQuickSniff = null;
    target.tvQuickDesc = null;
    target.tvQuick = null;
    target.flytBanner = null;
    target.tvDefaultPlayerRate = null;
    target.switchSniffNotify = null;
    target.switchSniffPlayFloatImmediately = null;
    target.switchSniffPlayHistory = null;
    target.switchSniffPlayFloatReplace = null;
    target.switchKsyProgress = null;
    target.switchPlayNextAuto = null;
    target.tvDefaultPlayerCore = null;
    target.switchSniffPlayThird = null;

    // Detaching the listeners removes the views' indirect references back to the activity through
    // the anonymous classes.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
