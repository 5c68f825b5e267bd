/*
 * Connects the user-agent settings activity to its layout. The constructor looks up each required
 * view under the source root by resource id and stores a typed reference in the activity's fields.
 * It also gives every clickable view a listener that forwards to the activity's single
 * onViewClicked handler. Those clickable views are also kept in this object so unbind can detach
 * their listeners later. The constructor must run before unbind, and unbind works only once,
 * because it clears the target and every stored reference.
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

public class SettingUserAgentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here makes a second unbind call
   * throw.
   */
  public SettingUserAgentActivity target;

  /**
   * Views with listeners are kept only so unbind can clear them; view3 to view6 have no matching
   * field in the activity.
   */
  public View view1;

  public View view2;

  public View view3;

  public View view4;

  public View view5;

  public View view6;

  /**
   * Any id missing from source makes findRequiredView throw, with the quoted field or method name
   * in the message, so binding fails at once instead of leaving a null field.
   */
  @UiThread
  public SettingUserAgentActivity_ViewBinding(final SettingUserAgentActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and its click handler, so the found view is cast
    // rather than searched for twice.
    view = Utils.findRequiredView(source, 2131362244, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, 2131362244, "field 'ivBack'", ImageView.class);
    view1 = view;
    // The debouncing wrapper filters rapid repeated clicks before calling doClick, and each
    // listener passes the clicked view so onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, 2131362925, "field 'tvBarTitle'", TextView.class);
    target.ivUaAndroid = Utils.findRequiredViewAsType(source, 2131362331, "field 'ivUaAndroid'", ImageView.class);
    target.ivUaPc = Utils.findRequiredViewAsType(source, 2131362335, "field 'ivUaPc'", ImageView.class);
    target.ivUaIphone = Utils.findRequiredViewAsType(source, 2131362334, "field 'ivUaIphone'", ImageView.class);
    target.ivUaCustom = Utils.findRequiredViewAsType(source, 2131362332, "field 'ivUaCustom'", ImageView.class);
    view = Utils.findRequiredView(source, 2131362492, "field 'llytUaCustom' and method 'onViewClicked'");
    target.llytUaCustom = Utils.castView(view, 2131362492, "field 'llytUaCustom'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flytBanner = Utils.findRequiredViewAsType(source, 2131362169, "field 'flytBanner'", FrameLayout.class);
    target.tvUaCustom = Utils.findRequiredViewAsType(source, 2131363084, "field 'tvUaCustom'", TextView.class);
    target.ivUaIpad = Utils.findRequiredViewAsType(source, 2131362333, "field 'ivUaIpad'", ImageView.class);
    target.tvAndroidValue = Utils.findRequiredViewAsType(source, 2131362922, "field 'tvAndroidValue'", TextView.class);
    target.tvPCValue = Utils.findRequiredViewAsType(source, 2131363024, "field 'tvPCValue'", TextView.class);
    target.tvIphoneValue = Utils.findRequiredViewAsType(source, 2131362998, "field 'tvIphoneValue'", TextView.class);
    target.tvIpadValue = Utils.findRequiredViewAsType(source, 2131362996, "field 'tvIpadValue'", TextView.class);
    // These four rows are bound for clicks only, so view3 to view6 are the only references to
    // them.
    view = Utils.findRequiredView(source, 2131362675, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362678, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362677, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362676, "method 'onViewClicked'");
    view6 = view;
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
    // The local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    SettingUserAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.ivUaAndroid = null;
    target.ivUaPc = null;
    target.ivUaIphone = null;
    target.ivUaCustom = null;
    target.llytUaCustom = null;
    target.flytBanner = null;
    target.tvUaCustom = null;
    target.ivUaIpad = null;
    target.tvAndroidValue = null;
    target.tvPCValue = null;
    target.tvIphoneValue = null;
    target.tvIpadValue = null;

    // Removing each listener drops the anonymous listener's hold on the activity; this assumes the
    // constructor finished and set every view field.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
