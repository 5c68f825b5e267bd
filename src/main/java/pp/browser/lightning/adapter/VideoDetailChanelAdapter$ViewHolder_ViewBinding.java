/*
 * Looks up the tv_chanel TextView and the view_line View in the item view and stores them in the
 * holder's tvChanel and viewLine fields; unbind nulls both fields and the target.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class VideoDetailChanelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoDetailChanelAdapter.ViewHolder target;

  @UiThread
  public VideoDetailChanelAdapter$ViewHolder_ViewBinding(VideoDetailChanelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvChanel = Utils.findRequiredViewAsType(source, R.id.tv_chanel, "field 'tvChanel'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailChanelAdapter.ViewHolder target = this.target;
    // Throws if unbind runs twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChanel = null;
    target.viewLine = null;
  }
}
