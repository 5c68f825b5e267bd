/*
 * Binds the adapter row holder's title label, cover image and path label to views found by ID in
 * the row view, and unbind clears those fields again. ButterKnife.bind in the holder's constructor
 * creates this binding. Each lookup throws if the view is missing or has another type, and the
 * error names the field.
 */
package pp.browser.lightning.view.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class DownloadListM3U8CompleteChildActivity$AllDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DownloadListM3U8CompleteChildActivity.AllDownAdapter.ViewHolder target;

  @UiThread
  public DownloadListM3U8CompleteChildActivity$AllDownAdapter$ViewHolder_ViewBinding(DownloadListM3U8CompleteChildActivity.AllDownAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListM3U8CompleteChildActivity.AllDownAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently clearing
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCover = null;
    target.tvPath = null;
  }
}
