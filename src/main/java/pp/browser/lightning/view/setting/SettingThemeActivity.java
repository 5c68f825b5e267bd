/*
 * Shows three theme rows and marks the stored choice with a tick. The theme lives in the integer
 * preference "Theme". A row click writes its number there, then calls refreshThemeIcons, so the
 * ticks follow the stored value at once.
 */
package pp.browser.lightning.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingThemeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.iv_theme_light)
    public ImageView ivThemeLight;
    @BindView(R.id.llyt_theme_light)
    public LinearLayout llytThemeLight;
    @BindView(R.id.iv_theme_dark)
    public ImageView ivThemeDark;
    @BindView(R.id.llyt_theme_dark)
    public LinearLayout llytThemeDark;
    @BindView(R.id.iv_theme_black)
    public ImageView ivThemeBlack;
    @BindView(R.id.llyt_theme_black)
    public LinearLayout llytThemeBlack;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_theme;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paints the status bar white, with the colour resolved from resources through this
        // activity.
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.white));

        tvBarTitle.setText("应用主题");
        // Draws the ticks for the value already saved, so reopening the screen shows the earlier
        // choice.
        refreshThemeIcons();
    }

    /**
     * One handler serves the back arrow and the three rows. Each row stores its index (light 0,
     * dark 1, black 2) and then redraws, which keeps the stored number and the ticks in step.
     */
    @OnClick({R.id.iv_back, R.id.llyt_theme_light, R.id.llyt_theme_dark, R.id.llyt_theme_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llyt_theme_light:
                AppPreferences.putInt("Theme", 0);
                refreshThemeIcons();
                break;
            case R.id.llyt_theme_dark:
                AppPreferences.putInt("Theme", 1);
                refreshThemeIcons();
                break;
            case R.id.llyt_theme_black:
                AppPreferences.putInt("Theme", 2);
                refreshThemeIcons();
                break;
            default:
                break;
        }
    }

    /**
     * Shows one tick for the stored theme. Cases 0 and 1 break out to the last line, which hides
     * the black tick. Case 2 returns early because it has just shown that tick. For example, value
     * 1 shows the dark tick and hides the light and black ones.
     */
    public final void refreshThemeIcons() {
        switch (AppPreferences.getInt("Theme")) {
            case 0:
                ivThemeLight.setVisibility(View.VISIBLE);
                ivThemeDark.setVisibility(View.GONE);
                break;
            case 1:
                ivThemeLight.setVisibility(View.GONE);
                ivThemeDark.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivThemeLight.setVisibility(View.GONE);
                ivThemeDark.setVisibility(View.GONE);
                ivThemeBlack.setVisibility(View.VISIBLE);
                return;
            default:
                // Unknown theme value: leave the icons untouched
                return;
        }
        ivThemeBlack.setVisibility(View.GONE);
    }
}
