/*
 * Connects SettingTextSizeActivity to its layout: the constructor finds each view by id, casts it
 * to the field type and assigns it to the activity, and unbind sets those fields back to null.
 * Only the back arrow gets a debouncing click listener, which forwards to onViewClicked. Its view
 * is also kept here so unbind can detach the listener after the activity's fields are cleared. A
 * binding can be unbound once; a second call throws.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ljx.view.FontResizeView;

import app.browser.lightning.R;

public class SettingTextSizeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the binding is spent.
   */
  public SettingTextSizeActivity target;

  /**
   * A separate reference to the clickable view, needed because unbind nulls target.ivBack before
   * removing the listener.
   */
  public View ivBackClick;

  @UiThread
  public SettingTextSizeActivity_ViewBinding(SettingTextSizeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views, the slider included, only need lookup and cast; the activity attaches
    // the slider's listener itself in initView.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvText3'", TextView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tvText4'", TextView.class);
    target.fontResizeView = Utils.findRequiredViewAsType(source, R.id.font_resize_view, "field 'fontResizeView'", FontResizeView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingTextSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;
    target.tvText4 = null;
    target.fontResizeView = null;
    target.flytBanner = null;

    // Detaching drops the listener that captures the activity, so the back arrow no longer
    // references it.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
