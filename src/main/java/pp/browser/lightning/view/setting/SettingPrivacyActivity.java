/*
 * Shows eight switches, each mirroring one boolean preference key such as "location", "cookies" or
 * "doNotTrack". initView sets each switch from AppPreferences.isFeatureEnabled. It then installs a
 * click listener that writes the switch's state back under the same key, so every tap is saved at
 * once with no confirm step. onViewClicked opens the clear-data screen or closes this one.
 */
package pp.browser.lightning.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;
import com.kyleduo.switchbutton.SwitchButton;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingPrivacyActivity extends BaseActivity {

    @BindView(R.id.switch_location)
    public SwitchButton switchLocation;
    @BindView(R.id.switch_save_data)
    public SwitchButton switchSaveData;
    @BindView(R.id.switch_cookies)
    public SwitchButton switchCookies;
    @BindView(R.id.switch_incognito_cookies)
    public SwitchButton switchIncognitoCookies;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.switch_third_party)
    public SwitchButton switchThirdParty;
    @BindView(R.id.switch_password)
    public SwitchButton switchPassword;
    @BindView(R.id.switch_do_not_track)
    public SwitchButton switchDoNotTrack;
    @BindView(R.id.switch_remove_identifying_headers)
    public SwitchButton switchRemoveIdentifyingHeaders;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_privacy;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(context, ContextCompat.getColor(context, R.color.white));


        tvBarTitle.setText("隐私设置");

        //整个app的定位权限设置
        switchLocation.setChecked(AppPreferences.isFeatureEnabled("location"));
        // The saved state is applied before the listener exists, so only user taps reach
        // AppPreferences.set, never the initial load.
        switchLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value saved is what isChecked reports on the clicked view when the click
                // arrives, stored under the same key used to load it.
                boolean isCheck = ((SwitchButton) view).isChecked();
                AppPreferences.set("location", isCheck);
            }
        });

        //省流量
        switchSaveData.setChecked(AppPreferences.isFeatureEnabled("saveData"));
        switchSaveData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = ((SwitchButton) view).isChecked();
                AppPreferences.set("saveData", isCheck);
            }
        });

        //启动cookie
        switchCookies.setChecked(AppPreferences.isFeatureEnabled("cookies"));
        switchCookies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = ((SwitchButton) view).isChecked();
                AppPreferences.set("cookies", isCheck);
            }
        });


        //隐私模式cookie
        switchIncognitoCookies.setChecked(AppPreferences.isFeatureEnabled("incognitocookies"));
        // The key here is all lowercase, and loading and saving use the identical string, so the
        // two stay paired.
        switchIncognitoCookies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = ((SwitchButton) view).isChecked();
                AppPreferences.set("incognitocookies", isCheck);
            }
        });


        // The remaining switches follow the same load-then-listen order. The key passed to
        // isFeatureEnabled and to set must be the same string, or a tap would save to a key this
        // screen never reads back.
        switchThirdParty.setChecked(AppPreferences.isFeatureEnabled("thirdParty"));
        switchThirdParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = ((SwitchButton) view).isChecked();
                AppPreferences.set("thirdParty", isCheck);
            }
        });

        switchPassword.setChecked(AppPreferences.isFeatureEnabled("passwords"));
        switchPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = ((SwitchButton) view).isChecked();
                AppPreferences.set("passwords", isCheck);
            }
        });

        //活动追踪
        switchDoNotTrack.setChecked(AppPreferences.isFeatureEnabled("doNotTrack"));
        switchDoNotTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = ((SwitchButton) view).isChecked();
                AppPreferences.set("doNotTrack", isCheck);
            }
        });

        switchRemoveIdentifyingHeaders.setChecked(AppPreferences.isFeatureEnabled("removeIdentifyingHeaders"));
        // The last switch follows the same pattern; with no confirm step or batch save, leaving
        // the screen by any route keeps every tap already made.
        switchRemoveIdentifyingHeaders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isCheck = ((SwitchButton) view).isChecked();
                AppPreferences.set("removeIdentifyingHeaders", isCheck);
            }
        });


    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }


    /**
     * The binder attaches this handler to the clear-data row and the back icon only; any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.rlyt_clear_data, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlyt_clear_data:
                // The clear screen is started with an explicit Intent through the inherited
                // context field; this screen is not finished here.
                context.startActivity(new Intent(context, SettingClearActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
