/*
 * Connects a DialogXunleiOperate to its layout. The constructor resolves each required id, assigns
 * typed views to the dialog's fields, and gives nine views a debounced listener that forwards
 * every click to the dialog's one onViewClicked method with the clicked view. Three clickable
 * views (llyt_addCloud, tv_completely, tv_delCloudFile) have no dialog field and are held only by
 * this binding. unbind reverses both steps once: it nulls the dialog's nine fields, detaches all
 * nine listeners, and drops the target so a repeat call throws.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DialogXunleiOperate_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are gone.
     */
    public DialogXunleiOperate target;

    /**
     * These view fields exist so unbind can reach each clicked view and remove its listener,
     * including the views the dialog holds no field for.
     */
    public View viewTvCopyUrl;

    public View viewTvReDown;

    public View viewTvDelFile;

    public View viewTvCancel;

    public View viewLlytPlay;

    public View viewLlytPreview;

    public View viewLlytAddCloud;

    public View viewTvCompletely;

    public View viewTvDelCloudFile;

    @UiThread
    public DialogXunleiOperate_ViewBinding(final DialogXunleiOperate target, View source) {
        this.target = target;

        View view;
        // llytAdd is bound without a listener, so unbind only nulls it.
        target.llytAdd = Utils.findRequiredViewAsType(source, R.id.llyt_add, "field 'llytAdd'", LinearLayout.class);
        // One lookup serves three uses: the typed field on the dialog, the stored view for unbind,
        // and the listener.
        view = Utils.findRequiredView(source, R.id.tvCopyUrl, "field 'tvCopyUrl' and method 'onViewClicked'");
        target.tvCopyUrl = Utils.castView(view, R.id.tvCopyUrl, "field 'tvCopyUrl'", TextView.class);
        viewTvCopyUrl = view;
        // The debouncing listener ignores a click that arrives before it re-enables itself on the
        // main thread, so a rapid second tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reDown, "field 'tvReDown' and method 'onViewClicked'");
        target.tvReDown = Utils.castView(view, R.id.tv_reDown, "field 'tvReDown'", TextView.class);
        viewTvReDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delFile, "field 'tvDelFile' and method 'onViewClicked'");
        target.tvDelFile = Utils.castView(view, R.id.tv_delFile, "field 'tvDelFile'", TextView.class);
        viewTvDelFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like llytAdd, llytDel is bound as a field only and has no click handling.
        target.llytDel = Utils.findRequiredViewAsType(source, R.id.llyt_del, "field 'llytDel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llytPlay and llytPreview are both fields and click sources; castView throws if either
        // one is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.llyt_play, "field 'llytPlay' and method 'onViewClicked'");
        target.llytPlay = Utils.castView(view, R.id.llyt_play, "field 'llytPlay'", LinearLayout.class);
        viewLlytPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_preview, "field 'llytPreview' and method 'onViewClicked'");
        target.llytPreview = Utils.castView(view, R.id.llyt_preview, "field 'llytPreview'", LinearLayout.class);
        viewLlytPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flytBg = Utils.findRequiredViewAsType(source, R.id.flyt_bg, "field 'flytBg'", FrameLayout.class);
        // This view is for clicks only: no dialog field is assigned, so this binding's own field
        // is the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.llyt_addCloud, "method 'onViewClicked'");
        viewLlytAddCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_completely, "method 'onViewClicked'");
        viewTvCompletely = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delCloudFile, "method 'onViewClicked'");
        viewTvDelCloudFile = view;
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
        DialogXunleiOperate target = this.target;
        // The null check makes a second unbind fail at once rather than calling setOnClickListener
        // on view fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llytAdd = null;
        target.tvCopyUrl = null;
        target.tvReDown = null;
        target.tvDelFile = null;
        target.llytDel = null;
        target.tvCancel = null;
        target.llytPlay = null;
        target.llytPreview = null;
        target.flytBg = null;

        // Detaching the listeners removes the views' hold on listeners that capture the dialog,
        // which lets the dialog be collected if the views stay alive.
        viewTvCopyUrl.setOnClickListener(null);
        viewTvCopyUrl = null;
        viewTvReDown.setOnClickListener(null);
        viewTvReDown = null;
        viewTvDelFile.setOnClickListener(null);
        viewTvDelFile = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewLlytPlay.setOnClickListener(null);
        viewLlytPlay = null;
        viewLlytPreview.setOnClickListener(null);
        viewLlytPreview = null;
        viewLlytAddCloud.setOnClickListener(null);
        viewLlytAddCloud = null;
        viewTvCompletely.setOnClickListener(null);
        viewTvCompletely = null;
        viewTvDelCloudFile.setOnClickListener(null);
        viewTvDelCloudFile = null;
    }
}
