/*
 * Connects the seven view fields of DownloadM3u8Fragment to the views of an inflated layout, and
 * later clears them. The constructor looks up each id under source and casts it to the field's
 * type, and unbind drops the fragment reference and sets every field back to null.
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

public class DownloadM3u8Fragment_ViewBinding implements Unbinder {
  public DownloadM3u8Fragment target;

  @UiThread
  public DownloadM3u8Fragment_ViewBinding(DownloadM3u8Fragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must hold all seven ids with matching view types; the
    // quoted text only names the field in the error raised when one is missing or of the wrong
    // type.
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
    DownloadM3u8Fragment target = this.target;
    // This guard makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call reaches the guard and throws
    // before touching the fragment again.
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
