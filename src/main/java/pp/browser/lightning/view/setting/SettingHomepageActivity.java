package pp.browser.lightning.view.setting;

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

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.IntentLauncher;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class SettingHomepageActivity extends BaseActivity {

    public static final int SCHEME_DEFAULT = 0;

    /**
     * The saved homepage as read in initView; updateSchemeSelection compares each pick against it
     * to decide whether OK is offered.
     */
    public String currentHomepage = "";

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.tv_bar_ok)
    public TextView tvBarOk;
    @BindView(R.id.iv_scheme_classic)
    public ImageView ivSchemeClassic;
    @BindView(R.id.iv_scheme_modern)
    public ImageView ivSchemeModern;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_homepage;
    }


    @OnClick({R.id.iv_back, R.id.rlyt_scheme_classic, R.id.rlyt_scheme_modern, R.id.tv_bar_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlyt_scheme_classic://classics
                updateSchemeSelection("about://classic");
                break;
            case R.id.rlyt_scheme_modern://modern
                updateSchemeSelection("about://modern");
                break;
            case R.id.tv_bar_ok://确定
                // The visible check image is the only record of the pending pick, so it alone
                // decides which string is written.
                if (ivSchemeClassic.getVisibility() == View.VISIBLE) {
                    AppPreferences.set("home", "about://classic");
                } else {
                    AppPreferences.set("home", "about://modern");
                }
                // The preference is already written before this dialog appears, so the saved value
                // stays whichever button is chosen. The message says a restart is needed for it to
                // apply: "重启" reopens the main screen as a new task, and "下次" only closes this
                // screen.
                BaseAlertDialog dialog = new BaseAlertDialog(context);
                dialog.tvMsg.setText("需要重启App以生效");
                dialog.setPositiveButton("重启", new BaseAlertDialog.OnOkListener() {
                    @Override
                    public void onOk() {
                        IntentLauncher.openMainNewTask(context);
                    }
                });
                dialog.setNegativeButton("下次", new BaseAlertDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    public final void updateSchemeSelection(String scheme) {
        switch (scheme) {
            case "about://classic"://经典样式
                ivSchemeClassic.setVisibility(View.VISIBLE);
                ivSchemeModern.setVisibility(View.GONE);
                break;
            case "about://modern"://现代样式
                ivSchemeClassic.setVisibility(View.GONE);
                ivSchemeModern.setVisibility(View.VISIBLE);
                break;
        }
        if (currentHomepage.equals(scheme)) {//当前选择和之前选择相同
            tvBarOk.setVisibility(View.INVISIBLE);
        } else {
            tvBarOk.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(context, ContextCompat.getColor(context, R.color.white));

        tvBarTitle.setText("主页样式");
        tvBarOk.setText("确定");

        // This must run before updateSchemeSelection so the first call sees equal strings and
        // keeps OK hidden on entry.
        currentHomepage = AppPreferences.getHomePage();
        updateSchemeSelection(currentHomepage);
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

}
