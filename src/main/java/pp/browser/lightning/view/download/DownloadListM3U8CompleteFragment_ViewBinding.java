/*
 * Fills the fragment's three view fields from a layout view and clears them again on unbind. The
 * constructor throws if any id is missing or has the wrong type, and unbind may run only once.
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

public class DownloadListM3U8CompleteFragment_ViewBinding implements Unbinder {
  public DownloadListM3U8CompleteFragment target;

  @UiThread
  public DownloadListM3U8CompleteFragment_ViewBinding(
      DownloadListM3U8CompleteFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llytEmpty = Utils.findRequiredViewAsType(source, R.id.llyt_empty, "field 'llytEmpty'", LinearLayout.class);
    target.llytContent = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'llytContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListM3U8CompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above, and nulling the fields
    // drops the fragment's references to the views.
    this.target = null;

    target.rvContent = null;
    target.llytEmpty = null;
    target.llytContent = null;
  }
}
