/*
 * Binds a DowningM3U8Adapter.ViewHolder's title and size text views from its item view, and on
 * unbind clears them so the holder keeps no views.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DowningM3U8Adapter$ViewHolder_ViewBinding implements Unbinder {

  public DowningM3U8Adapter.ViewHolder target;

  @UiThread
  public DowningM3U8Adapter$ViewHolder_ViewBinding(DowningM3U8Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView; the quoted field name
    // goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DowningM3U8Adapter.ViewHolder target = this.target;
    // Unbind works once: target is nulled below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSize = null;
  }
}
