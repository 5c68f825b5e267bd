/*
 * Butter Knife binding for GalleryListFragment's progress and retry views, layered on the base
 * RecyclerFragment binding. The constructor lets the superclass bind first, then fills six fields
 * and routes clicks on view_retry to onViewClicked. unbind clears those fields, detaches that
 * click listener and then lets the superclass clear its own bindings.
 */
package pp.browser.lightning.view.reading.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;
import pp.browser.lightning.common.view.RecyclerFragment_ViewBinding;

public class GalleryListFragment_ViewBinding extends RecyclerFragment_ViewBinding {
  public GalleryListFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  public View retryView;

  @UiThread
  public GalleryListFragment_ViewBinding(final GalleryListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_retry, "field 'viewRetry' and method 'onViewClicked'");
    target.viewRetry = Utils.castView(view, R.id.view_retry, "field 'viewRetry'", LinearLayout.class);
    retryView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // starts one refresh, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutIngRetry = Utils.findRequiredViewAsType(source, R.id.layout_ing_retry, "field 'layoutIngRetry'", RelativeLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.tvRetry2 = Utils.findRequiredViewAsType(source, R.id.tv_retry2, "field 'tvRetry2'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryListFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewProgress = null;
    target.viewRetry = null;
    target.layoutIngRetry = null;
    target.ivError = null;
    target.tvRetry = null;
    target.tvRetry2 = null;

    // The listener is removed so the retry view no longer calls back into the fragment after
    // unbinding.
    retryView.setOnClickListener(null);
    retryView = null;

    super.unbind();
  }
}
