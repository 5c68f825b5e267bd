/*
 * Looks up each view SearchHitView uses in its inflated layout, stores it in that view's fields,
 * and wires the three clickable views to its onViewClicked through debouncing listeners. Each
 * clickable view is also kept in this object so unbind can detach its listener. unbind then clears
 * every field and may run only once.
 */
package pp.browser.lightning.widget.browser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class SearchHitView_ViewBinding implements Unbinder {
  public SearchHitView target;

  public View viewGoClipboard;

  public View viewCopyUrl;

  public View viewEditUrl;

  /**
   * Must run on the UI thread after the layout is inflated. A missing view, or one of the wrong
   * type, makes the lookup throw, with the quoted description naming the field or method.
   */
  @UiThread
  public SearchHitView_ViewBinding(final SearchHitView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.llytCopyUrl = Utils.findRequiredViewAsType(source, R.id.llyt_copy_url, "field 'llytCopyUrl'", LinearLayout.class);
    target.tvClipboardUrl = Utils.findRequiredViewAsType(source, R.id.tv_ClipboardUrl, "field 'tvClipboardUrl'", TextView.class);
    // The go-clipboard row is both a bound field and a click target, so it is found once, then
    // cast and stored.
    view = Utils.findRequiredView(source, R.id.llyt_go_clipboard, "field 'llytGoClipboard' and method 'onViewClicked'");
    target.llytGoClipboard = Utils.castView(view, R.id.llyt_go_clipboard, "field 'llytGoClipboard'", LinearLayout.class);
    viewGoClipboard = view;
    // The debouncing listener ignores further clicks until the main thread runs a posted
    // re-enable, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewLineCopy = Utils.findRequiredView(source, R.id.view_line_copy, "field 'viewLineCopy'");
    target.viewLineClipboard = Utils.findRequiredView(source, R.id.view_line_clipboard, "field 'viewLineClipboard'");
    target.llytSearchHint = Utils.findRequiredViewAsType(source, R.id.llyt_search_hint, "field 'llytSearchHint'", LinearLayout.class);
    target.rvFuzzy = Utils.findRequiredViewAsType(source, R.id.rv_fuzzy, "field 'rvFuzzy'", RecyclerView.class);
    // The copy and edit buttons have no fields on the target. They are kept only here, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_copy_url, "method 'onViewClicked'");
    viewCopyUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_url, "method 'onViewClicked'");
    viewEditUrl = view;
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
    SearchHitView target = this.target;
    // A second unbind fails, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUrl = null;
    target.llytCopyUrl = null;
    target.tvClipboardUrl = null;
    target.llytGoClipboard = null;
    target.viewLineCopy = null;
    target.viewLineClipboard = null;
    target.llytSearchHint = null;
    target.rvFuzzy = null;

    // Listeners are removed so these views no longer hold a reference back to the target.
    viewGoClipboard.setOnClickListener(null);
    viewGoClipboard = null;
    viewCopyUrl.setOnClickListener(null);
    viewCopyUrl = null;
    viewEditUrl.setOnClickListener(null);
    viewEditUrl = null;
  }
}
