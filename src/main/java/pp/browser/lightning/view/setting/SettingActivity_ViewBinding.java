/*
 * Connects SettingActivity to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up four views by raw id and stores them in the activity's fields. It then
 * gives twelve clickable views a DebouncingOnClickListener that forwards to onViewClicked. Each
 * clickable view is also kept here so that unbind can detach its listener later. After unbind
 * clears target, any further unbind call throws.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks this binding as cleared.
   */
  public SettingActivity target;

  /**
   * These twelve view fields are kept only so that unbind can remove the click listeners again.
   */
  public View tvBarTitleView;

  public View overviewImageView;

  public View readingOptionSettingsView;

  public View videoOptionSettingsView;

  public View javascriptOptionSettingsView;

  public View resetSettingView;

  public View viewOptionSettingsView;

  public View adviewView;

  public View utilityOptionView;

  public View privacyOptionSettingsView;

  public View aboutView;

  public View openHelperView;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is missing from source, and the
   * description string names the field or method in that error. A layout lacking any of these ids
   * therefore fails at bind time.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

      target.flytBanner = Utils.findRequiredViewAsType(source, 2131362169, "field 'flytBanner'", FrameLayout.class);
      target.tvVersion = Utils.findRequiredViewAsType(source, 2131363094, "field 'tvVersion'", TextView.class);
      target.switchDefaultBrowser = Utils.findRequiredViewAsType(source, 2131362793, "field 'switchDefaultBrowser'", SwitchButton.class);
      // One local variable is reused for every clickable view, so each lookup is copied into its
      // field before the next one overwrites it.
      View view;
      // The title is both a bound field and a click target. It is found once, cast to TextView for
      // the field, then given the same forwarding listener as the other rows.
      view = Utils.findRequiredView(source, 2131362925, "field 'tvBarTitle' and method 'onViewClicked'");
      target.tvBarTitle = Utils.castView(view, 2131362925, "field 'tvBarTitle'", TextView.class);
      tvBarTitleView = view;
      // DebouncingOnClickListener ignores a click that arrives before the previous one has been
      // released, so a fast double tap reaches onViewClicked once, and very rapid title taps may
      // not all count.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = Utils.findRequiredView(source, 2131362244, "method 'onViewClicked'");
    overviewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362455, "method 'onViewClicked'");
    readingOptionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362498, "method 'onViewClicked'");
    videoOptionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362424, "method 'onViewClicked'");
    javascriptOptionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362459, "method 'onViewClicked'");
    resetSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362499, "method 'onViewClicked'");
    viewOptionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362366, "method 'onViewClicked'");
    adviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362409, "method 'onViewClicked'");
    utilityOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362451, "method 'onViewClicked'");
    privacyOptionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362365, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      view = Utils.findRequiredView(source, 2131362391, "method 'onViewClicked'");
    openHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      // With these fields set to null, using a view through the activity after unbind fails with a
      // NullPointerException.
      target.flytBanner = null;
      target.tvVersion = null;
      target.switchDefaultBrowser = null;
      target.tvBarTitle = null;

      // Removing each listener drops that anonymous listener's captured reference to the activity,
      // so the views stop keeping it reachable.
      tvBarTitleView.setOnClickListener(null);
      tvBarTitleView = null;
    overviewImageView.setOnClickListener(null);
    overviewImageView = null;
    readingOptionSettingsView.setOnClickListener(null);
    readingOptionSettingsView = null;
    videoOptionSettingsView.setOnClickListener(null);
    videoOptionSettingsView = null;
    javascriptOptionSettingsView.setOnClickListener(null);
    javascriptOptionSettingsView = null;
    resetSettingView.setOnClickListener(null);
    resetSettingView = null;
    viewOptionSettingsView.setOnClickListener(null);
    viewOptionSettingsView = null;
    adviewView.setOnClickListener(null);
    adviewView = null;
    utilityOptionView.setOnClickListener(null);
    utilityOptionView = null;
    privacyOptionSettingsView.setOnClickListener(null);
    privacyOptionSettingsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    openHelperView.setOnClickListener(null);
    openHelperView = null;
  }
}
