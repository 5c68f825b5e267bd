/*
 * Connects VideoMainFragment to its inflated views: the constructor looks up each required view by
 * id, stores it in the matching fragment field, and sends clicks on the retry and search views to
 * onViewClicked through debouncing listeners. unbind reverses this once, clearing the fields and
 * removing both listeners.
 */
package pp.browser.lightning.view.reading.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import app.browser.lightning.R;

public class VideoMainFragment_ViewBinding implements Unbinder {
    public VideoMainFragment target;

    /**
     * Clickable views kept so unbind can detach their listeners; the search view has no fragment
     * field to reach it through.
     */
    public View view2131363146;
    public View view2131362141;

    @UiThread
    public VideoMainFragment_ViewBinding(final VideoMainFragment target, View source) {
        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'tablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", ProgressBar.class);
        // The retry view is both a bound field and a click target, so it is looked up once and
        // then cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.view_retry, "field 'viewRetry' and method 'onViewClicked'");
        target.viewRetry = Utils.castView(view, R.id.view_retry, "field 'viewRetry'", LinearLayout.class);
        view2131363146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutIngRetry = Utils.findRequiredViewAsType(source, R.id.layout_ing_retry, "field 'layoutIngRetry'", RelativeLayout.class);
        target.llytContent = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'llytContent'", LinearLayout.class);
        // The search view is only a click target, so it is looked up as a plain View with no cast.
        view = Utils.findRequiredView(source, R.id.search_view, "method 'onViewClicked'");
        view2131362141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoMainFragment target = this.target;
        // A second unbind finds target already null and throws instead of repeating the cleanup.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.viewProgress = null;
        target.viewRetry = null;
        target.layoutIngRetry = null;
        target.llytContent = null;

        view2131363146.setOnClickListener(null);
        view2131363146 = null;
        view2131362141.setOnClickListener(null);
        view2131362141 = null;
    }
}
