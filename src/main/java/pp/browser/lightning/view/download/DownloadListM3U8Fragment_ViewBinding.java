/*
 * Finds the list view and the empty-state view by id in the inflated layout and stores them in the
 * fragment's fields. findRequiredViewAsType fails if either view is missing or has another type.
 * unbind clears those fields and the stored target.
 */
package pp.browser.lightning.view.download;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DownloadListM3U8Fragment_ViewBinding implements Unbinder {
  public DownloadListM3U8Fragment target;

  @UiThread
  public DownloadListM3U8Fragment_ViewBinding(DownloadListM3U8Fragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llytEmpty = Utils.findRequiredViewAsType(source, R.id.llyt_empty, "field 'llytEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListM3U8Fragment target = this.target;
    // A second unbind throws here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.llytEmpty = null;
  }
}
