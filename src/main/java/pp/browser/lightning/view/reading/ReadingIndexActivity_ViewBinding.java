/*
 * Connects ReadingIndexActivity's view fields to views found by id in a source view and routes
 * clicks on the option, reward, close and skip views to its onViewClicked. The constructor must
 * run before the activity touches those fields. unbind reverses everything once: it nulls the
 * fields and removes the click listeners, and it throws if the bindings were already cleared.
 */
package pp.browser.lightning.view.reading;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class ReadingIndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects a second call.
   */
  public ReadingIndexActivity target;

  /**
   * The four clickable views are also held here, because unbind nulls the target's fields first
   * and still needs these to remove the listeners.
   */
  public View viewIvOption;

  public View viewIvReward;

  public View viewIvClose;

  public View viewTvSkipView;

  @UiThread
  public ReadingIndexActivity_ViewBinding(final ReadingIndexActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw with the quoted description if the id is absent or the view
    // has another type, so a layout missing any of these ids fails at binding time.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivOption, "field 'ivOption' and method 'onViewClicked'");
    target.ivOption = Utils.castView(view, R.id.ivOption, "field 'ivOption'", ImageView.class);
    viewIvOption = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReward, "field 'ivReward' and method 'onViewClicked'");
    target.ivReward = Utils.castView(view, R.id.ivReward, "field 'ivReward'", ImageView.class);
    viewIvReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
    // viewLine is bound as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rlytAd = Utils.findRequiredViewAsType(source, R.id.rlytAd, "field 'rlytAd'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSkipView, "field 'tvSkipView' and method 'onViewClicked'");
    target.tvSkipView = Utils.castView(view, R.id.tvSkipView, "field 'tvSkipView'", TextView.class);
    viewTvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivOption = null;
    target.ivReward = null;
    target.ivClose = null;
    target.tvBarTitle = null;
    target.viewLine = null;
    target.rlytAd = null;
    target.container = null;
    target.tvAppName = null;
    target.tvSkipView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // references the activity.
    viewIvOption.setOnClickListener(null);
    viewIvOption = null;
    viewIvReward.setOnClickListener(null);
    viewIvReward = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvSkipView.setOnClickListener(null);
    viewTvSkipView = null;
  }
}
