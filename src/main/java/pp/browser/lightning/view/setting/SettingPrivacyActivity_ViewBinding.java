/*
 * Wires SettingPrivacyActivity's fields to views in the inflated layout by id. The eight switches,
 * the title, the banner and the back icon are looked up and cast. The back icon and the clear-data
 * row get debouncing listeners that forward to onViewClicked. No switch gets a listener here;
 * their handlers come from initView. unbind nulls every bound field, detaches the two listeners
 * this binder kept, and may run only once.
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

public class SettingPrivacyActivity_ViewBinding implements Unbinder {
  public SettingPrivacyActivity target;

  public View view2131362383;

  public View view2131362244;

  @UiThread
  public SettingPrivacyActivity_ViewBinding(final SettingPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a SwitchButton, so the
    // layout must hold all eight switches under these ids.
    target.switchLocation = Utils.findRequiredViewAsType(source, R.id.switch_location, "field 'switchLocation'", SwitchButton.class);
    target.switchSaveData = Utils.findRequiredViewAsType(source, R.id.switch_save_data, "field 'switchSaveData'", SwitchButton.class);
    target.switchCookies = Utils.findRequiredViewAsType(source, R.id.switch_cookies, "field 'switchCookies'", SwitchButton.class);
    target.switchIncognitoCookies = Utils.findRequiredViewAsType(source, R.id.switch_incognito_cookies, "field 'switchIncognitoCookies'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362244 = view;
    // Debouncing keeps a fast double tap on back from calling finish twice through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.switchThirdParty = Utils.findRequiredViewAsType(source, R.id.switch_third_party, "field 'switchThirdParty'", SwitchButton.class);
    target.switchPassword = Utils.findRequiredViewAsType(source, R.id.switch_password, "field 'switchPassword'", SwitchButton.class);
    target.switchDoNotTrack = Utils.findRequiredViewAsType(source, R.id.switch_do_not_track, "field 'switchDoNotTrack'", SwitchButton.class);
    target.switchRemoveIdentifyingHeaders = Utils.findRequiredViewAsType(source, R.id.switch_remove_identifying_headers, "field 'switchRemoveIdentifyingHeaders'", SwitchButton.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    // The clear-data row has no activity field, so the reference stored here is the only handle
    // later used to remove its listener.
    view = Utils.findRequiredView(source, R.id.rlyt_clear_data, "method 'onViewClicked'");
    view2131362383 = view;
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
    SettingPrivacyActivity target = this.target;
    // The first unbind sets target to null, so a repeat call is rejected here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchLocation = null;
    target.switchSaveData = null;
    target.switchCookies = null;
    target.switchIncognitoCookies = null;
    target.ivBack = null;
    target.tvBarTitle = null;
    target.switchThirdParty = null;
    target.switchPassword = null;
    target.switchDoNotTrack = null;
    target.switchRemoveIdentifyingHeaders = null;
    target.flytBanner = null;

    // Only the two views given listeners by this binder are detached; the switches' click
    // listeners set in initView are left as they are.
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362383.setOnClickListener(null);
    view2131362383 = null;
  }
}
