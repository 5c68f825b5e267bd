/*
 * Binds three views of VideoSearchHistoryFragment in the ButterKnife pattern. The constructor
 * finds each view by id in the source view and assigns it to the fragment's field. unbind clears
 * those fields and the target reference.
 */
package pp.browser.lightning.view.reading.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import app.browser.lightning.R;

public class VideoSearchHistoryFragment_ViewBinding implements Unbinder {
  public VideoSearchHistoryFragment bindingTarget;

  @UiThread
  public VideoSearchHistoryFragment_ViewBinding(VideoSearchHistoryFragment target, View source) {
    this.bindingTarget = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'tags'", TagFlowLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchHistoryFragment target = this.bindingTarget;
    // A second unbind fails, because the first call set bindingTarget to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindingTarget = null;
    target.flytBanner = null;
    target.tags = null;
    target.ivDel = null;
  }
}
