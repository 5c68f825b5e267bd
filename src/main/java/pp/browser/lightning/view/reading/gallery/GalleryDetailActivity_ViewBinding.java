/*
 * Butter Knife binding that fills GalleryDetailActivity's view fields from a root view and later
 * clears them. The constructor looks up each id under the given source view, checks the view's
 * type and stores it in the activity. unbind reverses this by nulling the same fields. The two
 * stay paired: one binding is made per source view, and unbind may run only once, after which the
 * activity's view fields are null.
 */
package pp.browser.lightning.view.reading.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.browser.lightning.R;

public class GalleryDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. unbind sets it to null, and a later unbind call uses that
   * null to detect the repeat.
   */
  public GalleryDetailActivity target;

  @UiThread
  public GalleryDetailActivity_ViewBinding(GalleryDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: Utils.findRequiredViewAsType throws if the id is missing under
    // source or the view is not of the given class, and the quoted field name goes into that error
    // message. Any field added here needs a matching null assignment in unbind.
    target.ivCoverMask = Utils.findRequiredViewAsType(source, R.id.iv_cover_mask, "field 'ivCoverMask'", ImageView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", NestedScrollView.class);
    target.llytPb = Utils.findRequiredViewAsType(source, R.id.llyt_pb, "field 'llytPb'", LinearLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvScreenshots = Utils.findRequiredViewAsType(source, R.id.rv_screenshots, "field 'rvScreenshots'", RecyclerView.class);
    target.tvScreenshotsEmpty = Utils.findRequiredViewAsType(source, R.id.tv_screenshots_empty, "field 'tvScreenshotsEmpty'", TextView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.flytNative = Utils.findRequiredViewAsType(source, R.id.flyt_native, "field 'flytNative'", FrameLayout.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryDetailActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer points at the old view hierarchy once
    // it is unbound.
    target.ivCoverMask = null;
    target.ivTopBg = null;
    target.mContent = null;
    target.llytPb = null;
    target.mFab = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.appBar = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rvScreenshots = null;
    target.tvScreenshotsEmpty = null;
    target.flytBanner = null;
    target.flytNative = null;
    target.tvWeb = null;
    target.toolbarLayout = null;
    target.root = null;
  }
}
