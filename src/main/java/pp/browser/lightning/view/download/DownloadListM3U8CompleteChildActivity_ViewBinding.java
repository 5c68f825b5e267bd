/*
 * Binds the activity's list, refresh layout, history label, bar title and back button to views
 * found by ID in the inflated layout, and unbind clears them again. onCreate uses these fields
 * right after super.onCreate, so they must be bound by then. A missing or mismatched view stops
 * binding with an exception that names the field.
 */
package pp.browser.lightning.view.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class DownloadListM3U8CompleteChildActivity_ViewBinding implements Unbinder {
  public DownloadListM3U8CompleteChildActivity target;

  @UiThread
  public DownloadListM3U8CompleteChildActivity_ViewBinding(DownloadListM3U8CompleteChildActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListM3U8CompleteChildActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;
    target.tvHistory = null;
    target.tvBarTitle = null;
    target.ivBack = null;
  }
}
