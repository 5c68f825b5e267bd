/*
 * Binds a UrlIndicatorView to its layout. The constructor sets the search and tvAdbNum fields and
 * routes clicks on tvAdbNum to onViewClicked; unbind clears both and may run only once.
 */
package pp.browser.lightning.widget.browser;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UrlIndicatorView_ViewBinding implements Unbinder {
    public UrlIndicatorView target;

    public View view2131362918;

    @UiThread
    public UrlIndicatorView_ViewBinding(final UrlIndicatorView target, View source) {
        this.target = target;

        View view;
        target.search = Utils.findRequiredViewAsType(source, 2131362706, "field 'search'",
                SearchView.class);
        view = Utils.findRequiredView(source, 2131362918,
                "field 'tvAdbNum' and method 'onViewClicked'");
        // The view is looked up once, cast for the field and kept untyped for the listener;
        // castView throws IllegalStateException if it is not a TextView.
        target.tvAdbNum = Utils.castView(view, 2131362918, "field 'tvAdbNum'",
                TextView.class);
        view2131362918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UrlIndicatorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.tvAdbNum = null;

        // Detaching the listener ends the view's hold on target, which the anonymous listener
        // captured.
        view2131362918.setOnClickListener(null);
        view2131362918 = null;
    }
}
