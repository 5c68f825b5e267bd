/*
 * Connects a DialogDownManager to its inflated layout using ButterKnife. The constructor looks up
 * each required child view under source and stores it in the dialog's fields. It also attaches
 * debounced click listeners that all forward to the single target.onViewClicked(View), which has
 * to tell the clicks apart by view id. This object keeps its own reference to every clickable view
 * so that unbind can remove the listeners later. Build the binding once the layout exists, and
 * call unbind at most once when the dialog goes away; after that the dialog's view fields are
 * null.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DialogDownManager_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public DialogDownManager target;

  /**
   * Each of these View fields holds a clickable view whose listener unbind must remove. Four of
   * them (path button, copy URL, close and cancel) have no matching field on the target, so they
   * can only be reached from here.
   */
  public View rlytConfirmView;

  public View tvEditFileNameView;

  public View tv1View;

  public View tv2View;

  public View tv3View;

  public View tv4View;

  public View tv5View;

  public View pathButtonView;

  public View copyUrlView;

  public View closeView;

  public View cancelView;

  @UiThread
  public DialogDownManager_ViewBinding(final DialogDownManager target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts the view. It fails with the
    // quoted description if the view is absent or has another type, so the layout must contain
    // every id listed here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.ivFile, "field 'ivFile'", ImageView.class);
    target.etFileName = Utils.findRequiredViewAsType(source, R.id.etFileName, "field 'etFileName'", EditText.class);
    target.ivUrl = Utils.findRequiredViewAsType(source, R.id.ivUrl, "field 'ivUrl'", ImageView.class);
    target.etFileUrl = Utils.findRequiredViewAsType(source, R.id.etFileUrl, "field 'etFileUrl'", EditText.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // Clickable views take two steps, findRequiredView and then castView. The untyped reference
    // stays in a local so the same object can be kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rlyt_confirm, "field 'rlytConfirm' and method 'onViewClicked'");
    target.rlytConfirm = Utils.castView(view, R.id.rlyt_confirm, "field 'rlytConfirm'", RelativeLayout.class);
    rlytConfirmView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // calls onViewClicked only once. Each listener here forwards the clicked view to the same
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditFileName, "field 'tvEditFileName' and method 'onViewClicked'");
    target.tvEditFileName = Utils.castView(view, R.id.tvEditFileName, "field 'tvEditFileName'", TextView.class);
    tvEditFileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flytBg = Utils.findRequiredViewAsType(source, R.id.flytBg, "field 'flytBg'", FrameLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.llytOther = Utils.findRequiredViewAsType(source, R.id.llytOther, "field 'llytOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onViewClicked'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onViewClicked'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlytPath = Utils.findRequiredViewAsType(source, R.id.rlytPath, "field 'rlytPath'", RelativeLayout.class);
    target.etPath = Utils.findRequiredViewAsType(source, R.id.etPath, "field 'etPath'", EditText.class);
    // From here on the views are bound only for clicks. Nothing is stored on the target, so this
    // object's field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.tvPath, "method 'onViewClicked'");
    pathButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyUrl, "method 'onViewClicked'");
    copyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close and cancel are looked up by raw numeric resource id instead of an R constant. They
    // must still exist under source, or construction fails.
    view = Utils.findRequiredView(source, 2131363057, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362972, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw
    // IllegalStateException instead of touching fields that are already cleared.
    DialogDownManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the dialog's references to the layout. Code in DialogDownManager that reads these
    // fields after unbind sees null.
    target.txtTitle = null;
    target.ivFile = null;
    target.etFileName = null;
    target.ivUrl = null;
    target.etFileUrl = null;
    target.tvSize = null;
    target.rlytConfirm = null;
    target.tvEditFileName = null;
    target.flytBg = null;
    target.tvType = null;
    target.llytOther = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.rlytPath = null;
    target.etPath = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so a view still holding one would keep the dialog reachable.
    rlytConfirmView.setOnClickListener(null);
    rlytConfirmView = null;
    tvEditFileNameView.setOnClickListener(null);
    tvEditFileNameView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    pathButtonView.setOnClickListener(null);
    pathButtonView = null;
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
