/*
 * Pop-up tools menu for the browser: a bound panel (llytTool) over a background view (viewToolBg),
 * wired to the hosting activity, which must implement BrowserController. init inflates the layout
 * and binds the views, so every other method relies on it having run from a constructor. Clicks go
 * through onViewClicked, which closes the menu through setToolsVisible and then calls a controller
 * method, flips a preference or starts a settings activity. When asked to open the menu,
 * setToolsVisible first refreshes the console, ad-flag and inspector entries from preferences and
 * the current tab, then shows or hides the panel and background, with or without animation.
 */
package pp.browser.lightning.widget.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.browser.lightning.ToolMenuAnimations;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.ActivityLauncher;
import app.browser.lightning.AppPreferences;
import pp.browser.lightning.data.bean.LoadLogAllParcel;
import app.browser.lightning.BrowserController;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.setting.JavaScriptActivity;
import pp.browser.lightning.view.setting.LoadLogActivity;
import pp.browser.lightning.view.setting.SettingWebSiteActivity;

public class ToolBarView extends LinearLayout {

    /**
     * 工具栏回调
     */
    public BrowserController callback;
    /**
     * Same object as callback, kept as a Context for starting activities and reading colours.
     */
    public Context context;

    /**
     * The views below are bound by ButterKnife in init and stay null until then.
     */
    @BindView(2131362257)
    public ImageView ivConsole;
    @BindView(2131362947)
    public TextView tvConsole;
    @BindView(2131362487)
    public LinearLayout llytTool;
    @BindView(2131362284)
    public ImageView ivInspector;
    @BindView(2131362239)
    public ImageView ivAdFlag;
    @BindView(2131362916)
    public TextView tvAdFlag;
    @BindView(2131362993)
    public TextView tvInspector;
    /**
     * Background behind the panel; its own id is in the click list, so tapping it closes the menu.
     */
    @BindView(2131363149)
    public View viewToolBg;

    /**
     * Both constructors call init, so callback is set and the views are bound before any other
     * method runs.
     */
    public ToolBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Each bound id maps to one case. Most cases close the menu with animation and then hand off
     * to the controller; cases that start an activity or hide the whole toolbar close it without
     * animation.
     */
    @OnClick({2131362428, 2131362423, 2131362453, 2131362472, 2131362367, 2131362452, 2131362446, 2131362371,
            2131362473, 2131363149, 2131362425, 2131362501, 2131362392, 2131362467, 2131362468, 2131362489})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131362467:
                setToolsVisible(false, true);
                callback.addBookmark();
                break;
            case 2131362453:
                setToolsVisible(false, true);
                callback.openHomepage();
                break;
            case 2131362472:
                setToolsVisible(false, true);
                callback.openHistory();
                break;
            case 2131362371:
                setToolsVisible(false, true);
                callback.openSettings();
                break;
            case 2131362501:
                setToolsVisible(false, true);
                callback.openDownloads();
                break;
            case 2131362446:
                // Hides the controller's toolbar, then removes the menu at once without animation.
                callback.hideToolbar();
                setToolsVisible(false, false);
                break;
            case 2131363149:
                // Tapping the background only closes the menu.
                setToolsVisible(false, true);
                break;
            case 2131362392:
                setToolsVisible(false, true);
                // The console toggle needs the "java" feature; when it is on, console_on is
                // flipped and the controller reloads the console, otherwise a toast asks the user
                // to enable JavaScript first.
                if (AppPreferences.isFeatureEnabled("java")) {
                    AppPreferences.putPreference("console_on",
                            !AppPreferences.isFeatureEnabled("console_on"));
                    callback.reloadConsole();
                } else {
                    new ToastHelper("请先启用JavaScript选项").toast.show();
                }
                break;
            case 2131362423:
                setToolsVisible(false, true);
                // Same "java" gate as the console toggle; without it only the toast is shown.
                if (AppPreferences.isFeatureEnabled("java")) {
                    callback.openInspector();
                } else {
                    new ToastHelper("请先启用JavaScript选项").toast.show();
                }
                break;
            case 2131362425:
                ActivityLauncher.launch(context, JavaScriptActivity.class);
                setToolsVisible(false, false);
                break;
            case 2131362468:
                setToolsVisible(false, true);
                callback.openReader();
                break;
            case 2131362473:
                // Acts only when the controller has a non-empty current URL, which is passed under
                // "key_string"; with no URL the menu stays open and nothing starts.
                if (!TextUtils.isEmpty(callback.getCurrentUrl())) {
                    Intent intent = new Intent(context, SettingWebSiteActivity.class);
                    intent.putExtra("key_string", callback.getCurrentUrl());
                    context.startActivity(intent);
                    setToolsVisible(false, false);
                }
                break;
            case 2131362428:
                // The menu closes even when there is no current tab, in which case no log screen
                // opens.
                setToolsVisible(false, false);
                if (callback.getCurrentTab().currentTab != null) {
                    LoadLogAllParcel logParcel = callback.getCurrentTab().currentTab.getLoadLog();
                    Intent intent = new Intent(context, LoadLogActivity.class);
                    // The cast makes this call the Parcelable overload of putExtra, under
                    // "key_parcel".
                    intent.putExtra("key_parcel", (Parcelable) logParcel);
                    context.startActivity(intent);
                }
                break;
            case 2131362489:
                setToolsVisible(false, true);
                callback.openShare();
                break;
            case 2131362452:
                // Starts capture with argument 0, then removes the menu without animation.
                IntentLauncher.openCapture(context, 0);
                setToolsVisible(false, false);
                break;
            case 2131362367:
                setToolsVisible(false, true);
                // Same "java" gate; startAdFlag is called with false.
                if (AppPreferences.isFeatureEnabled("java")) {
                    callback.startAdFlag(false);
                } else {
                    new ToastHelper("请先启用JavaScript选项").toast.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports only the panel's visibility; during an animated hide it still returns true until the
     * hide animation ends and sets GONE.
     */
    public boolean isToolBarVisible() {
        return llytTool.getVisibility() == VISIBLE;
    }

    public final void init(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the hosting Context implements
        // BrowserController.
        this.callback = (BrowserController) context;
        // Inflates the layout into this view and binds the annotated fields and click handler to
        // it.
        ButterKnife.bind(this, LinearLayout.inflate(getContext(), 2131558715, this));
    }

    /**
     * @param visible    是否可见
     * @param hasAnimate 是否动画显示
     */
    public final void setToolsVisible(boolean visible, final boolean hasAnimate) {
        // Entries are refreshed on every show request, even when the panel is already visible, so
        // they match the preference and tab at the time of the call.
        if (visible) {
            // console_on picks one of two colour and icon pairs for the console entry.
            if (AppPreferences.isFeatureEnabled("console_on")) {
                tvConsole.setTextColor(ContextCompat.getColor(context, 2131099673));
                ivConsole.setImageResource(2131231161);
            } else {
                tvConsole.setTextColor(ContextCompat.getColor(context, 2131100129));
                ivConsole.setImageResource(2131231160);
            }
            // With ad blocking on the current tab, adBlocked decides which of two colours goes to
            // the ad-flag text and which to the inspector text, swapped between the two branches;
            // with no tab or no ad blocking, both texts get the same colour, the ad flag takes its
            // not-blocked icon and the inspector its blocked-case icon.
            if (callback.getCurrentTab().currentTab != null && callback.getCurrentTab().currentTab.hasAdBlock) {
                if (!callback.getCurrentTab().currentTab.adBlocked) {
                    ivAdFlag.setImageResource(2131231192);
                    tvAdFlag.setTextColor(ContextCompat.getColor(context, 2131100129));
                    ivInspector.setImageResource(2131231169);
                    tvInspector.setTextColor(ContextCompat.getColor(context, 2131099673));
                } else {
                    ivAdFlag.setImageResource(2131231193);
                    tvAdFlag.setTextColor(ContextCompat.getColor(context, 2131099673));
                    ivInspector.setImageResource(2131231168);
                    tvInspector.setTextColor(ContextCompat.getColor(context, 2131100129));
                }
            } else {
                ivInspector.setImageResource(2131231168);
                tvInspector.setTextColor(ContextCompat.getColor(context, 2131100129));
                ivAdFlag.setImageResource(2131231192);
                tvAdFlag.setTextColor(ContextCompat.getColor(context, 2131100129));
            }
            // Showing an already visible panel stops here, after the refresh, so no animation
            // restarts.
            if (isToolBarVisible()) return;
            if (hasAnimate) {
                llytTool.clearAnimation();
                // The listener clears the finished show animation from the panel.
                llytTool.setAnimation(ToolMenuAnimations.createShowAnimation(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llytTool.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }));

                // The panel becomes VISIBLE at once; the animation plays over it.
                llytTool.setVisibility(VISIBLE);

                viewToolBg.clearAnimation();
                // The background is unclickable while it fades in over 200 ms (alpha 0 to 1), so a
                // tap during the fade cannot reach the close case; it turns clickable again when
                // the fade ends.
                Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        viewToolBg.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewToolBg.setClickable(true);
                        viewToolBg.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                Animation aniIn = new AlphaAnimation(0, 1f);
                aniIn.setDuration(200);
                aniIn.setAnimationListener(animationListener);
                viewToolBg.setAnimation(aniIn);
                viewToolBg.setVisibility(VISIBLE);
                // Returning skips the final setClickable, which the fade listener does instead.
                return;
            } else {
                llytTool.setVisibility(VISIBLE);
                viewToolBg.setVisibility(VISIBLE);
            }
        } else {
            // Hiding a panel that is already gone does nothing.
            if (!isToolBarVisible()) return;
            if (hasAnimate) {
                llytTool.clearAnimation();
                // The panel stays VISIBLE while the hide animation runs and becomes GONE only in
                // onAnimationEnd.
                llytTool.setAnimation(ToolMenuAnimations.createHideAnimation(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llytTool.setVisibility(GONE);
                        llytTool.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }));
                viewToolBg.clearAnimation();
                // The background fades from alpha 1 to 0 over 200 ms, unclickable meanwhile, and
                // becomes GONE and clickable again when the fade ends.
                Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        viewToolBg.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewToolBg.setClickable(true);
                        viewToolBg.setVisibility(GONE);
                        viewToolBg.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                Animation aniIn = new AlphaAnimation(1f, 0);
                aniIn.setDuration(200);
                aniIn.setAnimationListener(animationListener);
                viewToolBg.setAnimation(aniIn);
                return;
            } else {
                // Without animation, both views disappear at once.
                viewToolBg.setVisibility(GONE);
                llytTool.setVisibility(GONE);
            }
        }
        // Reached only by the non-animated paths, which leave the background clickable.
        viewToolBg.setClickable(true);
    }
}
