/*
 * Wires a DialogReading to the views inside its layout. The constructor looks up each required
 * view by id, stores typed references in the dialog's fields, and gives six views debounced click
 * listeners that all forward to the dialog's single onViewClicked method with the clicked view.
 * Views that are wired only for clicks are kept in this object's own view fields, so unbind can
 * later detach their listeners. unbind can succeed only once after construction: it clears the
 * dialog's fields and listeners and leaves the binding unusable.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DialogReading_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value here as a sign that it
     * has already run.
     */
    public DialogReading target;

    /**
     * Each view field below keeps a clicked view only so unbind can remove its listener; the three
     * layout ones have no matching field on the dialog.
     */
    public View viewTvCancel;

    public View viewIvReadingMode;

    public View viewIvReadingWhenStart;

    public View viewLlytNoReading;

    public View viewLlytReadingWhenStart;

    public View viewLlytAutoReading;

    @UiThread
    public DialogReading_ViewBinding(final DialogReading target, View source) {
        this.target = target;

        View view;
        // One lookup serves three uses: the typed field on the dialog, the stored view for unbind,
        // and the listener; castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the
        // main thread after an earlier click, so a rapid second tap does not reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound as fields but get no listener, so unbind only nulls them.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvWebName = Utils.findRequiredViewAsType(source, R.id.tv_webName, "field 'tvWebName'", TextView.class);
        target.tvWebUrl = Utils.findRequiredViewAsType(source, R.id.tv_webUrl, "field 'tvWebUrl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_reading_mode, "field 'ivReadingMode' and method 'onViewClicked'");
        target.ivReadingMode = Utils.castView(view, R.id.iv_reading_mode, "field 'ivReadingMode'", ImageView.class);
        viewIvReadingMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReadingMode = Utils.findRequiredViewAsType(source, R.id.tv_reading_mode, "field 'tvReadingMode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_reading_when_start, "field 'ivReadingWhenStart' and method 'onViewClicked'");
        target.ivReadingWhenStart = Utils.castView(view, R.id.iv_reading_when_start, "field 'ivReadingWhenStart'", ImageView.class);
        viewIvReadingWhenStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flytBg = Utils.findRequiredViewAsType(source, R.id.flyt_bg, "field 'flytBg'", FrameLayout.class);
        // Bound for clicks only; no dialog field receives this layout.
        view = Utils.findRequiredView(source, R.id.llyt_noReading, "method 'onViewClicked'");
        viewLlytNoReading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_readingWhenStart, "method 'onViewClicked'");
        viewLlytReadingWhenStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_autoReading, "method 'onViewClicked'");
        viewLlytAutoReading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogReading target = this.target;
        // Because the first call sets this.target to null, a second unbind throws here instead of
        // calling setOnClickListener on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.ivIcon = null;
        target.tvWebName = null;
        target.tvWebUrl = null;
        target.ivReadingMode = null;
        target.tvReadingMode = null;
        target.ivReadingWhenStart = null;
        target.flytBg = null;

        // Removing the listeners drops the views' references to listeners that capture the dialog,
        // so the dialog can be released even if the views outlive it.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewIvReadingMode.setOnClickListener(null);
        viewIvReadingMode = null;
        viewIvReadingWhenStart.setOnClickListener(null);
        viewIvReadingWhenStart = null;
        viewLlytNoReading.setOnClickListener(null);
        viewLlytNoReading = null;
        viewLlytReadingWhenStart.setOnClickListener(null);
        viewLlytReadingWhenStart = null;
        viewLlytAutoReading.setOnClickListener(null);
        viewLlytAutoReading = null;
    }
}
