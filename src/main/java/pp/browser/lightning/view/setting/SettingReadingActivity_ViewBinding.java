/*
 * The constructor finds every bound view in source, casts it to its field's type and stores it on
 * the target activity, so all the @BindView fields are set once it returns. unbind() reverses this
 * by nulling those fields and removing the back button's listener, and it may run only once.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds SettingReadingActivity's views by id; only the back button gets a click listener.
 */
public class SettingReadingActivity_ViewBinding implements Unbinder {
  public SettingReadingActivity target;

  public View ivBackView;

  @UiThread
  public SettingReadingActivity_ViewBinding(final SettingReadingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the given field and method when the layout
    // has no view with this id, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind() can detach the listener again.
    ivBackView = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so fast
    // repeated taps on back reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
    target.switchGoReadingAuto = Utils.findRequiredViewAsType(source, R.id.switch_go_reading_auto, "field 'switchGoReadingAuto'", SwitchButton.class);
    target.switchGoReadingWhenStart = Utils.findRequiredViewAsType(source, R.id.switch_go_reading_when_start, "field 'switchGoReadingWhenStart'", SwitchButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingReadingActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind() throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.switchGoReadingAuto = null;
    target.switchGoReadingWhenStart = null;
    target.rvList = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
