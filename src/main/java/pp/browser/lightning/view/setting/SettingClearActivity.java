/*
 * Settings screen where the user picks which kinds of browser data to clear, both as saved flags
 * in AppPreferences and on demand. initView loads each switch from its preference key and saves
 * the key again on every click, so no separate save step is needed. onViewClicked, reached through
 * the @OnClick bindings, either closes the screen or runs the clear actions for the switches that
 * are checked.
 */
package pp.browser.lightning.view.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataCleaner;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingClearActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.switch_clear_exit)
    public SwitchButton switchClearExit;
    @BindView(R.id.switch_history)
    public SwitchButton switchHistory;
    @BindView(R.id.switch_cache)
    public SwitchButton switchCache;
    @BindView(R.id.switch_web_storage)
    public SwitchButton switchWebStorage;
    @BindView(R.id.switch_cookies)
    public SwitchButton switchCookies;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;

    /**
     * No presenter backs this screen; its logic lives in the activity and the static helpers it
     * calls.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_clear;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(hostActivity, ContextCompat.getColor(hostActivity, R.color.white));
        tvBarTitle.setText("清除数据");

        // Each switch follows the same pair of calls. Its starting state comes from
        // AppPreferences.isFeatureEnabled under a fixed key, and each click stores its checked
        // state under that same key. The two keys must match, or the switch would show one value
        // and save another.
        switchClearExit.setChecked(AppPreferences.isFeatureEnabled("clear_exit"));
        switchClearExit.setOnClickListener(v -> AppPreferences.putBoolean("clear_exit", ((SwitchButton) v).isChecked()));

        switchCache.setChecked(AppPreferences.isFeatureEnabled("cache"));
        switchCache.setOnClickListener(v -> AppPreferences.putBoolean("cache", ((SwitchButton) v).isChecked()));

        switchHistory.setChecked(AppPreferences.isFeatureEnabled("clearHistoryExit"));
        switchHistory.setOnClickListener(v -> AppPreferences.putBoolean("clearHistoryExit", ((SwitchButton) v).isChecked()));

        switchCookies.setChecked(AppPreferences.isFeatureEnabled("clearCookiesExit"));
        switchCookies.setOnClickListener(v -> AppPreferences.putBoolean("clearCookiesExit", ((SwitchButton) v).isChecked()));

        switchWebStorage.setChecked(AppPreferences.isFeatureEnabled("clearWebStorageExit"));
        switchWebStorage.setOnClickListener(v -> AppPreferences.putBoolean("clearWebStorageExit", ((SwitchButton) v).isChecked()));
    }

    @OnClick({R.id.iv_back, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_clear:
                // Records whether any clear action ran, so the success toast shows only when at
                // least one of the four switches is checked; with all four off the button does
                // nothing. switchClearExit is not read here.
                boolean toast = false;
                if (switchHistory.isChecked()) {
                    BrowserDataCleaner.clearHistory(hostActivity);
                    toast = true;
                }
                if (switchWebStorage.isChecked()) {
                    BrowserDataCleaner.clearWebStorage();
                    toast = true;
                }

                if (switchCookies.isChecked()) {
                    BrowserDataCleaner.clearCookies(hostActivity);
                    toast = true;
                }
                if (switchCache.isChecked()) {
                    // clearCache is a WebView instance method, so a temporary WebView is created
                    // just to call it. The cache is shared by the whole app, and true also removes
                    // disk files. The view is destroyed at once because it is never shown.
                    WebView view1 = new WebView(this.hostActivity);
                    view1.clearCache(true);
                    view1.destroy();
                    toast = true;
                }
                if (toast) {
                    ToastHelper helper = new ToastHelper(R.string.clear_success);
                    helper.toast.show();
                }
                break;
        }
    }
}
