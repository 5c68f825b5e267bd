/*
 * Binds a TabsBarView's view fields to views looked up by id in a source view, and routes clicks
 * on nine of them to the target's onViewClicked. The constructor finds each required view, casts
 * it where the field needs a subtype, keeps each clickable view in this object's own fields, and
 * installs a debouncing click listener on it. unbind undoes this: it clears the target's fields,
 * detaches every listener it installed and drops the kept views. It must follow the constructor
 * and may succeed only once.
 */
package pp.browser.lightning.widget.browser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class TabsBarView_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null and uses that to reject a second
   * call.
   */
  public TabsBarView target;

  /**
   * Each clickable view is also held here, apart from the target's typed field, so unbind can
   * still reach it to remove its listener after the target's fields are cleared.
   */
  public View viewMaskView;

  public View llytCloseView;

  public View rlytNewTabView;

  public View rlytPrivacyView;

  public View ibtnBackView;

  public View ibtnForwardView;

  public View ibtnSettingView;

  public View ibtnTabView;

  public View ibtnHomeView;

  @UiThread
  public TabsBarView_ViewBinding(final TabsBarView target, View source) {
    this.target = target;

    View view;
    // This result goes into the target's field without a castView call, unlike the other clickable
    // views below.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onViewClicked'");
    target.viewMask = view;
    viewMaskView = view;
    // All nine listeners forward to the same onViewClicked, so the target must tell clicks apart
    // by the view it is given, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; it is used for views that get no
    // click handler, since no untyped reference needs keeping.
    target.tabsList = Utils.findRequiredViewAsType(source, R.id.tabs_list, "field 'tabsList'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvCloseAll = Utils.findRequiredViewAsType(source, R.id.tv_close_all, "field 'tvCloseAll'", TextView.class);
    target.llytCloseAll = Utils.findRequiredViewAsType(source, R.id.llyt_close_all, "field 'llytCloseAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_close, "field 'llytClose' and method 'onViewClicked'");
    // The cast is applied to the view already found, so the target's typed field and llytCloseView
    // refer to the same instance whose listener unbind later clears.
    target.llytClose = Utils.castView(view, R.id.llyt_close, "field 'llytClose'", LinearLayout.class);
    llytCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_new_tab, "field 'rlytNewTab' and method 'onViewClicked'");
    target.rlytNewTab = Utils.castView(view, R.id.rlyt_new_tab, "field 'rlytNewTab'", RelativeLayout.class);
    rlytNewTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.iv_privacy, "field 'ivPrivacy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_privacy, "field 'rlytPrivacy' and method 'onViewClicked'");
    target.rlytPrivacy = Utils.castView(view, R.id.rlyt_privacy, "field 'rlytPrivacy'", RelativeLayout.class);
    rlytPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llytTabs = Utils.findRequiredViewAsType(source, R.id.llyt_tabs, "field 'llytTabs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = Utils.castView(view, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_forward, "field 'ibtnForward' and method 'onViewClicked'");
    target.ibtnForward = Utils.castView(view, R.id.ibtn_forward, "field 'ibtnForward'", ImageButton.class);
    ibtnForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_setting, "field 'ibtnSetting' and method 'onViewClicked'");
    target.ibtnSetting = Utils.castView(view, R.id.ibtn_setting, "field 'ibtnSetting'", ImageButton.class);
    ibtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_tab, "field 'ibtnTab' and method 'onViewClicked'");
    target.ibtnTab = Utils.castView(view, R.id.ibtn_tab, "field 'ibtnTab'", ImageButton.class);
    ibtnTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTabCount = Utils.findRequiredViewAsType(source, R.id.tv_tab_count, "field 'tvTabCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_home, "field 'ibtnHome' and method 'onViewClicked'");
    target.ibtnHome = Utils.castView(view, R.id.ibtn_home, "field 'ibtnHome'", ImageButton.class);
    ibtnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup; any earlier missing id aborts the constructor before this point, leaving the
    // target partly bound.
    target.llytBottomBar = Utils.findRequiredViewAsType(source, R.id.llyt_bottom_bar, "field 'llytBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabsBarView target = this.target;
    // Checked first, so a repeated unbind throws immediately instead of dereferencing the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the target holds none of the views bound above, including those that had no
    // listener.
    target.viewMask = null;
    target.tabsList = null;
    target.ivClose = null;
    target.tvCloseAll = null;
    target.llytCloseAll = null;
    target.llytClose = null;
    target.rlytNewTab = null;
    target.ivPrivacy = null;
    target.rlytPrivacy = null;
    target.llytTabs = null;
    target.ibtnBack = null;
    target.ibtnForward = null;
    target.ibtnSetting = null;
    target.ibtnTab = null;
    target.tvTabCount = null;
    target.ibtnHome = null;
    target.llytBottomBar = null;

    // Each listener is an anonymous class that captures the target, so detaching it stops the
    // views from keeping the target reachable. The views are reached through the kept fields
    // because the target's own fields were nulled just above.
    viewMaskView.setOnClickListener(null);
    viewMaskView = null;
    llytCloseView.setOnClickListener(null);
    llytCloseView = null;
    rlytNewTabView.setOnClickListener(null);
    rlytNewTabView = null;
    rlytPrivacyView.setOnClickListener(null);
    rlytPrivacyView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    ibtnForwardView.setOnClickListener(null);
    ibtnForwardView = null;
    ibtnSettingView.setOnClickListener(null);
    ibtnSettingView = null;
    ibtnTabView.setOnClickListener(null);
    ibtnTabView = null;
    ibtnHomeView.setOnClickListener(null);
    ibtnHomeView = null;
  }
}
