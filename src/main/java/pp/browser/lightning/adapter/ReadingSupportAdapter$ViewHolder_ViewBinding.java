/*
 * Fills the four view fields of a reading-site row holder from its inflated item view, then clears
 * them again on unbind. The constructor looks up each view by id and casts it to its field type,
 * failing if any is absent. unbind can succeed only once, since it drops the stored target before
 * nulling the fields.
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

public class ReadingSupportAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReadingSupportAdapter.ViewHolder target;

  @UiThread
  public ReadingSupportAdapter$ViewHolder_ViewBinding(ReadingSupportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_site_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_site_icon, "field 'ivIcon'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_site_check, "field 'ivCheck'", ImageView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_site_url, "field 'tvUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingSupportAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and stops here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.ivCheck = null;
    target.tvUrl = null;
  }
}
