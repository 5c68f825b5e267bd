/*
 * Looks up the views of the bulk-file scan screen and stores them in BtFileScanActivity's fields,
 * then sends clicks on the cancel button, the bar OK text and the back icon to the activity's
 * onViewClicked. The constructor finds and casts each required view from the source tree. It also
 * keeps the three clickable views in its own fields so that unbind can detach their listeners.
 * unbind clears the activity's view fields and those listeners, and calling it a second time
 * throws IllegalStateException.
 */
package pp.browser.lightning.view.download;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class BtFileScanActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets this to null, which marks the binding as
     * already cleared.
     */
    public BtFileScanActivity target;

    /**
     * This field and the next two keep the clickable views so unbind can remove their listeners
     * after the activity's fields are cleared.
     */
    public View btnCancelView;

    public View tvBarOkView;

    public View ivBackView;

    @UiThread
    public BtFileScanActivity_ViewBinding(final BtFileScanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without any of these ids fails at bind time rather than with a null later.
        target.listFiles = Utils.findRequiredViewAsType(source, R.id.listFiles, "field 'listFiles'", RecyclerView.class);
        target.tvScanCout = Utils.findRequiredViewAsType(source, R.id.tvScanCout, "field 'tvScanCout'", TextView.class);
        target.tvScanPath = Utils.findRequiredViewAsType(source, R.id.tvScanPath, "field 'tvScanPath'", TextView.class);
        // The description names both the field and the click method, so an error for a missing
        // view says what depended on it.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its reset,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share onViewClicked, so the handler must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.llytScan = Utils.findRequiredViewAsType(source, R.id.llytScan, "field 'llytScan'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvBarOk, "field 'tvBarOk' and method 'onViewClicked'");
        target.tvBarOk = Utils.castView(view, R.id.tvBarOk, "field 'tvBarOk'", TextView.class);
        tvBarOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BtFileScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind hits the guard above.
        this.target = null;

        target.listFiles = null;
        target.tvScanCout = null;
        target.tvScanPath = null;
        target.btnCancel = null;
        target.llytScan = null;
        target.tvBarOk = null;
        target.ivBack = null;
        target.tvBarTitle = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        tvBarOkView.setOnClickListener(null);
        tvBarOkView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
