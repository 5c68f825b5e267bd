/*
 * Wires a view holder's tvCategory field to the tv_category TextView inside the item view, and
 * clears that field again on unbind so the holder no longer holds the view.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class VideoCategoryTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoCategoryTagAdapter.ViewHolder target;

  @UiThread
  public VideoCategoryTagAdapter$ViewHolder_ViewBinding(VideoCategoryTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryTagAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
  }
}
