/*
 * Connects a DialogMenu's views to its fields and its click handler. The constructor looks up each
 * required view in the source view by id, stores the typed view in the matching field on the
 * target, and routes clicks from eleven views to target.onViewClicked. The binding keeps its own
 * reference to every clickable view so that unbind can detach the listeners later. unbind clears
 * the target's fields and these listeners, and it can run once: a second call throws
 * IllegalStateException.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogMenu_ViewBinding implements Unbinder {
  /**
   * Holds the dialog from construction until unbind; unbind uses null here to tell that the
   * bindings are already cleared.
   */
  public DialogMenu target;

  /**
   * These view references are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  public View colHisView;

  public View refreshView;

  public View shareView;

  public View downloadView;

  public View readingCollectView;

  public View settingView;

  public View exitView;

  /**
   * These four views have a click handler but no field on the target, so the binding's own field
   * is their only reference.
   */
  public View view2131362404;

  public View view2131362437;

  public View view2131362491;

  public View view2131362436;

  /**
   * Must run on the UI thread, because it reads the view tree and sets listeners on it.
   */
  @UiThread
  public DialogMenu_ViewBinding(final DialogMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error; the view is then cast into the target's field and kept
    // for unbinding.
    view = Utils.findRequiredView(source, 2131362389, "field 'llytColHis' and method 'onViewClicked'");
    target.llytColHis = Utils.castView(view, 2131362389, "field 'llytColHis'", LinearLayout.class);
    colHisView = view;
    // The debouncing listener drops a rapid repeat click, so onViewClicked is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362457, "field 'llytRefresh' and method 'onViewClicked'");
    target.llytRefresh = Utils.castView(view, 2131362457, "field 'llytRefresh'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362471, "field 'llytShare' and method 'onViewClicked'");
    target.llytShare = Utils.castView(view, 2131362471, "field 'llytShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362409, "field 'llytDownload' and method 'onViewClicked'");
    target.llytDownload = Utils.castView(view, 2131362409, "field 'llytDownload'", LinearLayout.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362456, "field 'llytReadingCollect' and method 'onViewClicked'");
    target.llytReadingCollect = Utils.castView(view, 2131362456, "field 'llytReadingCollect'", LinearLayout.class);
    readingCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound by type only and get no listener, so unbind just nulls them.
    target.tvNightMode = Utils.findRequiredViewAsType(source, 2131363013, "field 'tvNightMode'", TextView.class);
    target.ivNightMode = Utils.findRequiredViewAsType(source, 2131362293, "field 'ivNightMode'", ImageView.class);
    view = Utils.findRequiredView(source, 2131362470, "field 'llytSetting' and method 'onViewClicked'");
    target.llytSetting = Utils.castView(view, 2131362470, "field 'llytSetting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362414, "field 'llytExit' and method 'onViewClicked'");
    target.llytExit = Utils.castView(view, 2131362414, "field 'llytExit'", LinearLayout.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNoPic = Utils.findRequiredViewAsType(source, 2131362294, "field 'ivNoPic'", ImageView.class);
    target.tvNoPic = Utils.findRequiredViewAsType(source, 2131363015, "field 'tvNoPic'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131362282, "field 'ivIcon'", ImageView.class);
    target.flytBg = Utils.findRequiredViewAsType(source, 2131362170, "field 'flytBg'", FrameLayout.class);
    // This view is bound for clicks alone, so it is stored only in the binding field named after
    // its id.
    view = Utils.findRequiredView(source, 2131362404, "method 'onViewClicked'");
    view2131362404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362437, "method 'onViewClicked'");
    view2131362437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362491, "method 'onViewClicked'");
    view2131362491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362436, "method 'onViewClicked'");
    view2131362436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callers must invoke super when overriding, since this is what clears the target and the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a repeated call fails at the null check
    // instead of touching views twice.
    this.target = null;

    target.llytColHis = null;
    target.llytRefresh = null;
    target.llytShare = null;
    target.llytDownload = null;
    target.llytReadingCollect = null;
    target.tvNightMode = null;
    target.ivNightMode = null;
    target.llytSetting = null;
    target.llytExit = null;
    target.ivNoPic = null;
    target.tvNoPic = null;
    target.ivIcon = null;
    target.flytBg = null;

    // Each anonymous listener captures the target, so removing it stops the views from holding on
    // to the dialog.
    colHisView.setOnClickListener(null);
    colHisView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    readingCollectView.setOnClickListener(null);
    readingCollectView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    view2131362404.setOnClickListener(null);
    view2131362404 = null;
    view2131362437.setOnClickListener(null);
    view2131362437 = null;
    view2131362491.setOnClickListener(null);
    view2131362491 = null;
    view2131362436.setOnClickListener(null);
    view2131362436 = null;
  }
}
