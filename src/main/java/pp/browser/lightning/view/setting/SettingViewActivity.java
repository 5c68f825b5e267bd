/*
 * Runs the browser settings screen. Each toggle reads its boolean from AppPreferences when the
 * view is built and writes its new state back under the same key when clicked. The rows for
 * address bar content, theme, text size, user agent, search engine and home page each show a label
 * derived from a stored value. Tapping a row either opens a selection dialog in place or starts
 * another settings screen. Labels that other screens can change are recomputed in onResume, so
 * they refresh when the user returns. The address bar label is set in initView and again whenever
 * its dialog changes it.
 */
package pp.browser.lightning.view.setting;

import android.content.Intent;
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
import com.kyleduo.switchbutton.SwitchButton;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.SelectionDialog;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * 浏览
 */
public class SettingViewActivity extends BaseActivity {

    /**
     * ButterKnife fills these public fields from the view ids in the annotations. They cannot be
     * private, because the generated binder assigns them directly.
     */
    @BindView(R.id.iv_back_2)
    public ImageView ivBack;
    @BindView(R.id.tv_header_2)
    public TextView tvBarTitle;
    @BindView(R.id.llyt_url_contents)
    public LinearLayout llytUrlContents;
    @BindView(R.id.llyt_theme)
    public LinearLayout llytTheme;
    @BindView(R.id.llyt_text_size)
    public LinearLayout llytTextSize;
    @BindView(R.id.llyt_user_agent)
    public LinearLayout llytUserAgent;
    @BindView(R.id.tv_url_contents)
    public TextView tvUrlContents;
    @BindView(R.id.tv_theme)
    public TextView tvTheme;
    @BindView(R.id.tv_text_size)
    public TextView tvTxtSize;
    @BindView(R.id.tv_user_agent)
    public TextView tvUserAgent;
    @BindView(R.id.switch_block_pic)
    public SwitchButton switchBlockPic;
    @BindView(R.id.switch_restore_tab)
    public SwitchButton switchRestore;
    @BindView(R.id.switch_window)
    public SwitchButton switchWindow;
    @BindView(R.id.switch_fullscreen_option)
    public SwitchButton switchFullscreenOption;
    @BindView(R.id.switch_touch_feedback)
    public SwitchButton switchTouchFeedback;
    @BindView(R.id.switch_back_finish_homepage)
    public SwitchButton switchBackFinishHomepage;
    @BindView(R.id.switch_fullscreen)
    public SwitchButton switchFullscreen;
    @BindView(R.id.switch_wide_view_port_overView_mode)
    public SwitchButton switchWideViewPortOverViewMode;
    @BindView(R.id.switch_reflow)
    public SwitchButton switchReflow;
    @BindView(R.id.switch_color_mode)
    public SwitchButton switchColorMode;
    @BindView(R.id.flyt_baner)
    public FrameLayout flytBanner;
    @BindView(R.id.tv_home_page)
    public TextView tvHomepage;
    @BindView(R.id.tv_search_engine)
    public TextView tvSearchEngine;

    /**
     * Supplies the layout that must contain every view id bound above and listed in the click
     * annotation.
     */
    @Override
    public int getLayoutId() {
        return R.layout.setting_view_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paints the status bar white to match this screen's white header, then sets the header
        // title.
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        tvBarTitle.setText("浏览设置");

        // 阻止图片
        switchBlockPic.setChecked(AppPreferences.isFeatureEnabled("blockimages"));
        // This is a click listener rather than a checked-change listener, so the setChecked call
        // above does not fire it or write the preference back. By the time onClick runs, the
        // button has already toggled, so isChecked() is the new value to store. The same pattern
        // repeats for every switch below, each under its own preference key.
        switchBlockPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 阻止图片
                AppPreferences.putPreference("blockimages", ((SwitchButton) v).isChecked());
            }
        });

        // 恢复关闭的标签页
        switchRestore.setChecked(AppPreferences.isFeatureEnabled("restoreclosed"));
        switchRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 恢复关闭的标签页
                AppPreferences.putPreference("restoreclosed", ((SwitchButton) v).isChecked());
            }
        });

        // 在新窗口打开
        switchWindow.setChecked(AppPreferences.isFeatureEnabled("newwindows"));
        switchWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在新窗口打开
                AppPreferences.putPreference("newwindows", ((SwitchButton) v).isChecked());
            }
        });

        // 阻止状态栏
        switchFullscreenOption.setChecked(AppPreferences.isFeatureEnabled("hidestatus"));
        switchFullscreenOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阻止状态栏
                AppPreferences.putPreference("hidestatus", ((SwitchButton) v).isChecked());
            }
        });

        //触摸反馈
        switchTouchFeedback.setChecked(AppPreferences.isFeatureEnabled("touchFeedback"));
        switchTouchFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //触摸反馈
                AppPreferences.putPreference("touchFeedback", ((SwitchButton) v).isChecked());
            }
        });

        // 从主页返回时关闭
        switchBackFinishHomepage.setChecked(AppPreferences.isFeatureEnabled("back_finish_in_homepage"));
        switchBackFinishHomepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 从主页返回时关闭
                AppPreferences.putPreference("back_finish_in_homepage", ((SwitchButton) v).isChecked());
            }
        });

        // 全屏模式
        switchFullscreen.setChecked(AppPreferences.isFeatureEnabled("fullscreen"));
        switchFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全屏模式
                AppPreferences.putPreference("fullscreen", ((SwitchButton) v).isChecked());
            }
        });

        // 宽屏模式
        switchWideViewPortOverViewMode.setChecked(AppPreferences.isFeatureEnabled("wideViewPort_overViewMode"));
        switchWideViewPortOverViewMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 宽屏模式
                AppPreferences.putPreference("wideViewPort_overViewMode", ((SwitchButton) v).isChecked());
            }
        });

        //文本回流
        switchReflow.setChecked(AppPreferences.isFeatureEnabled("textreflow"));
        switchReflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //文本回流
                AppPreferences.putPreference("textreflow", ((SwitchButton) v).isChecked());
            }
        });

        // UI 反转
        switchColorMode.setChecked(AppPreferences.isFeatureEnabled("colorMode"));
        switchColorMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UI 反转
                AppPreferences.putPreference("colorMode", ((SwitchButton) v).isChecked());
            }
        });

        // Sets the initial address bar label from the stored index. Only 0, 1 and 2 are mapped;
        // any other value leaves the layout's default text. The dialog in onViewClicked uses the
        // same three labels in the same order, so stored index and label must stay in step in both
        // places.
        switch (AppPreferences.getInt("urlContent")) {
            case 0:
                tvUrlContents.setText("标题");
                break;
            case 1:
                tvUrlContents.setText("URL");
                break;
            case 2:
                tvUrlContents.setText("域名");
                break;
            default:
                break;
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * The annotation decides which views route here, and the switch below dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.iv_back_2, R.id.llyt_url_contents, R.id.llyt_theme,
            R.id.llyt_text_size, R.id.llyt_user_agent, R.id.llyt_search_engine, R.id.llyt_home_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Position in the item list doubles as the stored urlContent value. Adding, removing
            // or reordering items changes what is saved and how the initView switch reads it back.
            // The current night_mode preference is passed into the builder.
            case R.id.llyt_url_contents:
                // Create the address bar content selection dialog
                SelectionDialog.Builder builder = new SelectionDialog.Builder<>(activity, "地址栏显示", AppPreferences.isFeatureEnabled("night_mode"));
                //Add Items
                builder.items.add("标题");
                builder.items.add("URL");
                builder.items.add("域名");
                builder.cancelable = true;

                //Add on ClickListener
                builder.listener = new SelectionDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(SelectionDialog dialog, View view, int position) {
                        // Tapping the second item (position 1) shows "URL" and stores 1. On the
                        // next launch, the initView switch maps 1 back to "URL".
                        switch (position) {
                            case 0:
                                tvUrlContents.setText("标题");
                                AppPreferences.putPreference("urlContent", 0);
                                break;
                            case 1:
                                tvUrlContents.setText("URL");
                                AppPreferences.putPreference("urlContent", 1);
                                break;
                            case 2:
                                tvUrlContents.setText("域名");
                                AppPreferences.putPreference("urlContent", 2);
                                break;
                            default:
                                break;
                        }
                        // Runs for every position, including the unmatched default, so the dialog
                        // always closes after a tap.
                        dialog.dismiss();
                    }
                };
                //Build dialog
                builder.create().show();
                break;
            case R.id.llyt_theme:
                // Theme and text size are edited on their own screens. Their new values reach this
                // screen's labels through onResume when the user comes back.
                activity.startActivity(new Intent(activity, SettingThemeActivity.class));
                break;
            case R.id.llyt_text_size:
                activity.startActivity(new Intent(activity, SettingTextSizeActivity.class));
                break;
            case R.id.llyt_user_agent:
                // Hands off to the shared launcher. The user agent label is refreshed from the
                // agentchoose preference in onResume.
                IntentLauncher.openUserAgentSettings(activity, false, "", "");
                break;
            case R.id.llyt_search_engine:
                IntentLauncher.openSearchEngineSettings(activity);
                break;
            case R.id.llyt_homepage:
                activity.startActivity(new Intent(activity, SettingHomepageActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Every label here is rebuilt on each resume, so changes made on screens started from this
        // one show up without restarting it.
        super.onResume();
        //文字大小设置
        switch (AppPreferences.getTextSize()) {
            case 0:
                tvTxtSize.setText("200%");
                break;
            case 1:
                tvTxtSize.setText("150%");
                break;
            case 2:
                tvTxtSize.setText("125%");
                break;
            case 3:
                tvTxtSize.setText("100%");
                break;
            case 4:
                tvTxtSize.setText("75%");
                break;
            case 5:
                tvTxtSize.setText("50%");
                break;
            default:
                break;
        }
        // 主题设置
        switch (AppPreferences.getInt("Theme")) {
            case 0:
                tvTheme.setText("亮色");
                break;
            case 1:
                tvTheme.setText("暗色");
                break;
            case 2:
                tvTheme.setText("黑色（AMOLED）");
                break;
            default:
                break;
        }
        //UA标识
        switch (AppPreferences.getInt("agentchoose")) {
            case 0:
                tvUserAgent.setText("Android");
                break;
            case 1:
                tvUserAgent.setText("电脑");
                break;
            case 2:
                tvUserAgent.setText("iPhone");
                break;
            case 3:
                tvUserAgent.setText("iPad");
                break;
            case 4:
                tvUserAgent.setText(AppPreferences.getString("userAgentName"));
                break;
        }

        //主页设置
        switch (AppPreferences.getHomePage()) {
            case "about://classic":
                tvHomepage.setText("经典");
                break;
            case "about://modern":
                tvHomepage.setText("现代");
                break;
            default:
                tvHomepage.setText("网址");
                break;
        }

        // 搜索引擎
        switch (AppPreferences.getSearchEngine()) {
            case 0:
                tvSearchEngine.setText(2131886488);
                break;
            case 1:
                tvSearchEngine.setText(2131886486);
                break;
            case 2:
                tvSearchEngine.setText(2131886492);
                break;
            case 3:
                tvSearchEngine.setText(2131886485);
                break;
            case 4:
                tvSearchEngine.setText(2131886491);
                break;
            case 5:
                tvSearchEngine.setText(2131886490);
                break;
            case 6:
                tvSearchEngine.setText(2131886484);
                break;
            case 7:
                tvSearchEngine.setText(2131886493);
                break;
            case 8:
                tvSearchEngine.setText(2131886489);
                break;
            case 9:
                tvSearchEngine.setText(2131886487);
                break;
        }
    }
}
