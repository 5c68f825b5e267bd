/*
 * Binds AddUrlDownActivity's views from a root view and sends clicks on four of them to the
 * activity's single onViewClicked handler. The constructor looks up each id, casts it to its field
 * type and assigns it into the activity. It also keeps its own reference to every clickable view.
 * unbind is meant to run once, after construction. It nulls the activity fields, detaches the
 * listeners and throws if called again.
 */
package pp.browser.lightning.view.download;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class AddUrlDownActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live. unbind sets it to null to mark them cleared.
   */
  public AddUrlDownActivity target;

  /**
   * These references exist only so unbind can remove the click listeners later.
   */
  public View ivBackView;
  public View ivDelView;
  public View btnAddView;
  public View cancelView;

  @UiThread
  public AddUrlDownActivity_ViewBinding(AddUrlDownActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, and is used in the
    // error when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each click listener forwards to onViewClicked through a debouncing listener, so rapid
    // repeated taps are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.te_bar_title, "field 'tvBarTitle'", TextView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    // The cancel id has a click handler but no field in the activity, so only the view reference
    // is kept here.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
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
    // The target is copied to a local and the field is nulled first, so a second unbind call
    // reaches the exception instead of clearing twice.
    AddUrlDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.ivBack = null;
    target.tvBarTitle = null;
    target.etUrl = null;
    target.ivDel = null;
    target.btnAdd = null;
    target.flytBanner = null;

    // Removing each listener breaks the link from the view back to this binding and its activity,
    // then the reference itself is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
