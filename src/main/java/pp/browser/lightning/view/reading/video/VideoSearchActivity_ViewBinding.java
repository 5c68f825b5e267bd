/*
 * Binds the activity's six views by id into its public fields and clears them again on unbind;
 * each lookup fails if the view is missing or has the wrong type.
 */
package pp.browser.lightning.view.reading.video;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import app.browser.lightning.R;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  public VideoSearchActivity bindingTarget;

  @UiThread
  public VideoSearchActivity_ViewBinding(VideoSearchActivity target, View source) {
    this.bindingTarget = target;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class, naming the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.flytHistory = Utils.findRequiredViewAsType(source, R.id.flyt_history, "field 'flytHistory'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchActivity target = this.bindingTarget;
    // bindingTarget is nulled right after this check, so a second unbind call throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindingTarget = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvSearch = null;
    target.flytHistory = null;
  }
}
