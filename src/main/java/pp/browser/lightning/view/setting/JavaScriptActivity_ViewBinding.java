/*
 * Binds the JavaScript settings screen's views to JavaScriptActivity. The constructor looks up
 * each required view by id and stores the typed ones in activity fields. Taps on four views (back,
 * bar OK, the auto-update option and the add-script row) go through debounced listeners to the
 * activity's onViewClicked. unbind clears the activity fields and detaches all four listeners, and
 * it throws if called twice.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;
import com.kyleduo.switchbutton.SwitchButton;

public class JavaScriptActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses it to detect a repeat call.
     */
    public JavaScriptActivity target;

    public View backView;

    public View barOkView;

    /**
     * The auto-update and add-script views are only click targets with no activity field, so these
     * references are what lets unbind remove their listeners.
     */
    public View autoUpdateView;

    public View addJsView;

    @UiThread
    public JavaScriptActivity_ViewBinding(
            JavaScriptActivity activity,
            View source) {
        this.target = activity;
        View view;
        // The switch, title, list, auto-update label and list background are looked up by type
        // only, with no listener attached.
        activity.switchJavascript = Utils.findRequiredViewAsType(source, R.id.switch_javascript, "field 'switchJavascript'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bar_ok, "field 'tvBarOk' and method 'onViewClicked'");
        activity.tvBarOk = Utils.castView(view, R.id.tv_bar_ok, "field 'tvBarOk'", TextView.class);
        barOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        activity.tvJSAutoUpdate = Utils.findRequiredViewAsType(source, R.id.tv_javascript_auto_update, "field 'tvJSAutoUpdate'", TextView.class);
        activity.llytRvBg = Utils.findRequiredViewAsType(source, R.id.llyt_rv_bg, "field 'llytRvBg'", LinearLayout.class);
        // The description names only the method, since no activity field receives this view;
        // findRequiredView uses it to describe the failure when the id is absent.
        view = Utils.findRequiredView(source, R.id.llyt_opt_auto_update, "method 'onViewClicked'");
        autoUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_add_js, "method 'onViewClicked'");
        addJsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JavaScriptActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.switchJavascript = null;
        activity.ivBack = null;
        activity.tvBarTitle = null;
        activity.tvBarOk = null;
        activity.rvList = null;
        activity.tvJSAutoUpdate = null;
        activity.llytRvBg = null;

        // Listeners are removed through the stored references because two of these views have no
        // activity field, and the fields for the other two were already nulled above.
        backView.setOnClickListener(null);
        backView = null;
        barOkView.setOnClickListener(null);
        barOkView = null;
        autoUpdateView.setOnClickListener(null);
        autoUpdateView = null;
        addJsView.setOnClickListener(null);
        addJsView = null;
    }
}
