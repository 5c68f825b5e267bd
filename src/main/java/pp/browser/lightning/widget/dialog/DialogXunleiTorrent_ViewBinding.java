/*
 * Connects the views of a DialogXunleiTorrent layout to fields of the target object and routes
 * clicks on three views to its onViewClicked method, in ButterKnife's binding pattern. The
 * constructor looks up each view once by id, and unbind() later clears those fields and detaches
 * the listeners. The three clickable views are kept here so unbind can still reach them after the
 * target's fields are nulled.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DialogXunleiTorrent_ViewBinding implements Unbinder {
    public DialogXunleiTorrent target;
    /**
     * viewCheckOk has no matching field on the target, so this holder is the only reference kept
     * to it.
     */
    public View viewAllSelect;
    public View viewConfirm;
    public View viewCheckOk;

    @UiThread
    public DialogXunleiTorrent_ViewBinding(final DialogXunleiTorrent target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout missing any of these ids fails at bind time.
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        // The view is looked up as a plain View first, so the same reference can be cast into the
        // field and also given a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        this.viewAllSelect = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has
        // finished being handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share one handler, and the target tells them apart by the View
                // passed in.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.downloadTorrentRecyclerView = Utils.findRequiredViewAsType(source, R.id.download_torrent_recycler_view, "field 'downloadTorrentRecyclerView'", RecyclerView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.rlyt_confirm, "field 'rlytConfirm' and method 'onViewClicked'");
        target.rlytConfirm = Utils.castView(view2, R.id.rlyt_confirm, "field 'rlytConfirm'", RelativeLayout.class);
        this.viewConfirm = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);

        target.flytBg = Utils.findRequiredViewAsType(source, R.id.flyt_bg, "field 'flytBg'", FrameLayout.class);

        // This view is bound only for its click; the description string names no field.
        View view3 = Utils.findRequiredView(source, R.id.tv_check_ok, "method 'onViewClicked'");
        this.viewCheckOk = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogXunleiTorrent target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared first, and the local copy is used to null the view fields, so the
        // dialog object no longer holds its views through them.
        this.target = null;
        target.tvSize = null;
        target.tvAllSelect = null;
        target.tvTitle = null;
        target.downloadTorrentRecyclerView = null;
        target.tvConfirm = null;
        target.rlytConfirm = null;
        target.tvType = null;
        target.flytBg = null;

        // Removing the listeners drops the anonymous classes, each of which captured target.
        this.viewAllSelect.setOnClickListener(null);
        this.viewAllSelect = null;
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
        this.viewCheckOk.setOnClickListener(null);
        this.viewCheckOk = null;
    }
}
