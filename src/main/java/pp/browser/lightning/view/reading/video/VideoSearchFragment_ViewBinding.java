/*
 * Binds the views of VideoSearchFragment after the base recycler binding has run, and routes
 * clicks on five views to fragment.onViewClicked. Each click listener is a debouncing listener,
 * and each clickable view is kept in a field. unbind clears the fragment's view fields and
 * detaches those listeners before handing off to the base unbind. The five click targets are the
 * click overlay, reload row, web head, web logo and close icon.
 */
package pp.browser.lightning.view.reading.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;
import pp.browser.lightning.common.view.RecyclerFragment_ViewBinding;

public class VideoSearchFragment_ViewBinding extends RecyclerFragment_ViewBinding {
  /**
   * Null once unbind has run; unbind checks it to reject a second call.
   */
  public VideoSearchFragment fragmentTarget;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener later.
   */
  public View clickViewOne;

  public View clickViewTwo;

  public View clickViewThree;

  public View clickViewFour;

  public View clickViewFive;

  @UiThread
  public VideoSearchFragment_ViewBinding(final VideoSearchFragment fragment, View source) {
    // The base recycler binding runs first, so its fields are bound before the ones specific to
    // this fragment.
    super(fragment, source);
    this.fragmentTarget = fragment;
    fragment.rlytNativeSearch = Utils.findRequiredViewAsType(source, R.id.rlyt_native_search, "field 'rlytNativeSearch'", RelativeLayout.class);
    fragment.llytWebSearch = Utils.findRequiredViewAsType(source, R.id.llyt_web_search, "field 'llytWebSearch'", LinearLayout.class);
    fragment.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
    fragment.mRefreshLayoutWeb = Utils.findRequiredViewAsType(source, R.id.mRefreshLayoutWeb, "field 'mRefreshLayoutWeb'", SwipeRefreshLayout.class);
    fragment.ivWebGoDetail = Utils.findRequiredViewAsType(source, R.id.iv_web_go_detail, "field 'ivWebGoDetail'", ImageView.class);
    fragment.tvWebGoDetail = Utils.findRequiredViewAsType(source, R.id.tv_web_go_detail, "field 'tvWebGoDetail'", TextView.class);
    // One local variable is reused for each of the five click targets in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.v_click, "method 'onViewClicked'");
    clickViewOne = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five targets share onViewClicked, which receives the clicked view as its argument.
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_reload, "method 'onViewClicked'");
    clickViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_head, "method 'onViewClicked'");
    clickViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_logo, "method 'onViewClicked'");
    clickViewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    clickViewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoSearchFragment target = this.fragmentTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragmentTarget = null;
    target.rlytNativeSearch = null;
    target.llytWebSearch = null;
    target.llytRoot = null;
    target.mRefreshLayoutWeb = null;
    target.ivWebGoDetail = null;
    target.tvWebGoDetail = null;
    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listener classes.
    clickViewOne.setOnClickListener(null);
    clickViewOne = null;
    clickViewTwo.setOnClickListener(null);
    clickViewTwo = null;
    clickViewThree.setOnClickListener(null);
    clickViewThree = null;
    clickViewFour.setOnClickListener(null);
    clickViewFour = null;
    clickViewFive.setOnClickListener(null);
    clickViewFive = null;
    // The base unbind is called last, after this subclass has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
