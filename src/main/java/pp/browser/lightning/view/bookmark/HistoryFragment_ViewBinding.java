/*
 * Connects HistoryFragment to its layout: it stores the list, the normal-mode bar, the edit-mode
 * bar and four buttons in the fragment's fields. The edit, select-all, delete and OK buttons all
 * send taps to one onViewClicked, which tells them apart by view id. The four buttons are also
 * kept here so unbind can remove their listeners after it clears the fields.
 */
package pp.browser.lightning.view.bookmark;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  public View tvEditBookmarkView;

  public View tvSelectAllView;

  public View tvDelView;

  public View tvOkView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // The fragment's list field is filled from the bookmark_list_view id.
    target.histcoryListView = Utils.findRequiredViewAsType(source, R.id.bookmark_list_view, "field 'histcoryListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_bookmark, "field 'tvEditBookmark' and method 'onViewClicked'");
    target.tvEditBookmark = Utils.castView(view, R.id.tv_edit_bookmark, "field 'tvEditBookmark'", TextView.class);
    tvEditBookmarkView = view;
    // All four buttons share one callback through DebouncingOnClickListener, so a second tap right
    // after the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlytModeNomal and llytModeEdit are the two toolbars the fragment can switch between.
    target.rlytModeNomal = Utils.findRequiredViewAsType(source, R.id.rlyt_mode_nomal, "field 'rlytModeNomal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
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
    target.llytModeEdit = Utils.findRequiredViewAsType(source, R.id.llyt_mode_edit, "field 'llytModeEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind throws because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.histcoryListView = null;
    target.tvEditBookmark = null;
    target.rlytModeNomal = null;
    target.tvSelectAll = null;
    target.tvDel = null;
    target.tvOk = null;
    target.llytModeEdit = null;

    // Clearing each button's listener keeps a view that is still alive from calling onViewClicked
    // on a fragment that has been unbound.
    tvEditBookmarkView.setOnClickListener(null);
    tvEditBookmarkView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
