/*
 * Fills the view fields of a DowningAdapter.ViewHolder from its item view and clears them again.
 * ButterKnife.bind finds this class by the holder's binary class name plus _ViewBinding and calls
 * the (target, source) constructor. unbind later nulls every field that constructor set, and it
 * may run only once.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DowningAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is what marks the bindings
   * as cleared.
   */
  public DowningAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts to the given class. findRequiredViewAsType
   * throws IllegalStateException naming the quoted field when the view is absent or of another
   * type, so the item layout must contain all thirteen ids.
   */
  @UiThread
  public DowningAdapter$ViewHolder_ViewBinding(DowningAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivDownloadType = Utils.findRequiredViewAsType(source, R.id.iv_download_type, "field 'ivDownloadType'", ImageView.class);
    target.tvDownloadTitle = Utils.findRequiredViewAsType(source, R.id.tv_download_title, "field 'tvDownloadTitle'", TextView.class);
    target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
    target.tvDownloadTime = Utils.findRequiredViewAsType(source, R.id.tv_download_time, "field 'tvDownloadTime'", TextView.class);
    target.tvDownloadStatus = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tvDownloadStatus'", TextView.class);
    target.ivDownloadStatus = Utils.findRequiredViewAsType(source, R.id.iv_download_status, "field 'ivDownloadStatus'", ImageView.class);
    target.tvDownloadStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_download_status2, "field 'tvDownloadStatus2'", TextView.class);
    target.pbarDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pbar_download_progress, "field 'pbarDownloadProgress'", ProgressBar.class);
    target.tvDownloadUrl = Utils.findRequiredViewAsType(source, R.id.tv_download_url, "field 'tvDownloadUrl'", TextView.class);
    target.tvPlayVideo = Utils.findRequiredViewAsType(source, R.id.tv_play_video, "field 'tvPlayVideo'", TextView.class);
    target.llytDownloadStatus = Utils.findRequiredViewAsType(source, R.id.llyt_download_status, "field 'llytDownloadStatus'", LinearLayout.class);
    target.ivDownloadError = Utils.findRequiredViewAsType(source, R.id.iv_download_error, "field 'ivDownloadError'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DowningAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so the state check above fails on any later call.
    this.target = null;

    target.ivDownloadType = null;
    target.tvDownloadTitle = null;
    target.tvDownloadSpeed = null;
    target.tvDownloadSize = null;
    target.tvDownloadTime = null;
    target.tvDownloadStatus = null;
    target.ivDownloadStatus = null;
    target.tvDownloadStatus2 = null;
    target.pbarDownloadProgress = null;
    target.tvDownloadUrl = null;
    target.tvPlayVideo = null;
    target.llytDownloadStatus = null;
    target.ivDownloadError = null;
  }
}
