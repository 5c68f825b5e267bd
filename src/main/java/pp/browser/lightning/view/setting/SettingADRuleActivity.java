/*
 * Rule-source settings screen: initView fills three fixed rows, each with a name, a URL and a
 * switch. Each switch is backed by the preference key ad_rule1, ad_rule2 or ad_rule3, and the only
 * other action is closing the screen from the back icon.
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
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingADRuleActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.tv_rule1)
    public TextView tvRule1;
    @BindView(R.id.tv_rule2)
    public TextView tvRule2;
    @BindView(R.id.tv_rule3)
    public TextView tvRule3;

    @BindView(R.id.switch_block1)
    public SwitchButton switchBlock1;
    @BindView(R.id.switch_block2)
    public SwitchButton switchBlock2;
    @BindView(R.id.switch_block3)
    public SwitchButton switchBlock3;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.tv_url1)
    public TextView tvUrl1;
    @BindView(R.id.tv_url2)
    public TextView tvUrl2;
    @BindView(R.id.tv_url3)
    public TextView tvUrl3;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_ad_rule_activity;
    }

    /**
     * The three rows follow the same pattern: set the name, show the source URL as text only, load
     * the switch from its flag, and write the flag back on click.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(hostContext, ContextCompat.getColor(hostContext, R.color.white));

        tvBarTitle.setText("广告规则库");

        tvRule1.setText("EasyList China");
        tvUrl1.setText("https://easylist-downloads.adblockplus.org/easylistchina.txt");
        // Each click stores the switch's current checked state directly under its key, with no
        // confirmation step. The preference therefore tracks the switch as the user toggles it.
        switchBlock1.setChecked(AppPreferences.isFeatureEnabled("ad_rule1"));
        switchBlock1.setOnClickListener(view->{
            SwitchButton v = (SwitchButton)view;
            AppPreferences.put("ad_rule1",v.isChecked());
        });

        tvRule2.setText("Annoyance Filter");
        tvUrl2.setText("https://filters.adtidy.org/extension/ublock/filters/220.txt");
        switchBlock2.setChecked(AppPreferences.isFeatureEnabled("ad_rule2"));
        switchBlock2.setOnClickListener(view->{
            SwitchButton v = (SwitchButton)view;
            AppPreferences.put("ad_rule2",v.isChecked());
        });

        tvRule3.setText("色色悬浮广告过滤");
        // The URL is only displayed. Nothing on this screen fetches it.
        tvUrl3.setText("https://adrules.example/banad/main/jiekouAD.txt");
        switchBlock3.setChecked(AppPreferences.isFeatureEnabled("ad_rule3"));
        switchBlock3.setOnClickListener(view->{
            SwitchButton v = (SwitchButton)view;
            AppPreferences.put("ad_rule3",v.isChecked());
        });
    }

    /**
     * Only the back icon is bound to this handler. The default branch ignores any other id that
     * reaches it.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
