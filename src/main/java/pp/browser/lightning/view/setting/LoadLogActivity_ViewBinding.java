/*
 * Wires LoadLogActivity's views for ButterKnife. The constructor finds each required view in
 * source, stores it on the target's fields and routes the back icon's clicks to onViewClicked.
 * unbind reverses all of this and may run only once per binding.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.just.agentweb.R;

import pp.browser.lightning.widget.NoScrollViewPager;

public class LoadLogActivity_ViewBinding implements Unbinder {
  public LoadLogActivity target;

  public View ivBackView;

  @UiThread
  public LoadLogActivity_ViewBinding(final LoadLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the layout
    // lacks iv_back, so the layout and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadLogActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.flytBanner = null;

    // Removing the listener stops the view from holding the anonymous listener, which references
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
