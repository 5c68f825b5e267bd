/*
 * Looks up the views of a KSYPlayerActivity under a source view, stores them in the activity's
 * fields, and sends debounced clicks on five of them (parse, airplay, pc play, third-party player
 * and source) to the activity's single onViewClicked. That method must tell these views apart by
 * the view it receives. Each clickable view is also held in its own field here, so that unbind can
 * remove its listener after the activity's fields are cleared. Binding happens once in the
 * constructor, and unbind reverses it and may be called only once.
 */
package pp.browser.lightning.view.reading.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.king.zxing.R;

import pp.browser.lightning.utils.player.MyJzvdStd;
import pp.browser.lightning.widget.selectionLayout.SelectionLayout;

public class KSYPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, so a null here means the bindings are
   * already cleared and a repeated unbind throws.
   */
  public KSYPlayerActivity target;

  public View parseView;

  public View airplayView;

  public View pcplayView;

  public View thirdPlayerView;

  public View sourceView;

  @UiThread
  public KSYPlayerActivity_ViewBinding(final KSYPlayerActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView fetches the raw view and castView checks
    // its type for the field. That same instance then gets the listener and is stored in the
    // matching holder field.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, 2131362701, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131362888, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, 2131361883, "field 'appBar'", AppBarLayout.class);
    target.slOverall = Utils.findRequiredViewAsType(source, 2131362737, "field 'slOverall'", SelectionLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131363078, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131362442, "field 'llytParse' and method 'onViewClicked'");
    target.llytParse = Utils.castView(view, 2131362442, "field 'llytParse'", LinearLayout.class);
    parseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362372, "field 'llytAirplay' and method 'onViewClicked'");
    target.llytAirplay = Utils.castView(view, 2131362372, "field 'llytAirplay'", LinearLayout.class);
    airplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362445, "field 'llytPcplay' and method 'onViewClicked'");
    target.llytPcplay = Utils.castView(view, 2131362445, "field 'llytPcplay'", LinearLayout.class);
    pcplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362485, "field 'llytThirdPlayer' and method 'onViewClicked'");
    target.llytThirdPlayer = Utils.castView(view, 2131362485, "field 'llytThirdPlayer'", LinearLayout.class);
    thirdPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so unbind only sets their fields to null.
    target.llytOperate = Utils.findRequiredViewAsType(source, 2131362439, "field 'llytOperate'", LinearLayout.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, 2131362169, "field 'flytBanner'", FrameLayout.class);
    target.rvEpisode = Utils.findRequiredViewAsType(source, 2131362687, "field 'rvEpisode'", RecyclerView.class);
    target.rlytOperate = Utils.findRequiredViewAsType(source, 2131362659, "field 'rlytOperate'", RelativeLayout.class);
    // Unlike the other lookups, this id is read from the R class imported from com.king.zxing.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.video, "field 'myJzvdStd'", MyJzvdStd.class);
    view = Utils.findRequiredView(source, 2131363063, "field 'tvSource' and method 'onViewClicked'");
    target.tvSource = Utils.castView(view, 2131363063, "field 'tvSource'", TextView.class);
    sourceView = view;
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
    KSYPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind fails at the null check above instead of clearing
    // everything twice.
    this.target = null;

    target.scrollView = null;
    target.toolbar = null;
    target.appBar = null;
    target.slOverall = null;
    target.tvTitle = null;
    target.llytParse = null;
    target.llytAirplay = null;
    target.llytPcplay = null;
    target.llytThirdPlayer = null;
    target.llytOperate = null;
    target.flytBanner = null;
    target.rvEpisode = null;
    target.rlytOperate = null;
    target.myJzvdStd = null;
    target.tvSource = null;

    // Listeners are removed through the holder fields because the activity's fields were set to
    // null just above, and this lets the views drop their references to the activity.
    parseView.setOnClickListener(null);
    parseView = null;
    airplayView.setOnClickListener(null);
    airplayView = null;
    pcplayView.setOnClickListener(null);
    pcplayView = null;
    thirdPlayerView.setOnClickListener(null);
    thirdPlayerView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
