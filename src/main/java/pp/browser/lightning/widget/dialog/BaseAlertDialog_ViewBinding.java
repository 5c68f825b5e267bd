/*
 * Binding is one pass in the constructor: each view is found by id under the source view, cast to
 * its field's type and stored on the dialog. unbind undoes it, dropping the dialog reference and
 * then nulling the same fields.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

/**
 * Binds the eight fields of BaseAlertDialog from dialog_alert. No view gets a click listener here;
 * the dialog sets its own, so unbind only has to null the fields.
 */
public class BaseAlertDialog_ViewBinding implements Unbinder {
    public BaseAlertDialog target;

    @UiThread
    public BaseAlertDialog_ViewBinding(BaseAlertDialog target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws here, so the
        // layout must keep all eight ids with these types.
        target.flytBg = Utils.findRequiredViewAsType(source, R.id.flytBg, "field 'flytBg'", FrameLayout.class);
        target.flytView = Utils.findRequiredViewAsType(source, R.id.flytView, "field 'flytView'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Despite its name, listView must be a RecyclerView in the layout.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseAlertDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first; the fields are then reset through the local copy, so the
        // binding no longer holds the dialog.
        this.target = null;

        target.flytBg = null;
        target.flytView = null;
        target.tvTitle = null;
        target.listView = null;
        target.tvMsg = null;
        target.tvOk = null;
        target.tvCancel = null;
        target.ivIcon = null;
    }
}
