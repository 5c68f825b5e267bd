/*
 * Runs the browser's main settings screen. initView fills the version label, tints the status bar
 * and makes the default-browser switch open the system default-apps screen. onResume then sets
 * that switch from whichever app resolves a plain web link. One click handler, reached through the
 * view binding, sends each row to its sub-screen or helper screen, shows a reset dialog, or counts
 * taps on the title. The tap counter is the only state kept between clicks, and it lasts only as
 * long as this activity instance.
 */
package pp.browser.lightning.view.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;
import com.kyleduo.switchbutton.SwitchButton;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.AppUtils;
import app.browser.lightning.IPresenter;
import app.browser.lightning.IntentLauncher;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.utils.web.WebService;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class SettingActivity extends BaseActivity {

    /**
     * The four bound views are assigned by SettingActivity_ViewBinding and set back to null by its
     * unbind, so they can be used only while that binding is in place.
     */
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.switchDefaultBrowser)
    public SwitchButton switchDefaultBrowser;
    @BindView(R.id.tvBarTitle)
    public TextView tvBarTitle;
    @BindView(R.id.flytBanner)
    public FrameLayout flytBanner;
    public static final int RESULT_NONE = 0;
    /**
     * Counts title taps only while isRequestBlocked is true. It goes back to zero on the third tap
     * and also starts at zero whenever a new instance of this activity is created.
     */
    public int titleTapCount = 0;

    @Override
    public int getLayoutId() {
        return 2131558456;
    }

    @Override
    public IPresenter createPresenter() {
        // This screen runs without a presenter, so none is created.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The label gets a literal string, so it does not follow the installed package's version
        // unless it is edited here.
        tvVersion.setText("3.2.18");
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.white));
        // Tapping the switch opens the system default-apps screen. Its shown state is recomputed
        // in onResume when this activity resumes after that screen closes.
        switchDefaultBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a device with no activity for this action, the exception is logged instead of
                // crashing the screen.
                try {
                    mActivity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Uses the same condition that enables the title-tap counter, and gives the title a
        // different text colour from a raw colour resource id.
        if (AppUtils.isRequestBlocked()) {
            tvBarTitle.setTextColor(ContextCompat.getColor(mActivity, 2131100064));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch shows whether this app currently handles web links by default
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        ResolveInfo resolveInfo = mActivity.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String currentHomePackage = resolveInfo.activityInfo.packageName;
        // The switch is checked only when the resolved package is non-empty and equals this app's
        // package name. Doing this in onResume keeps it correct after the user changes the default
        // elsewhere.
        switchDefaultBrowser.setChecked(!TextUtils.isEmpty(currentHomePackage) && currentHomePackage.equals("pp.browser.lightning"));
    }

    @OnClick({R.id.tvBarTitle, R.id.overviewImage, R.id.readingOptionSettings, R.id.videoOptionSettings,
            R.id.javascriptOptionSettings, R.id.resetSetting, R.id.viewOptionSettings, R.id.adview, R.id.utilityOption,
            R.id.privacyOptionSettings, R.id.about, R.id.openHelper})
    public void onViewClicked(View view) {
        // Clicks arrive here from the debounced listeners set up in SettingActivity_ViewBinding.
        // An id with no matching case below does nothing.
        switch (view.getId()) {
            case R.id.tvBarTitle:
                // Every third tap on the title starts the web service
                if (AppUtils.isRequestBlocked()) {
                    // Example: the first and second taps only raise the counter to 1 and 2. The
                    // third sets it back to 0 and calls startThis, and the sixth tap calls it
                    // again.
                    titleTapCount++;
                    if (titleTapCount == 3) {
                        titleTapCount = 0;
                        // The toast below is shown only when startThis returns false.
                        final boolean started = WebService.startThis(mActivity);
                        if (!started) {
                            new ToastHelper("服务已启动").toast.show();
                        }
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.readingOptionSettings:
                // Each option row opens its own sub-settings activity with an explicit intent.
                mActivity.startActivity(new Intent(mActivity, SettingReadingActivity.class));
                break;
            case R.id.videoOptionSettings:
                mActivity.startActivity(new Intent(mActivity, SettingVideoActivity.class));
                break;
            case R.id.javascriptOptionSettings:
                mActivity.startActivity(new Intent(mActivity, JavaScriptActivity.class));
                break;
            case R.id.resetSetting:
                // Nothing is reset until the user confirms. The cancel button gets no listener, so
                // choosing it leaves every preference as it was.
                BaseAlertDialog alertDialog = new BaseAlertDialog(mActivity);
                alertDialog.tvTitle.setVisibility(View.VISIBLE);
                alertDialog.tvTitle.setText("恢复默认设置");
                alertDialog.tvMsg.setText("将所有设置都还原为预设值吗？");
                alertDialog.setPositiveButton("确认", new BaseAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Keys are removed rather than overwritten, so each reader falls back to
                        // its own default. Only the keys listed here are reset, so any new
                        // preference that should be restored must be added to this list.
                        AppPreferences.editor.remove("ad_rule1");
                        AppPreferences.editor.remove("ad_rule2");
                        AppPreferences.editor.remove("ad_rule3");
                        AppPreferences.editor.remove("usd_adb");
                        AppPreferences.editor.remove("invasive_adb");
                        AppPreferences.editor.remove("blockimages");
                        AppPreferences.editor.remove("clear_exit");
                        AppPreferences.editor.remove("cache");
                        AppPreferences.editor.remove("cookies");
                        AppPreferences.editor.remove("downloadLocation");
                        AppPreferences.editor.remove("fullscreen");
                        AppPreferences.editor.remove("touchFeedback");
                        AppPreferences.editor.remove("hidestatus");
                        AppPreferences.editor.remove("home");
                        AppPreferences.editor.remove("incognitocookies");
                        AppPreferences.editor.remove("java");
                        AppPreferences.editor.remove("location");
                        AppPreferences.editor.remove("newwindows");
                        AppPreferences.editor.remove("restoreclosed");
                        AppPreferences.editor.remove("passwords");
                        AppPreferences.editor.remove("search");
                        AppPreferences.editor.remove("textreflow");
                        AppPreferences.editor.remove("textsize");
                        AppPreferences.editor.remove("wideViewPort_overViewMode");
                        AppPreferences.editor.remove("agentchoose");
                        AppPreferences.editor.remove("clearHistoryExit");
                        AppPreferences.editor.remove("clearCookiesExit");
                        AppPreferences.editor.remove("thirdParty");
                        AppPreferences.editor.remove("colorMode");
                        AppPreferences.editor.remove("urlContent");
                        AppPreferences.editor.remove("invertColors");
                        AppPreferences.editor.remove("readingTextSize");
                        AppPreferences.editor.remove("Theme");
                        AppPreferences.editor.remove("clearWebStorageExit");
                        AppPreferences.editor.remove("doNotTrack");
                        AppPreferences.editor.remove("saveData");
                        AppPreferences.editor.remove("removeIdentifyingHeaders");
                        AppPreferences.editor.remove("proxyChoice");
                        AppPreferences.editor.remove("userAgentName");
                        AppPreferences.editor.remove("userAgentValue");
                        AppPreferences.editor.remove("customEngineName");
                        AppPreferences.editor.remove("customEngineValue");
                        AppPreferences.editor.remove("quick_sniff");
                        AppPreferences.editor.remove("default_player_rate_index");
                        AppPreferences.editor.remove("sniff_notify");
                        AppPreferences.editor.remove("sniff_play_third");
                        AppPreferences.editor.remove("sniff_play_float_immediately");
                        AppPreferences.editor.remove("sniff_play_float_HISTORY");
                        AppPreferences.editor.remove("sniff_play_float_replace");
                        AppPreferences.editor.remove("go_reading_code_when_start");
                        AppPreferences.editor.remove("go_reading_code_auto");
                        AppPreferences.editor.remove("hide_ksy_bottom_progress");
                        AppPreferences.editor.remove("play_next_auto");
                        AppPreferences.editor.remove("skip_end");
                        AppPreferences.editor.remove("skip_head");
                        AppPreferences.editor.remove("default_ksy_core");
                        AppPreferences.editor.remove("ad_rule_auto_update");
                        AppPreferences.editor.remove("js_auto_update");
                        AppPreferences.editor.remove("night_mode");
                        AppPreferences.editor.remove("back_finish_in_homepage");
                        AppPreferences.editor.remove("default_sniffer_down");
                        AppPreferences.editor.remove("default_thunder_down");
                        // commit is called once, after every removal, so the whole reset is
                        // written in one step before the confirmation toast appears.
                        AppPreferences.editor.commit();
                        new ToastHelper("设置已恢复为默认值").toast.show();
                    }
                });
                alertDialog.setNegativeButton("取消", null);
                alertDialog.show();
                break;
            case R.id.viewOptionSettings:
                mActivity.startActivity(new Intent(mActivity, SettingViewActivity.class));
                break;
            case R.id.adview:
                mActivity.startActivity(new Intent(mActivity, SettingADActivity.class));
                break;
            case R.id.llyt_download:
                IntentLauncher.openDownloadSettings(mActivity);
                break;
            case R.id.privacyOptionSettings:
                mActivity.startActivity(new Intent(mActivity, SettingPrivacyActivity.class));
                break;
            case R.id.about:
                mActivity.startActivity(new Intent(mActivity, SettingAboutActivity.class));
                break;
            case R.id.openHelper:
                IntentLauncher.openConfig(mActivity);
                break;
        }

    }
}
