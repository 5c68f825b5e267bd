/*
 * Connects a WebNavFragment to the views of its layout and hands four of those views' clicks to
 * the fragment's onViewClicked. The constructor looks up each required view by id and casts it
 * into the fragment's fields. Clickable views are also kept here, so unbind can detach their
 * listeners after clearing the fragment's references. Unbind may run only once per instance.
 */
package pp.browser.lightning.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class WebNavFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  public WebNavFragment target;

  /**
   * This field and the three after it hold the clickable views, so unbind can remove their
   * listeners after the fragment's own fields are nulled.
   */
  public View viewRetryButton;

  public View topBarView;

  public View qrView;

  public View confFailureView;

  @UiThread
  public WebNavFragment_ViewBinding(final WebNavFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.web_brower_nav_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.tvRetry2 = Utils.findRequiredViewAsType(source, R.id.tv_retry2, "field 'tvRetry2'", TextView.class);
    target.layoutIngRetry = Utils.findRequiredViewAsType(source, R.id.layout_ing_retry, "field 'layoutIngRetry'", RelativeLayout.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", ProgressBar.class);
    // Looks up the view once and uses it for both the typed field and the click listener, so both
    // refer to the same object.
    view = Utils.findRequiredView(source, R.id.view_retry, "field 'viewRetry' and method 'onViewClicked'");
    target.viewRetry = Utils.castView(view, R.id.view_retry, "field 'viewRetry'", LinearLayout.class);
    viewRetryButton = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before the first one
    // is handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_top_bar, "field 'llytTopBar' and method 'onViewClicked'");
    target.llytTopBar = Utils.castView(view, R.id.llyt_top_bar, "field 'llytTopBar'", LinearLayout.class);
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a plain View, with no cast and no click handler.
    target.viewToolbarLine = Utils.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'ivQr' and method 'onViewClicked'");
    target.ivQr = Utils.castView(view, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llytbg = Utils.findRequiredViewAsType(source, R.id.llyt_bg, "field 'llytbg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llyt_conf_failure, "field 'llytConfFailure' and method 'onViewClicked'");
    target.llytConfFailure = Utils.castView(view, R.id.llyt_conf_failure, "field 'llytConfFailure'", LinearLayout.class);
    confFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw, and nulling the fragment's fields stops it
   * keeping views after they are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    WebNavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvRetry = null;
    target.tvRetry2 = null;
    target.layoutIngRetry = null;
    target.viewProgress = null;
    target.viewRetry = null;
    target.llytTopBar = null;
    target.viewToolbarLine = null;
    target.ivQr = null;
    target.llytbg = null;
    target.llytConfFailure = null;

    // The anonymous listeners capture the fragment, so removing them breaks the views' hold on it.
    viewRetryButton.setOnClickListener(null);
    viewRetryButton = null;
    topBarView.setOnClickListener(null);
    topBarView = null;
    qrView.setOnClickListener(null);
    qrView = null;
    confFailureView.setOnClickListener(null);
    confFailureView = null;
  }
}
