/*
 * Wires the search-engine settings screen's views into an existing SettingSearchEngineActivity and
 * later tears that wiring down. The constructor finds each view by id in the source view, casts it
 * to the field's declared type and stores it on the target. Every engine row, the custom row and
 * the back arrow also get a debouncing click listener that forwards to target.onViewClicked, so a
 * single handler tells clicks apart by view id. The clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after it has cleared the target's view fields.
 * unbind may run only once per binding.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

/**
 * Holds the target plus one extra reference per clickable view; unbind releases all of them, and a
 * null target marks the binding as spent.
 */
public class SettingSearchEngineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it for null to detect a second call.
   */
  public SettingSearchEngineActivity target;

  /**
   * Each *Click field keeps the untyped View that received a listener, because unbind clears the
   * target's typed fields first and still needs these references to remove the listeners.
   */
  public View ivBackClick;

  public View rlytGoogleClick;

  public View rlytBingClick;

  public View rlytToutiaoClick;

  public View rlytBaiduClick;

  public View rlytSogouClick;

  public View rlytSmClick;

  public View rlyt360Click;

  public View rlytZhihuClick;

  public View rlytQuarkClick;

  public View llytCustomClick;

  /**
   * Must run on the main thread because it touches views. If an id is missing from source,
   * findRequiredView throws an exception naming the field, so a layout edit that drops an id makes
   * construction fail instead of leaving a null field.
   */
  @UiThread
  public SettingSearchEngineActivity_ViewBinding(SettingSearchEngineActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped View is fetched once, cast into the target's
    // typed field, then stored in a *Click field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a rapid double
    // tap reaches onViewClicked once; the clicked view is passed on so the handler can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title and action text views get no listener, so they are found and cast in one step.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarOk = Utils.findRequiredViewAsType(source, R.id.tv_bar_ok, "field 'tvBarOk'", TextView.class);
    // Each engine has an ImageView that is only bound, and a RelativeLayout row that is both bound
    // and made clickable.
    target.ivGoogle = Utils.findRequiredViewAsType(source, R.id.iv_google, "field 'ivGoogle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_google, "field 'rlytGoogle' and method 'onViewClicked'");
    target.rlytGoogle = Utils.castView(view, R.id.rlyt_google, "field 'rlytGoogle'", RelativeLayout.class);
    rlytGoogleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBing = Utils.findRequiredViewAsType(source, R.id.iv_bing, "field 'ivBing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_bing, "field 'rlytBing' and method 'onViewClicked'");
    target.rlytBing = Utils.castView(view, R.id.rlyt_bing, "field 'rlytBing'", RelativeLayout.class);
    rlytBingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivToutiao = Utils.findRequiredViewAsType(source, R.id.iv_toutiao, "field 'ivToutiao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_toutiao, "field 'rlytToutiao' and method 'onViewClicked'");
    target.rlytToutiao = Utils.castView(view, R.id.rlyt_toutiao, "field 'rlytToutiao'", RelativeLayout.class);
    rlytToutiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBaidu = Utils.findRequiredViewAsType(source, R.id.iv_baidu, "field 'ivBaidu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_baidu, "field 'rlytBaidu' and method 'onViewClicked'");
    target.rlytBaidu = Utils.castView(view, R.id.rlyt_baidu, "field 'rlytBaidu'", RelativeLayout.class);
    rlytBaiduClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSogou = Utils.findRequiredViewAsType(source, R.id.iv_sogou, "field 'ivSogou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_sogou, "field 'rlytSogou' and method 'onViewClicked'");
    target.rlytSogou = Utils.castView(view, R.id.rlyt_sogou, "field 'rlytSogou'", RelativeLayout.class);
    rlytSogouClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSm = Utils.findRequiredViewAsType(source, R.id.iv_sm, "field 'ivSm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_sm, "field 'rlytSm' and method 'onViewClicked'");
    target.rlytSm = Utils.castView(view, R.id.rlyt_sm, "field 'rlytSm'", RelativeLayout.class);
    rlytSmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv360 = Utils.findRequiredViewAsType(source, R.id.iv_360, "field 'iv360'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_360, "field 'rlyt360' and method 'onViewClicked'");
    target.rlyt360 = Utils.castView(view, R.id.rlyt_360, "field 'rlyt360'", RelativeLayout.class);
    rlyt360Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivZhihu = Utils.findRequiredViewAsType(source, R.id.iv_zhihu, "field 'ivZhihu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_zhihu, "field 'rlytZhihu' and method 'onViewClicked'");
    target.rlytZhihu = Utils.castView(view, R.id.rlyt_zhihu, "field 'rlytZhihu'", RelativeLayout.class);
    rlytZhihuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivQuark = Utils.findRequiredViewAsType(source, R.id.iv_quark, "field 'ivQuark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_quark, "field 'rlytQuark' and method 'onViewClicked'");
    target.rlytQuark = Utils.castView(view, R.id.rlyt_quark, "field 'rlytQuark'", RelativeLayout.class);
    rlytQuarkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The custom entry has an extra TextView, and its clickable container is a LinearLayout, so
    // its cast below uses that type.
    target.ivCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
    target.tvCustom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyt_custom, "field 'llytCustom' and method 'onViewClicked'");
    target.llytCustom = Utils.castView(view, R.id.llyt_custom, "field 'llytCustom'", LinearLayout.class);
    llytCustomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound last and without a listener; nothing in this class reads it.
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
  }

  /**
   * Releases the target's view references and then the listeners; a second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the clearing below still reach the
    // activity while the binding is already marked as spent.
    SettingSearchEngineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views; any later access to these
    // fields from the activity sees null.
    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;
    target.ivGoogle = null;
    target.rlytGoogle = null;
    target.ivBing = null;
    target.rlytBing = null;
    target.ivToutiao = null;
    target.rlytToutiao = null;
    target.ivBaidu = null;
    target.rlytBaidu = null;
    target.ivSogou = null;
    target.rlytSogou = null;
    target.ivSm = null;
    target.rlytSm = null;
    target.iv360 = null;
    target.rlyt360 = null;
    target.ivZhihu = null;
    target.rlytZhihu = null;
    target.ivQuark = null;
    target.rlytQuark = null;
    target.ivCustom = null;
    target.tvCustom = null;
    target.llytCustom = null;
    target.flytBanner = null;

    // Each anonymous listener captures the target activity, so removing it stops the views from
    // keeping the activity reachable.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    rlytGoogleClick.setOnClickListener(null);
    rlytGoogleClick = null;
    rlytBingClick.setOnClickListener(null);
    rlytBingClick = null;
    rlytToutiaoClick.setOnClickListener(null);
    rlytToutiaoClick = null;
    rlytBaiduClick.setOnClickListener(null);
    rlytBaiduClick = null;
    rlytSogouClick.setOnClickListener(null);
    rlytSogouClick = null;
    rlytSmClick.setOnClickListener(null);
    rlytSmClick = null;
    rlyt360Click.setOnClickListener(null);
    rlyt360Click = null;
    rlytZhihuClick.setOnClickListener(null);
    rlytZhihuClick = null;
    rlytQuarkClick.setOnClickListener(null);
    rlytQuarkClick = null;
    llytCustomClick.setOnClickListener(null);
    llytCustomClick = null;
  }
}
