/*
 * Binds and clears the seven view fields of RecyclerFragment for ButterKnife. The constructor
 * looks up each id in the source view and stores the result in the target, and unbind sets every
 * field back to null.
 */
package pp.browser.lightning.common.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class RecyclerFragment_ViewBinding implements Unbinder {
    public RecyclerFragment target;

    @UiThread
    public RecyclerFragment_ViewBinding(RecyclerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, so the layout must contain all seven.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.viewProgress = Utils.findRequiredViewAsType(source, R.id.viewProgress, "field 'viewProgress'", ProgressBar.class);
        target.viewRetry = Utils.findRequiredViewAsType(source, R.id.viewRetry, "field 'viewRetry'", LinearLayout.class);
        target.layoutIngRetry = Utils.findRequiredViewAsType(source, R.id.layoutIngRetry, "field 'layoutIngRetry'", RelativeLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        target.tvRetry2 = Utils.findRequiredViewAsType(source, R.id.tvRetry2, "field 'tvRetry2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecyclerFragment target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at once.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.viewProgress = null;
        target.viewRetry = null;
        target.layoutIngRetry = null;
        target.tvRetry = null;
        target.tvRetry2 = null;
    }
}
