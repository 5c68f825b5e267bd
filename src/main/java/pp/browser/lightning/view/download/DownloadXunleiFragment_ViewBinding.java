/*
 * Binds the download fragment's toolbar, tab and pager views from an inflated layout, then clears
 * them again. The constructor looks up each required view by id and type, and unbind sets the same
 * fields to null so the fragment keeps no view references; a second unbind throws.
 */
package pp.browser.lightning.view.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import app.browser.lightning.R;

public class DownloadXunleiFragment_ViewBinding implements Unbinder {
  public DownloadXunleiFragment target;

  @UiThread
  public DownloadXunleiFragment_ViewBinding(DownloadXunleiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when an id is missing or has another
    // type, so the layout and the fields must match.
    target.txtDownloadManager = Utils.findRequiredViewAsType(source, R.id.txt_download_manager, "field 'txtDownloadManager'", TextView.class);
    target.imgAddTask = Utils.findRequiredViewAsType(source, R.id.img_add_task, "field 'imgAddTask'", ImageView.class);
    target.imgAddMore = Utils.findRequiredViewAsType(source, R.id.img_add_more, "field 'imgAddMore'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewpagerDownload = Utils.findRequiredViewAsType(source, R.id.viewpager_download, "field 'viewpagerDownload'", ViewPager.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.rlytToolbar = Utils.findRequiredViewAsType(source, R.id.rlyt_toolbar, "field 'rlytToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadXunleiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call hit the check above.
    this.target = null;

    target.txtDownloadManager = null;
    target.imgAddTask = null;
    target.imgAddMore = null;
    target.tabLayout = null;
    target.viewpagerDownload = null;
    target.ivTopBack = null;
    target.rlytToolbar = null;
  }
}
