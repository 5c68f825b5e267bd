/*
 * Connects the six view fields of DownloadListXunleiFragment to the views of an inflated layout,
 * and later clears them. The constructor looks up each id under source and casts it to the field's
 * type, and unbind drops the fragment reference and sets every field back to null.
 */
package pp.browser.lightning.view.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DownloadListXunleiFragment_ViewBinding implements Unbinder {
  public DownloadListXunleiFragment target;

  @UiThread
  public DownloadListXunleiFragment_ViewBinding(DownloadListXunleiFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all six ids with matching view types;
    // the quoted text only names the field in the error raised when one is missing or of the wrong
    // type.
    target.recyclerviewDownloadList = Utils.findRequiredViewAsType(source, R.id.recyclerview_download_list, "field 'recyclerviewDownloadList'", RecyclerView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", ProgressBar.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.tvRetry2 = Utils.findRequiredViewAsType(source, R.id.tv_retry2, "field 'tvRetry2'", TextView.class);
    target.viewRetry = Utils.findRequiredViewAsType(source, R.id.view_retry, "field 'viewRetry'", LinearLayout.class);
    target.layoutIngRetry = Utils.findRequiredViewAsType(source, R.id.layout_ing_retry, "field 'layoutIngRetry'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListXunleiFragment target = this.target;
    // This guard makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind call hits the guard
    // above.
    this.target = null;

    target.recyclerviewDownloadList = null;
    target.viewProgress = null;
    target.tvRetry = null;
    target.tvRetry2 = null;
    target.viewRetry = null;
    target.layoutIngRetry = null;
  }
}
