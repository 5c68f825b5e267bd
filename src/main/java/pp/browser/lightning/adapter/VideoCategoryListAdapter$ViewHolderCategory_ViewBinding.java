/*
 * Fills the category header holder's three tag lists, its root layout and its more-control views
 * by looking each up by id in the row view, and nulls them all in unbind. Each lookup throws when
 * the id is missing or the view has another type. A layout that lacks one of these views therefore
 * fails as soon as the holder is built, not later as a null field.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class VideoCategoryListAdapter$ViewHolderCategory_ViewBinding implements Unbinder {
  public VideoCategoryListAdapter.ViewHolderCategory target;

  @UiThread
  public VideoCategoryListAdapter$ViewHolderCategory_ViewBinding(
      VideoCategoryListAdapter.ViewHolderCategory target, View source) {
    this.target = target;

    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rvArea, "field 'rvArea'", RecyclerView.class);
    target.rvYear = Utils.findRequiredViewAsType(source, R.id.rvYear, "field 'rvYear'", RecyclerView.class);
    target.llytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'llytRoot'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.llytMore = Utils.findRequiredViewAsType(source, R.id.llyt_more, "field 'llytMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryListAdapter.ViewHolderCategory target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvArea = null;
    target.rvYear = null;
    target.llytRoot = null;
    target.ivMore = null;
    target.llytMore = null;
  }
}
