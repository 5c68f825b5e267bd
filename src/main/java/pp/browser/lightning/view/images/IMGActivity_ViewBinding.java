/*
 * Connects an IMGActivity to its layout by setting its pager and toolbar fields from views found
 * by id. Unbind nulls both fields and may run only once.
 */
package pp.browser.lightning.view.images;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class IMGActivity_ViewBinding implements Unbinder {
  public IMGActivity target;

  @UiThread
  public IMGActivity_ViewBinding(IMGActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a ViewPager.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.gallery_pager, "field 'mPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMGActivity target = this.target;
    // A cleared target means unbind already ran, so a repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mToolbar = null;
  }
}
