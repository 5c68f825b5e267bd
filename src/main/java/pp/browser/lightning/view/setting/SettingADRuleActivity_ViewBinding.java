/*
 * Connects an inflated layout to a SettingADRuleActivity. The constructor looks up each required
 * view by id, casts it and stores it in the activity's fields. The back icon also gets a debounced
 * click listener that forwards to the activity's onViewClicked. unbind undoes this by nulling the
 * activity fields and detaching the listener; it works once per binding, and a second call throws.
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

public class SettingADRuleActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  public SettingADRuleActivity target;

  /**
   * Held separately from target.ivBack so unbind can still detach the listener after the activity
   * fields are nulled.
   */
  public View ivBackView;

  @UiThread
  public SettingADRuleActivity_ViewBinding(final SettingADRuleActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if source has no view with this id, so a
    // layout without the back icon fails at bind time, not at first click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops a rapid second tap instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each call finds and casts in one step, so a view of the wrong type in the layout throws here
    // rather than later.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.switchBlock1 = Utils.findRequiredViewAsType(source, R.id.switchBlock1, "field 'switchBlock1'", SwitchButton.class);
    target.switchBlock2 = Utils.findRequiredViewAsType(source, R.id.switchBlock2, "field 'switchBlock2'", SwitchButton.class);
    target.switchBlock3 = Utils.findRequiredViewAsType(source, R.id.switchBlock3, "field 'switchBlock3'", SwitchButton.class);
    target.tvRule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tvRule1'", TextView.class);
    target.tvRule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tvRule2'", TextView.class);
    target.tvRule3 = Utils.findRequiredViewAsType(source, R.id.tv_rule3, "field 'tvRule3'", TextView.class);
    target.tvUrl1 = Utils.findRequiredViewAsType(source, R.id.tv_url1, "field 'tvUrl1'", TextView.class);
    target.tvUrl2 = Utils.findRequiredViewAsType(source, R.id.tv_url2, "field 'tvUrl2'", TextView.class);
    target.tvUrl3 = Utils.findRequiredViewAsType(source, R.id.tv_url3, "field 'tvUrl3'", TextView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingADRuleActivity target = this.target;
    // Because target is cleared right after this check, any later call to unbind trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.switchBlock1 = null;
    target.switchBlock2 = null;
    target.switchBlock3 = null;
    target.tvRule1 = null;
    target.tvRule2 = null;
    target.tvRule3 = null;
    target.tvUrl1 = null;
    target.tvUrl2 = null;
    target.tvUrl3 = null;
    target.flytBanner = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
