/*
 * Fills DialogShowQrPic's three view fields from a layout view and clears them again on unbind; no
 * listeners are attached, so unbind only nulls fields.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DialogShowQrPic_ViewBinding implements Unbinder {
    public DialogShowQrPic target;

    @UiThread
    public DialogShowQrPic_ViewBinding(DialogShowQrPic target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or if the view is of a different
        // type.
        target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.flytBg = Utils.findRequiredViewAsType(source, R.id.flyt_bg, "field 'flytBg'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogShowQrPic target = this.target;
        // A second unbind throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUrl = null;
        target.ivQr = null;
        target.flytBg = null;
    }
}
