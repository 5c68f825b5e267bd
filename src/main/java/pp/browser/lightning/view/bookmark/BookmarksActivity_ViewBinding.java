/*
 * Finds the activity's header, tab bar, pager, banner and title views in a root view and assigns
 * them to its fields. It also sends back-icon clicks to onViewClicked, and unbind reverses all of
 * this.
 */
package pp.browser.lightning.view.bookmark;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.just.agentweb.R;

import pp.browser.lightning.widget.NoScrollViewPager;

public class BookmarksActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    public BookmarksActivity target;

    /**
     * Kept apart from target.ivBack so unbind can still remove the listener after the target's
     * fields are nulled.
     */
    public View ivBackView;

    @UiThread
    public BookmarksActivity_ViewBinding(final BookmarksActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout, using the description string in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap triggers a
        // single back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookmarksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any repeated call hits the exception above.
        this.target = null;

        target.ivBack = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.flytBanner = null;
        target.tvName = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
