/*
 * A bottom browser bar with a slide-up tab list and back, forward, home, settings and tab buttons,
 * all wired to the BrowserController that the hosting Context must be. Construction inflates the
 * layout, binds views and click handlers with ButterKnife and attaches a TabsAdapter. The tab
 * button copies the controller's tab model into that adapter and toggles the panel.
 * setTabsBarVisible animates the panel and a mask view together, and hiding also resets the
 * two-step close-all control. The forward button's state combines forwardEnabled from
 * setForwardEnable with isCurrentPage from updateForwardButton, and each setter keeps the other's
 * effect.
 */
package pp.browser.lightning.widget.browser;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import app.browser.lightning.R;
import pp.browser.lightning.adapter.TabsAdapter;
import app.browser.lightning.BrowserController;
import app.browser.lightning.UiUtils;
import app.browser.lightning.TabItem;
import pp.browser.lightning.widget.dialog.DialogMenu;

public class TabsBarView extends LinearLayout {

    @BindView(R.id.llyt_tabs)
    public LinearLayout llytTabs;
    @BindView(R.id.tv_tab_count)
    public TextView tvTabCount;
    @BindView(R.id.ibtn_tab)
    public ImageButton ibtnTab;

    @BindView(R.id.view_mask)
    public View viewMask;
    @BindView(R.id.llyt_close)
    public LinearLayout llytClose;
    @BindView(R.id.llyt_close_all)
    public LinearLayout llytCloseAll;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_privacy)
    public ImageView ivPrivacy;
    @BindView(R.id.tv_close_all)
    public TextView tvCloseAll;

    @BindView(R.id.rlyt_new_tab)
    public RelativeLayout rlytNewTab;
    @BindView(R.id.rlyt_privacy)
    public RelativeLayout rlytPrivacy;
    @BindView(R.id.ibtn_back)
    public ImageButton ibtnBack;
    @BindView(R.id.ibtn_forward)
    public ImageButton ibtnForward;
    @BindView(R.id.ibtn_setting)
    public ImageButton ibtnSetting;
    @BindView(R.id.ibtn_home)
    public ImageButton ibtnHome;
    @BindView(R.id.llyt_bottom_bar)
    public LinearLayout llytBottomBar;

    @BindView(R.id.tabs_list)
    public RecyclerView tabsList;

    /**
     * Created in initView and refilled by updateTabs; its tabs list is cleared and refilled in
     * place rather than replaced.
     */
    public TabsAdapter tabsAdapter;

    /**
     * The last value passed to setForwardEnable; updateForwardButton falls back to it when
     * isCurrentPage is false.
     */
    public boolean forwardEnabled;
    /**
     * While true, the forward button stays enabled whatever forwardEnabled says, and a forward
     * click calls goForwardUrl instead of goForward.
     */
    public boolean isCurrentPage;

    public Context context;
    /**
     * Passed to DialogMenu when the settings button is clicked.
     */
    public Activity activity;

    /**
     * The same object as context, cast in initView; every button action and the tab snapshot go
     * through it.
     */
    public BrowserController tabsController;

    /**
     * Rebuilds the adapter's rows from the controller's tab model, so the list reflects the model
     * at the moment of the call.
     */
    public final void updateTabs() {
        if (tabsAdapter == null) {
            return;
        }
        // Builds a fresh TabItem per tab from its title, favicon, URL and foreground flag; with no
        // tabs the adapter ends up empty. The model's list is fetched again on every access in the
        // loop.
        ArrayList<TabItem> tabs = new ArrayList<>();
        for (int i = 0; i < tabsController.getTabModel().tabs.size(); i++) {
            tabs.add(new TabItem(tabsController.getTabModel().tabs.get(i).getTitle(), tabsController.getTabModel().tabs.get(i).getFavicon(), tabsController.getTabModel().tabs.get(i).getUrl(), tabsController.getTabModel().tabs.get(i).isForeground()));
        }
        // The whole list is replaced and notifyDataSetChanged redraws every row, so no per-item
        // change tracking is needed.
        tabsAdapter.tabs.clear();
        tabsAdapter.tabs.addAll(tabs);
        tabsAdapter.notifyDataSetChanged();
    }

    /**
     * Shows or hides the tab panel and mask; each branch returns early when the panel is already
     * in the requested state, so a repeated call does nothing.
     */
    public final void setTabsBarVisible(boolean isShow, boolean isAnim) {
        if (isShow) {
            if (isTabsVisible()) {
                return;
            }
            if (isAnim) {
                // Any animation still attached to the panel is dropped before the new one is set.
                llytTabs.clearAnimation();
                // slide the tabs panel up from below
                TranslateAnimation showTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                // 200 ms, the same duration used for the mask fade and the close-all slide.
                showTranslate.setDuration(200);
                showTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llytTabs.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                llytTabs.setAnimation(showTranslate);
                // Visibility switches at the start, so the panel is laid out and slides from one
                // full height of itself below to its resting place.
                llytTabs.setVisibility(View.VISIBLE);

                viewMask.clearAnimation();
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(200);
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The mask ignores clicks while fading in, so a tap mid-fade cannot fire
                        // the view_mask hide; it becomes clickable when the fade ends.
                        viewMask.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewMask.setClickable(true);
                        viewMask.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                viewMask.setAnimation(fadeIn);
                viewMask.setVisibility(View.VISIBLE);
            } else {
                // Without animation, the end states of the animated path are applied directly,
                // including a clickable mask.
                llytTabs.setVisibility(View.VISIBLE);
                viewMask.setVisibility(View.VISIBLE);
                viewMask.setClickable(true);
            }
        } else {
            if (!isTabsVisible()) {
                return;
            }
            // Hiding returns the close control to its first step: the single close icon is shown
            // and the close-all row and label are gone.
            if (llytCloseAll.getVisibility() == View.VISIBLE) {
                ivClose.setVisibility(VISIBLE);
                llytCloseAll.setVisibility(GONE);
                tvCloseAll.setVisibility(GONE);
            }
            if (isAnim) {
                llytTabs.clearAnimation();
                // slide the tabs panel down out of view
                TranslateAnimation hideTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                hideTranslate.setDuration(200);
                hideTranslate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The panel becomes GONE only when the slide ends, so isTabsVisible still
                        // returns true during the 200 ms hide.
                        llytTabs.setVisibility(View.GONE);
                        llytTabs.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                llytTabs.setAnimation(hideTranslate);

                viewMask.clearAnimation();
                AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                fadeOut.setDuration(200);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        viewMask.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clickability is restored before the mask is removed, leaving it ready
                        // for the next show.
                        viewMask.setClickable(true);
                        viewMask.setVisibility(View.GONE);
                        viewMask.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                viewMask.setAnimation(fadeOut);
            } else {
                llytTabs.setVisibility(View.GONE);
                viewMask.setClickable(true);
                viewMask.setVisibility(View.GONE);
            }
        }
    }

    public TabsBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabsBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void updateForwardButton(boolean caninitialze, String originalurl, String currentUrl) {
        try {
            if (caninitialze) {
                if (originalurl.endsWith("/") && !currentUrl.endsWith("/")) {
                    this.isCurrentPage = originalurl.endsWith(currentUrl + "/");
                } else {
                    this.isCurrentPage = originalurl.endsWith(currentUrl);
                }
            } else {
                this.isCurrentPage = false;
            }
        } catch (Exception e) {
            this.isCurrentPage = false;
        }
        // The enabled state then follows isCurrentPage or forwardEnabled, and the icon variant
        // switches with it.
        if (this.isCurrentPage) {
            ibtnForward.setEnabled(true);
            ibtnForward.setImageResource(R.mipmap.ic_bottombar_forward);
        } else {
            ibtnForward.setEnabled(forwardEnabled);
            ibtnForward.setImageResource(R.mipmap.ic_bottombar_forward_black);
        }
    }

    /**
     * Read from the panel's own visibility, so no separate shown/hidden flag has to be kept in
     * step.
     */
    public boolean isTabsVisible() {
        return llytTabs.getVisibility() == VISIBLE;
    }

    /**
     * Needs the Context to implement BrowserController, or the cast throws ClassCastException. The
     * layout is inflated into this view before ButterKnife binds fields and click handlers, and
     * the adapter is attached last because tabsList is set only by binding.
     */
    public final void initView(Context context) {
        this.context = context;
        tabsController = (BrowserController) context;
        View view = LinearLayout.inflate(getContext(), R.layout.view_tabsbar, this);
        ButterKnife.bind(this, view);

        // tabs
        LinearLayoutManager tabsLinearLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        tabsList.setLayoutManager(tabsLinearLayoutManager);
        // The adapter gets the controller plus a listener that wraps this bar.
        tabsAdapter = new TabsAdapter(tabsController, new TabsBarViewListener(this));
        tabsList.setAdapter(tabsAdapter);

    }

    /** The tab list's clicks: they act through this bar. */
    public static class TabsBarViewListener implements TabsAdapter.TabActionListener {
        public final TabsBarView bar;

        public TabsBarViewListener(TabsBarView bar) {
            this.bar = bar;
        }
    }

    public void hideTabsBar() {
        setTabsBarVisible(false, true);
    }

    public void setBackEnable(boolean isBackEnable) {
        ibtnBack.setEnabled(isBackEnable);
    }

    /**
     * Always stores the value, but touches the button only when isCurrentPage is false, so it
     * never disables a forward button that updateForwardButton enabled.
     */
    public void setForwardEnable(boolean isForwardEnable) {
        this.forwardEnabled = isForwardEnable;
        if (!isCurrentPage) {
            ibtnForward.setEnabled(isForwardEnable);
        }
    }

    /**
     * Only text colour and icons change here; the incognito mode itself is flipped through the
     * controller from the privacy row.
     */
    public void setIncognito(boolean isIncognito) {
        if (isIncognito) {
            tvTabCount.setTextColor(ContextCompat.getColor(context, R.color.incognito_tab_text));
            ibtnTab.setImageResource(R.mipmap.ic_fab_tab_incognito);
            ivPrivacy.setImageResource(R.mipmap.ic_menu_privacy_in_privacy);
        } else {
            tvTabCount.setTextColor(ContextCompat.getColor(context, R.color.normal_tab_text));
            ibtnTab.setImageResource(R.mipmap.ic_fab_tab_normal);
            ivPrivacy.setImageResource(R.mipmap.ic_menu_privacy_normal);
        }
    }

    /**
     * One handler for all bound clickables; llyt_close_all and tv_close_all are not listed, so
     * close-all is reached by a second click on llyt_close.
     */
    @OnClick({R.id.view_mask, R.id.llyt_close, R.id.rlyt_new_tab, R.id.rlyt_privacy, R.id.ibtn_back, R.id.ibtn_forward, R.id.ibtn_setting, R.id.ibtn_tab, R.id.ibtn_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_tab:
                // The list is refreshed before toggling so that opening shows the current tabs; a
                // toggle that closes also rebuilds it.
                updateTabs();
                setTabsBarVisible(!isTabsVisible(), true);
                break;
            case R.id.ibtn_setting:
                // The tab panel is hidden at once, without animation, before the menu dialog
                // opens.
                setTabsBarVisible(false, false);
                DialogMenu dialogMenu = new DialogMenu(activity, tabsController);
                if (!dialogMenu.dialog.isShowing()) {
                    dialogMenu.dialog.setCanceledOnTouchOutside(true);
                    dialogMenu.dialog.setCancelable(true);
                    dialogMenu.dialog.show();
                    // bottom-anchored menu at 95% of the screen width
                    Window window = dialogMenu.dialog.getWindow();
                    window.setWindowAnimations(2131951857);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.gravity = Gravity.BOTTOM;
                    // For example, a 1080 px wide screen gives 1026.0, and the int cast truncates
                    // it to 1026 px.
                    attributes.width = (int) (UiUtils.getScreenWidth(dialogMenu.activity) * 0.95);
                    window.setAttributes(attributes);
                    window.setContentView(dialogMenu.contentView);
                    // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window
                    // take focus and work with the input method; the keyboard starts hidden and
                    // the window resizes when it appears.
                    dialogMenu.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialogMenu.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                break;
            case R.id.ibtn_back:
                tabsController.goBack();
                break;
            case R.id.ibtn_forward:
                // Uses the isCurrentPage value last set by updateForwardButton.
                if (this.isCurrentPage) {
                    tabsController.goForwardUrl(false, null);
                } else {
                    tabsController.goForward();
                }
                break;
            case R.id.llyt_close:
                // Two-step close: the first click swaps the close icon for the close-all row and
                // slides its label in, and a second click while that row shows hides the panel and
                // closes every tab.
                if (llytCloseAll.getVisibility() != View.VISIBLE) {
                    llytCloseAll.setVisibility(VISIBLE);
                    ivClose.setVisibility(GONE);
                    // slide the "close all" label in from the right
                    TranslateAnimation closeAllTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                    closeAllTranslate.setDuration(200);
                    closeAllTranslate.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The label is made visible only once its slide finishes.
                            tvCloseAll.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    tvCloseAll.setAnimation(closeAllTranslate);
                } else {
                    hideTabsBar();
                    tabsController.closeAllTabs();
                }
                break;
            case R.id.rlyt_new_tab:
                hideTabsBar();
                tabsController.newTab();
                break;
            case R.id.rlyt_privacy:
                hideTabsBar();
                // Flips the controller's current incognito mode after starting the panel hide.
                if (tabsController.isIncognito()) {
                    tabsController.setIncognitoMode(false);
                } else {
                    tabsController.setIncognitoMode(true);
                }
                break;
            case R.id.view_mask:
                hideTabsBar();
                break;
            case R.id.ibtn_home:
                // Unlike new tab and privacy, the controller is called here before the panel is
                // hidden.
                tabsController.goHome();
                hideTabsBar();
                break;
        }
    }
}
