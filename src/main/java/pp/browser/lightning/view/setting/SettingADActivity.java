/*
 * Ad-filtering settings screen: initView copies stored preferences into the ad-block switch and
 * the auto-update label, then attaches change handlers. onViewClicked routes title-bar and row
 * clicks to closing the screen, a manual rule update, a three-option auto-update dialog, or one of
 * four sub-screens. The screen shares state through AppPreferences keys usd_adb,
 * ad_rule_auto_update and adb_timestamp. It also shares the static BrowserApp.adBlocker, which is
 * replaced when the switch is clicked or when a manual update finishes while blocking is enabled.
 */
package pp.browser.lightning.view.setting;

import android.content.Intent;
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

import app.browser.lightning.AdBlocker;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.FilterListUpdater;
import app.browser.lightning.SelectionDialog;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingADActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.tv_bar_OK)
    public TextView tvBarOK;
    @BindView(R.id.switch_ad_block)
    public SwitchButton switchAdBlock;
    @BindView(R.id.switch_invasive_ad_block)
    public SwitchButton switchInvasiveAdBlock;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.tv_ad_rule_auto_update)
    public TextView tvAdRuleAutoUpdate;
    public static final int ZERO = 0;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_ad_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(hostContext, ContextCompat.getColor(hostContext, R.color.white));

        tvBarTitle.setText("广告过滤");
        // The title bar's action text is shown and reused as the manual rule-update trigger
        // handled under tv_bar_OK in onViewClicked.
        tvBarOK.setVisibility(View.VISIBLE);
        tvBarOK.setText("更新");

        //广告过滤
        switchAdBlock.setChecked(AppPreferences.isFeatureEnabled("usd_adb"));
        // The checked state read here is persisted under usd_adb. Enabling builds an AdBlocker
        // from the two external filter directories, and disabling builds one with null
        // directories. Either instance replaces the shared BrowserApp.adBlocker.
        // getExternalFilesDir can itself return null when external storage is unavailable.
        switchAdBlock.setOnClickListener(view->{
            SwitchButton v = (SwitchButton)view;
            AdBlocker instance;
            if(v.isChecked()){
                AppPreferences.put("usd_adb",true);
                instance = new AdBlocker(hostContext.getExternalFilesDir("filters"), hostContext.getExternalFilesDir("filtersCustom"));
            }else{
                AppPreferences.put("usd_adb",false);
                instance = new AdBlocker(null, null);
            }
            BrowserApp.adBlocker = instance;
        });

        //去除特征广告元素
        switchInvasiveAdBlock.setChecked(AppPreferences.isFeatureEnabled("invasive_adb"));
        switchInvasiveAdBlock.setOnClickListener(view->{
        });

        //广告规则库自动更新
        int autoUpdate = AppPreferences.getInt("ad_rule_auto_update",0);
        switch(autoUpdate){
            case 0:
                tvAdRuleAutoUpdate.setText( "仅WiFi" );
                break;
            case 1:
                tvAdRuleAutoUpdate.setText( "WiFi和流量");
                break;
            case 2:
                tvAdRuleAutoUpdate.setText("关闭");
                break;
        }
    }



    /**
     * Click handlers for these ids are attached by SettingADActivity_ViewBinding, and each
     * forwards to this method. The view id selects exactly one action.
     */
    @OnClick({R.id.iv_back,R.id.tv_bar_OK,
            R.id.layout_ad_rule,
            R.id.layout_auto_update,
            R.id.layout_custom_rules,
            R.id.layout_ad_flag_list,
            R.id.layout_white_list})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bar_OK:
                //手动规则库
                new ToastHelper("规则更新中...").toast.show();

                // The updater receives the same two directories the AdBlocker uses. The success
                // toast is posted through runOnUiThread so it appears on the main thread whichever
                // thread calls onFinish.
                new FilterListUpdater(hostContext.getExternalFilesDir("filters"),hostContext.getExternalFilesDir("filtersCustom"), new FilterListUpdater.OnFinishCallback() {
                    @Override
                    public void onFinish() {
                        // The update's completion time is stored in milliseconds since the epoch.
                        AppPreferences.put("adb_timestamp", System.currentTimeMillis());
                        SettingADActivity.this.runOnUiThread(()->{
                            new ToastHelper("规则更新成功").toast.show();
                        });

                        // The shared blocker is rebuilt only if blocking is on, so newly
                        // downloaded rules take effect. getBoolean falls back to true here when
                        // usd_adb has never been written.
                        boolean isAdBlock = AppPreferences.getBoolean("usd_adb", true);
                        if(isAdBlock){
                            BrowserApp.adBlocker = new AdBlocker(hostContext.getExternalFilesDir("filters"), hostContext.getExternalFilesDir("filtersCustom"));
                        }
                    }
                });
                break;
            case R.id.layout_ad_rule:
                //广告规则库
                intent = new Intent(hostContext, SettingADRuleActivity.class);
                hostContext.startActivity(intent);
                break;
            case R.id.layout_auto_update:
                //自动更新
                SelectionDialog.Builder builder = new SelectionDialog.Builder<>(hostContext, "广告库自动更新",
                        AppPreferences.isFeatureEnabled("night_mode"));
                // The order of these items fixes positions 0 to 2. The listener stores those
                // positions under ad_rule_auto_update and initView reads them back, so reordering
                // the items changes the meaning of saved values.
                builder.items.add("仅WiFi");//0
                builder.items.add("WiFi和流量");//1
                builder.items.add("关闭");//2
                builder.cancelable = true;
                // Each matched position updates the label and persists its index. The dialog is
                // dismissed for every position, including unmatched ones.
                builder.listener = (dialog, itemView, position) -> {
                    switch (position){
                        case 0:
                            tvAdRuleAutoUpdate.setText("仅WiFi");
                            AppPreferences.put("ad_rule_auto_update",0);
                            break;
                        case 1:
                            tvAdRuleAutoUpdate.setText("WiFi和流量");
                            AppPreferences.put("ad_rule_auto_update",1);
                            break;
                        case 2:
                            tvAdRuleAutoUpdate.setText("关闭");
                            AppPreferences.put("ad_rule_auto_update",2);
                            break;
                    }
                    dialog.dismiss();
                };
                builder.create().show();
                break;
            case R.id.layout_custom_rules:
                //自定义过滤规则
                intent = new Intent(hostContext, CustomAdRulesActivity.class);
                hostContext.startActivity(intent);
                break;
            case R.id.layout_ad_flag_list:
                //屏蔽元素过滤列表
                intent = new Intent(hostContext, AdFlagListActivity.class);
                hostContext.startActivity(intent);
                break;
            case R.id.layout_white_list:
                //广告白名单
                intent = new Intent(hostContext, AdWhiteListActivity.class);
                hostContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
