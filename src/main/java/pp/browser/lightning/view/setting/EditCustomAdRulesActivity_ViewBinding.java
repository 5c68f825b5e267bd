/*
 * Connects the ad-rule editing screen's views to its activity. The constructor looks up each
 * required view in the source tree, casts it and stores it in the activity's fields. Taps on the
 * back and OK views go through debounced listeners to the activity's onViewClicked. unbind
 * reverses this once, nulling the activity fields and detaching both listeners.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class EditCustomAdRulesActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  public EditCustomAdRulesActivity target;

  /**
   * Kept only so unbind can detach the listener; okView does the same for the OK view.
   */
  public View backView;

  public View okView;

  @UiThread
  public EditCustomAdRulesActivity_ViewBinding(
      EditCustomAdRulesActivity activity,
      View source) {
    this.target = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    activity.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCustomAdRulesActivity activity = target;
    // A second unbind call throws here rather than repeating the cleanup.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    activity.ivBack = null;
    activity.tvOk = null;
    activity.tvName = null;
    activity.etValue = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
