/*
 * Assigns BookmarksFragment's list, its two mode bars and seven clickable controls from a root
 * view. Every clickable control sends its click to one onViewClicked, which has to tell the
 * controls apart by the view it receives. unbind nulls all ten fields and detaches the seven
 * listeners through views stored here.
 */
package pp.browser.lightning.view.bookmark;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class BookmarksFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what makes a second unbind throw.
     */
    public BookmarksFragment target;

    /**
     * One stored view per clickable control, kept so unbind can detach listeners after the
     * target's fields are cleared.
     */
    public View llytBookmarkMoreView;
    public View tvCreateFolderView;
    public View tvEditBookmarkView;
    public View tvSelectAllView;
    public View tvMoveView;
    public View tvDelView;
    public View tvOkView;

    @UiThread
    public BookmarksFragment_ViewBinding(final BookmarksFragment target, View source) {
        this.target = target;

        View view;
        // Bound by type only, with no click handling.
        target.bookmarkListView = Utils.findRequiredViewAsType(source, R.id.bookmark_list_view, "field 'bookmarkListView'", RecyclerView.class);
        // Each clickable control follows the same four steps: find it, cast it into the target
        // field, store it here, and attach a debounced listener that calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.llyt_bookmark_more, "field 'llytBookmarkMore' and method 'onViewClicked'");
        target.llytBookmarkMore = Utils.castView(view, R.id.llyt_bookmark_more, "field 'llytBookmarkMore'", LinearLayout.class);
        llytBookmarkMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_folder, "field 'tvCreateFolder' and method 'onViewClicked'");
        target.tvCreateFolder = Utils.castView(view, R.id.tv_create_folder, "field 'tvCreateFolder'", TextView.class);
        tvCreateFolderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_bookmark, "field 'tvEditBookmark' and method 'onViewClicked'");
        target.tvEditBookmark = Utils.castView(view, R.id.tv_edit_bookmark, "field 'tvEditBookmark'", TextView.class);
        tvEditBookmarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with no listener; the field name is kept as it is spelled in the fragment.
        target.llytModeNomal = Utils.findRequiredViewAsType(source, R.id.llyt_mode_nomal, "field 'llytModeNomal'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_move, "field 'tvMove' and method 'onViewClicked'");
        target.tvMove = Utils.castView(view, R.id.tv_move, "field 'tvMove'", TextView.class);
        tvMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        tvDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with no listener, like llytModeNomal.
        target.llytModeEdit = Utils.findRequiredViewAsType(source, R.id.llyt_mode_edit, "field 'llytModeEdit'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local first because this.target is cleared on the next lines, and the
        // nulling below still needs it.
        BookmarksFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten target fields are nulled here, including the three bound without listeners, so
        // the fragment holds no views after unbinding.
        target.bookmarkListView = null;
        target.llytBookmarkMore = null;
        target.tvCreateFolder = null;
        target.tvEditBookmark = null;
        target.llytModeNomal = null;
        target.tvSelectAll = null;
        target.tvMove = null;
        target.tvDel = null;
        target.tvOk = null;
        target.llytModeEdit = null;

        // Listeners are removed through the stored views because the matching target fields are
        // already null; the stored views are then dropped too.
        llytBookmarkMoreView.setOnClickListener(null);
        llytBookmarkMoreView = null;
        tvCreateFolderView.setOnClickListener(null);
        tvCreateFolderView = null;
        tvEditBookmarkView.setOnClickListener(null);
        tvEditBookmarkView = null;
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        tvMoveView.setOnClickListener(null);
        tvMoveView = null;
        tvDelView.setOnClickListener(null);
        tvDelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
