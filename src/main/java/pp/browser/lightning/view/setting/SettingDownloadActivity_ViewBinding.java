/*
 * Connects SettingDownloadActivity's fields and clicks to a view tree. The constructor looks up
 * each id in source and stores the typed views in the target's fields. It also attaches debouncing
 * listeners to four views, all of which forward to onViewClicked. unbind reverses this by clearing
 * those fields and listeners. Only one call to unbind is allowed, because the second finds target
 * null and throws.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class SettingDownloadActivity_ViewBinding implements Unbinder {
  public SettingDownloadActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners; two of them have
   * no field in the activity.
   */
  public View rlytDownPathView;

  public View ivBackView;

  public View defaultDownTypeView;

  public View m3u8DownTypeView;

  @UiThread
  public SettingDownloadActivity_ViewBinding(final SettingDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, using the description text to name the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.rlyt_down_path, "field 'rlytDownPath' and method 'onViewClicked'");
    target.rlytDownPath = Utils.castView(view, R.id.rlyt_down_path, "field 'rlytDownPath'", RelativeLayout.class);
    rlytDownPathView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap cannot, for example, open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDownPath = Utils.findRequiredViewAsType(source, R.id.tv_down_path, "field 'tvDownPath'", TextView.class);
    target.tvDefaultDownType = Utils.findRequiredViewAsType(source, R.id.tv_default_down_type, "field 'tvDefaultDownType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.tvM3u8DownType = Utils.findRequiredViewAsType(source, R.id.tv_m3u8_down_type, "field 'tvM3u8DownType'", TextView.class);
    // These views are only listened to, not stored on the target; the raw id must equal the case
    // label in onViewClicked.
    view = Utils.findRequiredView(source, 2131362647, "method 'onViewClicked'");
    defaultDownTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362655, "method 'onViewClicked'");
    m3u8DownTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails at the null check above instead of
    // touching views a second time.
    this.target = null;

    target.rlytDownPath = null;
    target.tvDownPath = null;
    target.tvDefaultDownType = null;
    target.ivBack = null;
    target.tvBarTitle = null;
    target.flytBanner = null;
    target.tvM3u8DownType = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    rlytDownPathView.setOnClickListener(null);
    rlytDownPathView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    defaultDownTypeView.setOnClickListener(null);
    defaultDownTypeView = null;
    m3u8DownTypeView.setOnClickListener(null);
    m3u8DownTypeView = null;
  }
}
