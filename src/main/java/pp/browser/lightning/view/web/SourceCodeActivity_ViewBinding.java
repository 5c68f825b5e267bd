/*
 * Connects SourceCodeActivity's annotated fields and its single click handler to views found under
 * a given root view. The constructor assigns each field by id and registers a debounced listener
 * on each of the six clickable views, all routed to onViewClicked. It keeps those views so unbind
 * can detach the listeners later. unbind is meant to run once after construction, and a second
 * call throws.
 */
package pp.browser.lightning.view.web;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.R;

import pp.browser.lightning.widget.codeView.CodeWebView;

public class SourceCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    public SourceCodeActivity target;

    /**
     * These views are held only so unbind can remove their click listeners.
     */
    public View tvBarOkView;
    public View closeView;
    public View searchOpenView;
    public View searchCloseView;
    public View prevView;
    public View nextView;

    @UiThread
    public SourceCodeActivity_ViewBinding(final SourceCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.codeView = Utils.findRequiredViewAsType(source,R.id.code_view,"field 'codeView'",CodeWebView.class);
        // tv_ok is both a bound field and a click target, so it is looked up once, then cast for
        // the field and given a listener.
        view = Utils.findRequiredView(source,R.id.tv_ok,"field 'tvBarOk' and method 'onViewClicked'");
        target.tvBarOk = Utils.castView(view,R.id.tv_ok,"field 'tvBarOk'",TextView.class);
        tvBarOkView = view;
        // The debouncing listener drops rapid repeat clicks, so one quick double tap does not
        // toggle wrapping twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.searchBar = Utils.findRequiredViewAsType(source,R.id.search_bar,"field 'searchBar'",LinearLayout.class);
        target.searchQuery = Utils.findRequiredViewAsType(source,R.id.searchQuery,"field 'searchQuery'",EditText.class);
        target.tvSearchCount = Utils.findRequiredViewAsType(source,R.id.tv_search_count,"field 'tvSearchCount'",TextView.class);

        // iv_back has no field; only its click is bound, and the view is kept in closeView for
        // unbind.
        view = Utils.findRequiredView(source,R.id.iv_back,"method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_search,"method 'onViewClicked'");
        searchOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_close_search,"method 'onViewClicked'");
        searchCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_prev,"method 'onViewClicked'");
        prevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_next,"method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SourceCodeActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released after unbind.
        target.codeView = null;
        target.tvBarOk = null;
        target.searchBar = null;
        target.searchQuery = null;
        target.tvSearchCount = null;

        // Removing each listener releases the anonymous listener classes, which hold a reference
        // to the activity.
        tvBarOkView.setOnClickListener(null);
        tvBarOkView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        searchOpenView.setOnClickListener(null);
        searchOpenView = null;
        searchCloseView.setOnClickListener(null);
        searchCloseView = null;
        prevView.setOnClickListener(null);
        prevView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
