/*
 * Connects a DialogM3U8Operate to the views of an inflated layout. The constructor looks up five
 * clickable views and one background frame in the source view, stores them into the target's
 * fields, and sends every click on the five to target.onViewClicked. The binding also keeps its
 * own references to the five clickable views, so unbind can detach their listeners after it has
 * cleared the target's fields. unbind works once per binding, and a second call throws.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DialogM3U8Operate_ViewBinding implements Unbinder {
  public DialogM3U8Operate target;

  /**
   * Each of these holds the same view whose click listener the constructor sets, so unbind can
   * still reach it after the target's fields are set to null.
   */
  public View viewCopyUrl;

  public View viewDelFile;

  public View viewCancel;

  public View viewPlay;

  public View viewRepair;

  @UiThread
  public DialogM3U8Operate_ViewBinding(DialogM3U8Operate target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description goes into
    // that error, so a layout without any of these ids breaks construction.
    view = Utils.findRequiredView(source, R.id.tv_copy_url, "field 'tvCopyUrl' and method 'onViewClicked'");
    target.tvCopyUrl = Utils.castView(view, R.id.tv_copy_url, "field 'tvCopyUrl'", TextView.class);
    this.viewCopyUrl = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap runs
    // onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_file, "field 'tvDelFile' and method 'onViewClicked'");
    target.tvDelFile = Utils.castView(view, R.id.tv_del_file, "field 'tvDelFile'", TextView.class);
    this.viewDelFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    this.viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_play, "field 'llytPlay' and method 'onViewClicked'");
    target.llytPlay = Utils.castView(view, R.id.llyt_play, "field 'llytPlay'", LinearLayout.class);
    this.viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_repair, "field 'llytRepair' and method 'onViewClicked'");
    target.llytRepair = Utils.castView(view, R.id.llyt_repair, "field 'llytRepair'", LinearLayout.class);
    this.viewRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The background frame gets no click listener, so there is no view field for it, and unbind
    // only sets it to null.
    target.flytBg = Utils.findRequiredViewAsType(source, R.id.flyt_bg, "field 'flytBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogM3U8Operate target = this.target;
    // A null target means unbind already ran, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopyUrl = null;
    target.tvDelFile = null;
    target.tvCancel = null;
    target.llytPlay = null;
    target.llytRepair = null;
    target.flytBg = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from views that
    // may outlive the dialog.
    viewCopyUrl.setOnClickListener(null);
    viewCopyUrl = null;
    viewDelFile.setOnClickListener(null);
    viewDelFile = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewRepair.setOnClickListener(null);
    viewRepair = null;
  }
}
