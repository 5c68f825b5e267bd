package pp.browser.lightning.view.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

/**
 * Connects LiteWebActivity's root layout and title to its fields and routes back-button clicks,
 * debounced, to onViewClicked. It keeps the back view so unbind can remove its listener, and
 * unbind may run only once.
 */
public class LiteWebActivity_ViewBinding implements Unbinder {
    public LiteWebActivity target;

    public View backView;

    @UiThread
    public LiteWebActivity_ViewBinding(final LiteWebActivity target, View source) {
        this.target = target;

        View view;
        target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiteWebActivity target = this.target;
        // A second unbind throws instead of touching the already-cleared backView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llytRoot = null;
        target.tvBarTitle = null;

        // Detaching the listener stops the back view from calling into the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
    }
}
