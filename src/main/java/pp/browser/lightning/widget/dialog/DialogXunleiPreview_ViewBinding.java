/*
 * Wires the dialog's status text, grid and background frame into its fields and routes clicks on
 * three buttons to onViewClicked. Each button is kept in a field so that unbind can detach its
 * listener.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DialogXunleiPreview_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  public DialogXunleiPreview target;

  public View connectionView;

  public View closeView;

  public View cancelView;

  @UiThread
  public DialogXunleiPreview_ViewBinding(final DialogXunleiPreview target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or has the wrong type, so the layout must
    // contain all six ids.
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.labfw_tv_preview, "field 'tvPreview'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.labfw_rv_content, "field 'rvContent'", RecyclerView.class);
    target.flytBg = Utils.findRequiredViewAsType(source, R.id.labfw_flyt_bg, "field 'flytBg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lsrt_connection, "method 'onViewClicked'");
    connectionView = view;
    // The debouncing listener ignores a click that arrives soon after another one; its enabled
    // state is shared by all debounced listeners, including the other two buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lsrt_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lsrt_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    DialogXunleiPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPreview = null;
    target.rvContent = null;
    target.flytBg = null;

    // Listeners are removed before the references are cleared, so later clicks no longer reach the
    // unbound dialog.
    connectionView.setOnClickListener(null);
    connectionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
