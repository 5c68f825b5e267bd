/*
 * Binds a TxtListFragment's progress bar, retry panel and retry layout to views found under a
 * source view, on top of the bindings made by RecyclerFragment_ViewBinding, and routes debounced
 * taps on the retry panel to the fragment's onViewClicked. The constructor binds once; unbind
 * clears the fragment's fields and the click listener, then calls the parent's unbind, and a
 * second unbind throws.
 */
package pp.browser.lightning.view.reading.txt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pp.browser.lightning.common.view.RecyclerFragment_ViewBinding;

public class TxtListFragment_ViewBinding extends RecyclerFragment_ViewBinding {
  public TxtListFragment target;

  public View retryView;

  @UiThread
  public TxtListFragment_ViewBinding(final TxtListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewProgress = Utils.findRequiredViewAsType(source, 2131363144, "field 'viewProgress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, 2131363146, "field 'viewRetry' and method 'onViewClicked'");
    target.viewRetry = Utils.castView(view, 2131363146, "field 'viewRetry'", LinearLayout.class);
    // Kept in its own field so that unbind can detach the listener after target.viewRetry has been
    // set to null.
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutIngRetry = Utils.findRequiredViewAsType(source, 2131362349, "field 'layoutIngRetry'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TxtListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewProgress = null;
    target.viewRetry = null;
    target.layoutIngRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;

    super.unbind();
  }
}
