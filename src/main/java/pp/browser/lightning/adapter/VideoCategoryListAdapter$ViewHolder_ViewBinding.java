/*
 * Binds the video card holder's title, cover, actor and bottom-label views from the row view by
 * id, and nulls them in unbind so the holder stops referring to them.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;
import pp.browser.lightning.widget.RoundImageView;

public class VideoCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoCategoryListAdapter.ViewHolder target;

  @UiThread
  public VideoCategoryListAdapter$ViewHolder_ViewBinding(VideoCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The cover view has to be a RoundImageView, because the card holder calls setRectAdius on
    // this field right after binding.
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.ivGallery, "field 'ivGallery'", RoundImageView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tvActor, "field 'tvActor'", TextView.class);
    target.tvBottomTxt = Utils.findRequiredViewAsType(source, R.id.tvBottomTxt, "field 'tvBottomTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivGallery = null;
    target.tvActor = null;
    target.tvBottomTxt = null;
  }
}
