/*
 * Shows and edits the video playback preferences. initView loads each SwitchButton from its
 * boolean key in AppPreferences and gives it a listener that writes the state back; four of these
 * listeners also push it into BrowserApp.staticConstant. The two labels show the stored speed and
 * core. The speed and core rows open a SelectionDialog built from RATES or CORES, and the tapped
 * position is stored as an int that later indexes the same array, so array order and stored values
 * must stay aligned. The quick-sniff row is a second way to toggle that switch's key.
 */
package pp.browser.lightning.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;
import com.kyleduo.switchbutton.SwitchButton;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.SelectionDialog;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * 视频设置
 */
public class SettingVideoActivity extends BaseActivity {

    /**
     * Labels of the speed indexes 0..6 the player reads from "default_player_rate_index"; index 2
     * is normal speed, as in APlayerActivity.setPlaybackSpeed.
     */
    public static final String[] RATES = {"0.50倍速", "0.75倍速", "1.00倍速", "1.25倍速", "1.50倍速", "1.75倍速", "2.00倍速"};
    /**
     * Labels of "default_ksy_core": 0 Exo, 1 Ijk, 2 the system player, as FloatPlayService maps
     * them.
     */
    public static final String[] CORES = {"ExoPlayer", "IjkPlayer", "系统播放器"};

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tvBarTitle)
    public TextView tvBarTitle;
    @BindView(R.id.switch_quick_sniff)
    public SwitchButton switchQuickSniff;
    @BindView(R.id.tv_quick_desc)
    public TextView tvQuickDesc;
    @BindView(R.id.tv_quick)
    public TextView tvQuick;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.tv_default_player_rate)
    public TextView tvDefaultPlayerRate;
    @BindView(R.id.switch_sniff_notify)
    public SwitchButton switchSniffNotify;
    @BindView(R.id.switch_sniff_play_float_immediately)
    public SwitchButton switchSniffPlayFloatImmediately;
    @BindView(R.id.switch_sniff_play_history)
    public SwitchButton switchSniffPlayHistory;
    @BindView(R.id.switch_sniff_play_float_replace)
    public SwitchButton switchSniffPlayFloatReplace;
    @BindView(R.id.switch_ksy_progress)
    public SwitchButton switchKsyProgress;
    @BindView(R.id.switch_play_next_auto)
    public SwitchButton switchPlayNextAuto;
    @BindView(R.id.tv_default_player_core)
    public TextView tvDefaultPlayerCore;
    @BindView(R.id.switch_sniff_play_third)
    public SwitchButton switchSniffPlayThird;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_video;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used, and every setting goes straight to AppPreferences.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        tvBarTitle.setText("视频设置");

        // 快速嗅探
        switchQuickSniff.setChecked(AppPreferences.isFeatureEnabled("quick_sniff"));
        // Each listener stores the switch state under the same key that initView read it from, so
        // the two key strings must match exactly.
        switchQuickSniff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.putPreference("quick_sniff", ((SwitchButton) v).isChecked());
            }
        });

        // 嗅探成功通知。The four sniff switches below also update BrowserApp.staticConstant,
        // which the app reads while running; it loads them from the preferences only at start.
        switchSniffNotify.setChecked(AppPreferences.isFeatureEnabled("sniff_notify"));
        switchSniffNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((SwitchButton) v).isChecked();
                // The preference is written first and then the in-memory copy, so both hold the
                // same value after the click.
                AppPreferences.putPreference("sniff_notify", checked);
                BrowserApp.staticConstant.setSniffNotify(checked);
            }
        });

        // 嗅探成功立即悬浮播放
        switchSniffPlayFloatImmediately.setChecked(AppPreferences.isFeatureEnabled("sniff_play_float_immediately"));
        switchSniffPlayFloatImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((SwitchButton) v).isChecked();
                AppPreferences.putPreference("sniff_play_float_immediately", checked);
                BrowserApp.staticConstant.setSniffPlayFloatImmediately(checked);
            }
        });

        // 悬浮播放记录进度
        switchSniffPlayHistory.setChecked(AppPreferences.isFeatureEnabled("sniff_play_float_HISTORY"));
        // This key ends in upper-case HISTORY, and preference keys are case-sensitive, so anything
        // that reads it must use this exact spelling.
        switchSniffPlayHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((SwitchButton) v).isChecked();
                AppPreferences.putPreference("sniff_play_float_HISTORY", checked);
                BrowserApp.staticConstant.setSniffPlayHistory(checked);
            }
        });

        // 悬浮播放替换当前视频
        switchSniffPlayFloatReplace.setChecked(AppPreferences.isFeatureEnabled("sniff_play_float_replace"));
        switchSniffPlayFloatReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((SwitchButton) v).isChecked();
                AppPreferences.putPreference("sniff_play_float_replace", checked);
                BrowserApp.staticConstant.setSniffPlayFloatReplace(checked);
            }
        });

        // 隐藏播放器底部进度条
        switchKsyProgress.setChecked(AppPreferences.isFeatureEnabled("hide_ksy_bottom_progress"));
        // Like quick_sniff, this switch and the next two only write the preference and have no
        // in-memory copy.
        switchKsyProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.putPreference("hide_ksy_bottom_progress", ((SwitchButton) v).isChecked());
            }
        });

        // 自动播放下一集
        switchPlayNextAuto.setChecked(AppPreferences.isFeatureEnabled("play_next_auto"));
        switchPlayNextAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.putPreference("play_next_auto", ((SwitchButton) v).isChecked());
            }
        });

        // 嗅探成功用第三方播放器播放
        switchSniffPlayThird.setChecked(AppPreferences.isFeatureEnabled("sniff_play_third"));
        switchSniffPlayThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.putPreference("sniff_play_third", ((SwitchButton) v).isChecked());
            }
        });

        // Same fallbacks as the readers: speed index 2, core 0.
        tvDefaultPlayerRate.setText(RATES[AppPreferences.getInt("default_player_rate_index", 2)]);
        // Each stored int indexes its array directly, so it must stay within 0..6 for speeds and
        // 0..2 for cores. The dialogs below only ever store positions inside those ranges.
        tvDefaultPlayerCore.setText(CORES[AppPreferences.getInt("default_ksy_core", 0)]);
    }

    @OnClick({R.id.iv_back, R.id.llyt_default_player_rate, R.id.llyt_default_player_core, R.id.llyt_default_quick_sniff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llyt_default_quick_sniff:
                // The row toggles its switch and stores the new state, as a tap on the switch does.
                switchQuickSniff.setChecked(!switchQuickSniff.isChecked());
                // Reading isChecked right after setChecked stores the value that was just set.
                AppPreferences.putPreference("quick_sniff", switchQuickSniff.isChecked());
                break;
            case R.id.llyt_default_player_rate:
                // The third argument passes the current night_mode preference to the dialog.
                SelectionDialog.Builder rateBuilder = new SelectionDialog.Builder<>(
                        activity, "默认播放速度", AppPreferences.isFeatureEnabled("night_mode"));
                // Item positions are the stored speed indexes.
                for (String rate : RATES) {
                    // Items are added in RATES order, so position 0 is 0.50倍速 and position 6 is
                    // 2.00倍速.
                    rateBuilder.items.add(rate);
                }
                rateBuilder.cancelable = true;
                // The label and the preference change only inside this listener, so the two stay
                // equal.
                rateBuilder.listener = new SelectionDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(SelectionDialog dialog, View view, int position) {
                        // For example, tapping the fifth item gives position 4: the label shows
                        // 1.50倍速 and 4 is stored.
                        tvDefaultPlayerRate.setText(RATES[position]);
                        AppPreferences.putPreference("default_player_rate_index", position);
                        // The dialog is dismissed only after the new value has been saved.
                        dialog.dismiss();
                    }
                };
                // A new dialog is built on every tap of the row.
                rateBuilder.create().show();
                break;
            case R.id.llyt_default_player_core:
                SelectionDialog.Builder coreBuilder = new SelectionDialog.Builder<>(
                        activity, "默认播放内核", AppPreferences.isFeatureEnabled("night_mode"));
                // Item positions are the stored core values.
                for (String core : CORES) {
                    coreBuilder.items.add(core);
                }
                coreBuilder.cancelable = true;
                // This follows the same pattern as the speed dialog, but over CORES.
                coreBuilder.listener = new SelectionDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(SelectionDialog dialog, View view, int position) {
                        tvDefaultPlayerCore.setText(CORES[position]);
                        // For example, tapping the third item stores 2, the value the CORES labels
                        // give to the system player.
                        AppPreferences.putPreference("default_ksy_core", position);
                        dialog.dismiss();
                    }
                };
                coreBuilder.create().show();
                break;
            // Any other id that reaches this handler does nothing.
            default:
                break;
        }
    }
}
