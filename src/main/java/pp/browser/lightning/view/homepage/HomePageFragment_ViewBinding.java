/*
 * Binds HomePageFragment's views from an inflated root and releases them again. The constructor
 * looks up each required view by id, casts it to the field's type and stores it into the target.
 * It also attaches debounced click listeners to the top bar and the QR icon that forward to
 * target.onViewClicked. unbind clears the fields and listeners, and a second call throws.
 */
package pp.browser.lightning.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.make.dots.dotsindicator.DotsIndicator;

import app.browser.lightning.R;
import pp.browser.lightning.widget.NoScrollViewPager;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings are already cleared.
   */
  public HomePageFragment target;

  /**
   * Kept here so unbind can detach the click listeners.
   */
  public View viewLlytTopBar;

  public View viewIvQr;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    // Looked up as a plain view first because the same view serves as both a field and a click
    // source. The description string names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.llyt_top_bar, "field 'llytTopBar' and method 'onViewClicked'");
    target.llytTopBar = Utils.castView(view, R.id.llyt_top_bar, "field 'llytTopBar'", LinearLayout.class);
    viewLlytTopBar = view;
    // Debouncing filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'ivQr' and method 'onViewClicked'");
    target.ivQr = Utils.castView(view, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A plain View field, so no cast is needed.
    target.viewToolbarLine = Utils.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    target.rlytBg = Utils.findRequiredViewAsType(source, R.id.rlyt_bg, "field 'rlytBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and then nulled, so any later unbind call hits the exception
    // above.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dotsIndicator = null;
    target.llytTopBar = null;
    target.ivQr = null;
    target.viewToolbarLine = null;
    target.rlytBg = null;

    // Removing the listeners stops these views from keeping the target reachable through the
    // anonymous listeners.
    viewLlytTopBar.setOnClickListener(null);
    viewLlytTopBar = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
  }
}
