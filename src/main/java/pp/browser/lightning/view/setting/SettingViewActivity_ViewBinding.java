/*
 * Wires the settings screen's views into a SettingViewActivity. The constructor looks up each
 * required view in the source hierarchy by resource id and casts it into the matching field on the
 * target. Clickable views also get debounced click listeners, and all of them forward to the
 * single target.onViewClicked. The seven views that have listeners are also kept in this object's
 * own fields so that unbind can detach them later. unbind reverses the constructor: it clears the
 * target reference, nulls every bound field on the target and removes each listener, and it may be
 * called only once per binding.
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

import com.kyleduo.switchbutton.SwitchButton;

import app.browser.lightning.R;

public class SettingViewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a second call.
   */
  public SettingViewActivity target;

  /**
   * Kept apart from target.ivBack so unbind can still remove the listener after it has already
   * nulled the target's fields.
   */
  public View viewIvBack;

  public View viewLlytTheme;

  public View viewLlytTextSize;

  public View viewLlytUserAgent;

  public View viewLlytUrlContents;

  /**
   * The homepage and search engine rows have no field on the target, so these two references are
   * the only handle on them, used solely to clear their listeners.
   */
  public View viewLlytHomepage;

  public View viewLlytSearchEngine;

  /**
   * Must run on the main thread. findRequiredView and castView throw if an id is missing from
   * source or the view is of another type, and the quoted description names the field or method in
   * that error. A layout change that drops any of these ids therefore fails here at bind time
   * rather than later.
   */
  @UiThread
  public SettingViewActivity_ViewBinding(final SettingViewActivity target, View source) {
    this.target = target;

    View view;
    // The shared local view is fetched untyped first so that one lookup serves both the cast into
    // the target field and the listener registration below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once. Every clickable view routes to
    // that same method, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener use findRequiredViewAsType, which combines the lookup and the
    // cast in one call.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.switchBlockPic = Utils.findRequiredViewAsType(source, R.id.switch_block_pic, "field 'switchBlockPic'", SwitchButton.class);
    target.switchFullscreenOption = Utils.findRequiredViewAsType(source, R.id.switch_fullscreen_option, "field 'switchFullscreenOption'", SwitchButton.class);
    target.switchFullscreen = Utils.findRequiredViewAsType(source, R.id.switch_fullscreen, "field 'switchFullscreen'", SwitchButton.class);
    target.switchTouchFeedback = Utils.findRequiredViewAsType(source, R.id.switch_touch_feedback, "field 'switchTouchFeedback'", SwitchButton.class);
    target.switchBackFinishHomepage = Utils.findRequiredViewAsType(source, R.id.switch_back_finish_homepage, "field 'switchBackFinishHomepage'", SwitchButton.class);
    target.switchWideViewPortOverViewMode = Utils.findRequiredViewAsType(source, R.id.switch_wide_view_port_over_view_mode, "field 'switchWideViewPortOverViewMode'", SwitchButton.class);
    target.switchReflow = Utils.findRequiredViewAsType(source, R.id.switch_reflow, "field 'switchReflow'", SwitchButton.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvTxtSize = Utils.findRequiredViewAsType(source, R.id.tv_txt_size, "field 'tvTxtSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_theme, "field 'llytTheme' and method 'onViewClicked'");
    target.llytTheme = Utils.castView(view, R.id.llyt_theme, "field 'llytTheme'", LinearLayout.class);
    viewLlytTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_text_size, "field 'llytTextSize' and method 'onViewClicked'");
    target.llytTextSize = Utils.castView(view, R.id.llyt_text_size, "field 'llytTextSize'", LinearLayout.class);
    viewLlytTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchWindow = Utils.findRequiredViewAsType(source, R.id.switch_window, "field 'switchWindow'", SwitchButton.class);
    target.switchColorMode = Utils.findRequiredViewAsType(source, R.id.switch_color_mode, "field 'switchColorMode'", SwitchButton.class);
    target.tvUserAgent = Utils.findRequiredViewAsType(source, R.id.tv_user_agent, "field 'tvUserAgent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_user_agent, "field 'llytUserAgent' and method 'onViewClicked'");
    target.llytUserAgent = Utils.castView(view, R.id.llyt_user_agent, "field 'llytUserAgent'", LinearLayout.class);
    viewLlytUserAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.tvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    target.tvSearchEngine = Utils.findRequiredViewAsType(source, R.id.tv_search_engine, "field 'tvSearchEngine'", TextView.class);
    target.switchRestore = Utils.findRequiredViewAsType(source, R.id.switch_restore, "field 'switchRestore'", SwitchButton.class);
    target.tvUrlContents = Utils.findRequiredViewAsType(source, R.id.tv_url_contents, "field 'tvUrlContents'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_url_contents, "field 'llytUrlContents' and method 'onViewClicked'");
    target.llytUrlContents = Utils.castView(view, R.id.llyt_url_contents, "field 'llytUrlContents'", LinearLayout.class);
    viewLlytUrlContents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the listener is bound here; the description omits a field because the target has none
    // for this row.
    view = Utils.findRequiredView(source, R.id.llyt_homepage, "method 'onViewClicked'");
    viewLlytHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_search_engine, "method 'onViewClicked'");
    viewLlytSearchEngine = view;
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
    // Copying to a local first lets the field be nulled before the clean-up runs, so a repeat call
    // hits the exception below instead of touching already-cleared fields.
    SettingViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the bound layout's views; the target
    // must not use those fields after unbind.
    target.ivBack = null;
    target.tvBarTitle = null;
    target.switchBlockPic = null;
    target.switchFullscreenOption = null;
    target.switchFullscreen = null;
    target.switchTouchFeedback = null;
    target.switchBackFinishHomepage = null;
    target.switchWideViewPortOverViewMode = null;
    target.switchReflow = null;
    target.tvTheme = null;
    target.tvTxtSize = null;
    target.llytTheme = null;
    target.llytTextSize = null;
    target.switchWindow = null;
    target.switchColorMode = null;
    target.tvUserAgent = null;
    target.llytUserAgent = null;
    target.flytBanner = null;
    target.tvHomepage = null;
    target.tvSearchEngine = null;
    target.switchRestore = null;
    target.tvUrlContents = null;
    target.llytUrlContents = null;

    // Listeners are removed through this binding's own references because the matching target
    // fields were just set to null, and the homepage and search engine rows exist only here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlytTheme.setOnClickListener(null);
    viewLlytTheme = null;
    viewLlytTextSize.setOnClickListener(null);
    viewLlytTextSize = null;
    viewLlytUserAgent.setOnClickListener(null);
    viewLlytUserAgent = null;
    viewLlytUrlContents.setOnClickListener(null);
    viewLlytUrlContents = null;
    viewLlytHomepage.setOnClickListener(null);
    viewLlytHomepage = null;
    viewLlytSearchEngine.setOnClickListener(null);
    viewLlytSearchEngine = null;
  }
}
