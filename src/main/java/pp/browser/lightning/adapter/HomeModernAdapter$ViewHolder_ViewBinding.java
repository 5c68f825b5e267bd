/*
 * Binds a HomeModernAdapter.ViewHolder's title text, icon image and icon text from its item view.
 * Unbind nulls all three and the holder reference, so the holder no longer keeps the views.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class HomeModernAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeModernAdapter.ViewHolder holder;

  @UiThread
  public HomeModernAdapter$ViewHolder_ViewBinding(HomeModernAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The icon image comes from R.id.icon and the icon text from R.id.icon_txt, so the field names
    // do not follow the ids.
    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    holder.tvIcon = Utils.findRequiredViewAsType(source, R.id.icon_txt, "field 'tvIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeModernAdapter.ViewHolder holder = this.holder;
    // The holder reference is cleared before the fields, so any later unbind call throws here.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.ivIcon = null;
    holder.tvIcon = null;
  }
}
