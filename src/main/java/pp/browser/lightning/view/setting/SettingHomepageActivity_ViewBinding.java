/*
 * Connects SettingHomepageActivity to its inflated layout. The constructor looks up each view by
 * id, stores typed views into the activity's fields, and attaches debouncing click listeners that
 * all forward to onViewClicked. The four clickable views are also kept in fields of this binder so
 * unbind can later detach their listeners. unbind may run once: it clears the activity's view
 * fields, removes those listeners and drops every reference.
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

public class SettingHomepageActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by the first unbind, which is how a second unbind is detected.
   */
  public SettingHomepageActivity target;

  public View view2131362244;

  public View view2131362924;

  public View view2131362665;

  public View view2131362666;

  @UiThread
  public SettingHomepageActivity_ViewBinding(final SettingHomepageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source lacks the id; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362244 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back or OK
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_ok, "field 'tvBarOk' and method 'onViewClicked'");
    target.tvBarOk = Utils.castView(view, R.id.tv_bar_ok, "field 'tvBarOk'", TextView.class);
    view2131362924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSchemeClassic = Utils.findRequiredViewAsType(source, R.id.iv_scheme_classic, "field 'ivSchemeClassic'", ImageView.class);
    target.ivSchemeModern = Utils.findRequiredViewAsType(source, R.id.iv_scheme_modern, "field 'ivSchemeModern'", ImageView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    // The two style rows have no activity field, so this listener and the reference kept here are
    // their only tie to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlyt_scheme_classic, "method 'onViewClicked'");
    view2131362665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_scheme_modern, "method 'onViewClicked'");
    view2131362666 = view;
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
    SettingHomepageActivity target = this.target;
    // A second call throws here instead of failing later on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;
    target.ivSchemeClassic = null;
    target.ivSchemeModern = null;
    target.flytBanner = null;

    // Listeners are removed through the views stored by the constructor, which is why each
    // clickable view was kept.
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362924.setOnClickListener(null);
    view2131362924 = null;
    view2131362665.setOnClickListener(null);
    view2131362665 = null;
    view2131362666.setOnClickListener(null);
    view2131362666 = null;
  }
}
