/*
 * Looks up the tab bar icons, labels, row containers and the pager in DownloadActivity's layout
 * and assigns them to the activity's fields. No listeners are attached here;
 * DownloadActivity.initView sets the tab clicks itself. unbind nulls every field it set, and
 * calling it a second time throws IllegalStateException.
 */
package pp.browser.lightning.view.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;
import pp.browser.lightning.widget.NoScrollViewPager;

public class DownloadActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null to mark the binding as cleared.
     */
    public DownloadActivity target;

    @UiThread
    public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong class; for example,
        // mViewPager must be a NoScrollViewPager in the layout.
        target.ivTabbarM3u8 = Utils.findRequiredViewAsType(source, R.id.ivTabbarM3u8, "field 'ivTabbarM3u8'", ImageView.class);
        target.ivTabbarBT = Utils.findRequiredViewAsType(source, R.id.ivTabbarBT, "field 'ivTabbarBT'", ImageView.class);
        target.ivTabbarFile = Utils.findRequiredViewAsType(source, R.id.ivTabbarFile, "field 'ivTabbarFile'", ImageView.class);
        target.tvTabbarM3u8 = Utils.findRequiredViewAsType(source, R.id.tvTabbarM3u8, "field 'tvTabbarM3u8'", TextView.class);
        target.tvTabbarBt = Utils.findRequiredViewAsType(source, R.id.tvTabbarBt, "field 'tvTabbarBt'", TextView.class);
        target.tvTabbarFile = Utils.findRequiredViewAsType(source, R.id.tvTabbarFile, "field 'tvTabbarFile'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.llytTabbarBt = Utils.findRequiredViewAsType(source, R.id.llytTabbarBt, "field 'llytTabbarBt'", LinearLayout.class);
        target.llytTabbarM3u8 = Utils.findRequiredViewAsType(source, R.id.llytTabbarM3u8, "field 'llytTabbarM3u8'", LinearLayout.class);
        target.llytTabbarFile = Utils.findRequiredViewAsType(source, R.id.llytTabbarFile, "field 'llytTabbarFile'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadActivity target = this.target;
        // Guards against unbinding twice, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTabbarM3u8 = null;
        target.ivTabbarBT = null;
        target.ivTabbarFile = null;
        target.tvTabbarM3u8 = null;
        target.tvTabbarBt = null;
        target.tvTabbarFile = null;
        target.mViewPager = null;
        target.llytTabbarBt = null;
        target.llytTabbarM3u8 = null;
        target.llytTabbarFile = null;
    }
}
