/*
 * Fills the three views of a log row on LoadLogFragment.UrlListAdapter.ViewHolder for ButterKnife,
 * and clears them again on unbind.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class LoadLogFragment$UrlListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LoadLogFragment.UrlListAdapter.ViewHolder target;

  @UiThread
  public LoadLogFragment$UrlListAdapter$ViewHolder_ViewBinding(
      LoadLogFragment.UrlListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row layout lacks that id, so the layout must
    // define all three.
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadLogFragment.UrlListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUrl = null;
    target.ivType = null;
    target.ivImage = null;
  }
}
