/*
 * Shows the About screen and routes its taps. initView fills in the title, contact address, app
 * icon and version text, and tints the version when AppUtils.isRequestBlocked returns true. Most
 * taps post a LoadUrlEvent on the default EventBus and then bring the main screen forward, so the
 * main screen shows the page. The config tap turns on a loading state and asks the presenter to
 * toggle; onConfigChecked then ends the loading state and, on failure, shows a warning dialog.
 * versionTapCount carries across successive version taps.
 */
package pp.browser.lightning.view.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import app.browser.lightning.AboutPresenter;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.AppUtils;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserInterface;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.OnToggleListener;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.VersionParcel;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.utils.IntentUtils;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingAboutActivity extends BaseActivity implements BrowserInterface {

    /*
     * 控件
     * */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_email)
    public TextView tvEmail;

    /*
     * 初始化
     * */

    @Override
    public IPresenter createPresenter() {
        // The tv_config branch casts this presenter to OnToggleListener, so whatever is returned
        // here must implement that interface.
        return new AboutPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        tvBarTitle.setText("关于");

        // 联系邮箱
        tvEmail.setText("feedback@mail.example");

        // 图标
        ivIcon.setImageResource(AppUtils.getAppIcon(this.activity));

        // 版本名称
        tvVersion.setText("v3.2.18");
        // The same blocked check decides which value the version-tap gesture writes, so the colour
        // shows which branch a tap run will take.
        if (AppUtils.isRequestBlocked()) {
            tvVersion.setTextColor(ContextCompat.getColor(activity, R.color.color_app_icon_bg2));
        }

    }

    /*
     * 逻辑处理
     * */
    public int versionTapCount = 0;

    @Override
    public void onConfigChecked(boolean isChecked) {
        // Clears the loading state set by the tv_config branch, whether or not the check passed.
        setLoading(false);
        if (!isChecked) {
            Dialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("注意")
                    .setMessage("当前配置信息请求失败，请立即切换配置，以防App无法使用！！！")
                    .setPositiveButton("切换配置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            IntentLauncher.openConfig(activity);
                        }
                    })
                    .create();
            // Touching outside the dialog does not close it, so the warning stays up until the
            // user acts on it.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    @OnClick({R.id.tv_version, R.id.iv_back, R.id.tv_support, R.id.tv_docs, R.id.tv_config, R.id.flyt_privacy, R.id.flyt_feedback})
    public void onViewClicked(View view) {
        // Ids not listed among the cases fall through the switch without effect.
        switch (view.getId()) {
            case R.id.iv_back:
                // 返回
                finish();
                break;
            case R.id.tv_version:
                // 版本名称
                if (!AppUtils.isRequestBlocked()) {
                    // 请求正常
                    if (++versionTapCount != 12) {
                        return;
                    }
                    versionTapCount = 0;
                    // This branch writes -4 and the blocked branch writes 0, so each completed run
                    // stores the value for the opposite state.
                    AppPreferences.putInt("req_count", -4);
                    Toast.makeText(activity, "emm 1", Toast.LENGTH_SHORT).show();
                } else {
                    // 请求失败
                    if (++versionTapCount != 12) {
                        return;
                    }
                    versionTapCount = 0;
                    AppPreferences.putInt("req_count", 0);
                    Toast.makeText(activity, "emm 0", Toast.LENGTH_SHORT).show();
                }
                // Both branches reach this line only on the twelfth tap, and relaunch the main
                // screen as a new task after the preference is written.
                IntentLauncher.openMainNewTask(activity);
                break;
            case R.id.tv_support:
                // 技术支持
                EventBus.getDefault().post(new LoadUrlEvent("https://support.qq.com/product/299779", false, true));
                IntentLauncher.openMainClearTop(activity);
                break;
            case R.id.tv_docs:
                // 在线文档
                VersionParcel versionParcel = BrowserApp.versionParcel;
                // Uses the built-in docs address when no version data is loaded or its notice URL
                // is null or empty, since TextUtils.isEmpty treats both as empty.
                if (versionParcel == null || TextUtils.isEmpty(versionParcel.getNoticeUrl())) {
                    EventBus.getDefault().post(new LoadUrlEvent("https://docs.qq.com/doc/DUG1kT05Lb1RMYXJG", false, true));
                } else {
                    EventBus.getDefault().post(new LoadUrlEvent(BrowserApp.versionParcel.getNoticeUrl(), false, true));
                }
                IntentLauncher.openMainClearTop(activity);
                break;
            case R.id.tv_config:
                // 切换配置
                setLoading(true);
                ((OnToggleListener) (presenter)).onToggle(true);
                break;
            case R.id.flyt_privacy:
                // 隐私协议
                EventBus.getDefault().post(new LoadUrlEvent("file:///android_asset/web/privacy.html", false, true));
                IntentLauncher.openMainClearTop(activity);
                break;
            case R.id.flyt_feedback:
                // 意见反馈
                try {
                    startActivity(IntentUtils.createMailIntent("feedback@mail.example", "feedback", "", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
