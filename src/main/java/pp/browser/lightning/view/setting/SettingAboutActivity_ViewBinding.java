/*
 * Binds the About screen's views and click targets to SettingAboutActivity. Six views are stored
 * in the activity's fields. Seven clickable views each get a debounced listener that forwards to
 * onViewClicked, which tells them apart by view id. The binding keeps its own reference to each
 * clickable view so unbind can detach every listener. unbind works once; a second call throws.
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

import app.browser.lightning.R;

public class SettingAboutActivity_ViewBinding implements Unbinder {
  public SettingAboutActivity target;

  public View ivBackView;

  /**
   * The version text is both an activity field and a click target; this reference exists only so
   * unbind can remove its listener.
   */
  public View tvVersionView;

  /**
   * The activity has no fields for the support, docs, config, privacy or feedback views, so these
   * references are the only way unbind can reach them.
   */
  public View supportView;

  public View docsView;

  public View configView;

  public View privacyView;

  public View feedbackView;

  @UiThread
  public SettingAboutActivity_ViewBinding(final SettingAboutActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and then cast, so one view serves as both the field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // Like the back icon, the version text is found once and reused as both field and click
    // target; a missing id throws with both names in the message.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // The message names only the method because the activity declares no field for this view, but
    // a missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_support, "method 'onViewClicked'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_docs, "method 'onViewClicked'");
    docsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config, "method 'onViewClicked'");
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flyt_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flyt_feedback, "method 'onViewClicked'");
    feedbackView = view;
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
    SettingAboutActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views that belong to a discarded layout.
    target.ivBack = null;
    target.tvBarTitle = null;
    target.flytBanner = null;
    target.ivIcon = null;
    target.tvVersion = null;
    target.tvEmail = null;

    // Each listener is removed before its reference is dropped, so no view keeps the anonymous
    // class that points back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    docsView.setOnClickListener(null);
    docsView = null;
    configView.setOnClickListener(null);
    configView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
