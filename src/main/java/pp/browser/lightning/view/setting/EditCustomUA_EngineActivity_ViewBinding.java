/*
 * Wires the user agent and engine editing screen's views into its activity. The constructor finds
 * each required view by id, casts it and assigns it to the matching activity field. It sends back
 * and OK taps through debounced listeners to onViewClicked. unbind nulls those fields and detaches
 * both listeners, and it may run only once.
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

public class EditCustomUA_EngineActivity_ViewBinding implements Unbinder {

  public EditCustomUA_EngineActivity target;

  /**
   * Held only so unbind can remove the back listener; okView does the same for the OK view.
   */
  public View backView;

  public View okView;

  @UiThread
  public EditCustomUA_EngineActivity_ViewBinding(
      EditCustomUA_EngineActivity activity,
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
    // Reuses the local view variable; backView already holds the earlier reference, so the back
    // listener can still be removed later.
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
    activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    activity.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    activity.tvEngineMsg = Utils.findRequiredViewAsType(source, R.id.tv_engine_msg, "field 'tvEngineMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCustomUA_EngineActivity activity = target;
    // A null target means unbind already ran, so a repeat call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    activity.ivBack = null;
    activity.tvOk = null;
    activity.tvName = null;
    activity.etName = null;
    activity.etValue = null;
    activity.tvEngineMsg = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
