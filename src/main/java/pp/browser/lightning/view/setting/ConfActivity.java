/*
 * Lets the user choose where the app's configuration is fetched from and shows whether the current
 * one loaded. Every fixed-source button and the custom-address button go through changeConfType.
 * It stores the type, flags the choice as manual, clears the cached config and starts
 * AboutPresenter, which reports back through onConfigChecked to rewrite the status line. The local
 * import asks for storage permission, opens ExFilePicker and passes the picked path to
 * ImportConfigTask, with ImportListener as its callback. The notice link posts a LoadUrlEvent and
 * returns to the main screen.
 */
package pp.browser.lightning.view.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.List;

import app.browser.lightning.AboutPresenter;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserInterface;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.ImportConfigTask;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.VersionParcel;
import pp.browser.lightning.data.database.CustomConfUrlData;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.data.ExFilePickerResult;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

/**
 * Config source screen. It switches to one of the six fixed sources ("req_conf_type" 1 to 6) or to
 * a custom address kept as the CustomConfUrlData row (type -1), marks the switch as manual so a
 * failed fetch no longer cycles the sources, checks the new source at once, and imports a local
 * config file through ImportConfigTask.
 */
public class ConfActivity extends BaseActivity implements BrowserInterface {

    /**
     * Request code of the file picker; onActivityResult checks the same value.
     */
    public final static int localConfRequestCode = 0;

    /*
     * 控件
     * */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.tv_conf_status)
    public TextView tvConfStatus;
    /**
     * The six buttons map one-to-one to config types 1 to 6 in onViewClicked.
     */
    @BindView(R.id.btn_conf_url1)
    public Button btnConfUrl1;
    @BindView(R.id.btn_conf_url2)
    public Button btnConfUrl2;
    @BindView(R.id.btn_conf_url3)
    public Button btnConfUrl3;
    @BindView(R.id.btn_conf_url4)
    public Button btnConfUrl4;
    @BindView(R.id.btn_conf_url5)
    public Button btnConfUrl5;
    @BindView(R.id.btn_conf_url6)
    public Button btnConfUrl6;
    @BindView(R.id.btn_local_conf)
    public Button btnLocalConf;
    /**
     * Holds the folder address. Saving appends conf.json and google.json to it.
     */
    @BindView(R.id.et_custom_conf_url)
    public EditText etCustomConfUrl;
    @BindView(R.id.btn_custom_conf_url)
    public Button btnCustomConfUrl;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;

    /**
     * Created in initView with this screen as its view, so each check result comes back through
     * onConfigChecked.
     */
    public AboutPresenter configSetup;

    /*
     * 初始化
     * */

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conf;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        tvBarTitle.setText("切换配置");

        // 自定义配置地址, shown as the folder that saving adds conf.json to again
        CustomConfUrlData customConfUrlData = LitePal.findFirst(CustomConfUrlData.class);
        if (customConfUrlData != null) {
            // Only a trailing conf.json is removed. For example, a stored a/b/conf.json shows as
            // a/b/.
            etCustomConfUrl.setText(customConfUrlData.getCheckVersionUrl().replaceFirst("conf\\.json$", ""));
        }

        configSetup = new AboutPresenter();
        // The view is set before any start call, so the presenter's answer has a screen to reach.
        configSetup.view = this;
        // No fetched config yet counts as a failed one until a switch checks the source again.
        onConfigChecked(BrowserApp.versionParcel != null);
    }

    /*
     * 逻辑处理
     * */

    /**
     * Shows the stored config type and whether its config could be fetched.
     */
    @Override
    public void onConfigChecked(boolean isChecked) {
        // -1 is the custom-address type. Any other value shows as 配置 plus the number, so type 3
        // reads 配置3.
        int type = AppPreferences.getRequestConfigType();
        String name = type == -1 ? "自定义配置" : "配置" + type;
        tvConfStatus.setText("当前：" + name + (isChecked ? "（正常）" : "（请求失败）"));
    }

    /**
     * Stores the type, stops the automatic cycling, picks the update URLs of the type again and
     * fetches its config; the result arrives in onConfigChecked.
     */
    public void changeConfType(int type) {
        // The type is written to preferences before the fetch starts. onConfigChecked reads it
        // back from there to label the result.
        AppPreferences.putPreference("req_conf_type", type);
        BrowserApp.Companion.getStaticConstant().setManualChangeConfType(true);
        BrowserApp.Companion.clearConfCache();
        // Temporary status text, replaced when onConfigChecked reports the outcome.
        tvConfStatus.setText("正在检测配置…");
        configSetup.start();
    }

    public void showProgress(boolean show) {
        // Showing and hiding pass the same label; only the flag differs.
        setLoading(show, "导入中");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code, or a cancelled pick, is ignored.
        if (requestCode == localConfRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                ExFilePickerResult result = ExFilePickerResult.getFromIntent(intent);
                // The path is the folder plus the first chosen name. The picker was opened with
                // single-item choice, so get(0) is the user's file.
                String path = result.getPath() + result.getNames().get(0);
                // Shown before execute, so the indicator covers the whole import until
                // ImportListener is called back.
                showProgress(true);
                ImportConfigTask importConfigTask = new ImportConfigTask();
                importConfigTask.callback = new ImportListener(this);
                importConfigTask.filePath = path;
                importConfigTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
                new ToastHelper(e.getMessage()).toast.show();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_conf_url1, R.id.btn_conf_url2, R.id.btn_conf_url3, R.id.btn_conf_url4, R.id.btn_conf_url5, R.id.btn_conf_url6, R.id.btn_local_conf, R.id.btn_custom_conf_url, R.id.tv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // 返回
                finish();
                break;
            case R.id.btn_conf_url1:
                changeConfType(1);
                break;
            case R.id.btn_conf_url2:
                changeConfType(2);
                break;
            case R.id.btn_conf_url3:
                changeConfType(3);
                break;
            case R.id.btn_conf_url4:
                changeConfType(4);
                break;
            case R.id.btn_conf_url5:
                changeConfType(5);
                break;
            case R.id.btn_conf_url6:
                changeConfType(6);
                break;
            case R.id.btn_local_conf:
                // 导入本地配置文件
                PermissionRequest permissionRequest = new PermissionRequest(activity);
                // Both storage permissions are asked for together. The picker opens only when all
                // of them are granted.
                permissionRequest.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionRequest.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionRequest.request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allPermissionGranted) {
                        if (allPermissionGranted) {
                            String downloadLocation = AppPreferences.getDownloadLocation(activity);
                            // The start folder is created first, so the picker has an existing
                            // directory to open in.
                            DownloadFileUtils.mkdirsWithParents(downloadLocation);
                            // One file, starting at the download location
                            Intent pickerIntent = new Intent(activity, ExFilePickerActivity.class);
                            // Configures a single-file choice, files only, sorted by name
                            // ascending, with hidden files hidden and no new-folder button.
                            pickerIntent.putExtra("CAN_CHOOSE_ONLY_ONE_ITEM", true);
                            pickerIntent.putExtra("CHOOSE_MODE_ENABLE", false);
                            pickerIntent.putExtra("LONG_CLICK_DEL_FILE", false);
                            pickerIntent.putExtra("SHOW_ONLY_EXTENSIONS", (String[]) null);
                            pickerIntent.putExtra("EXCEPT_EXTENSIONS", (String[]) null);
                            pickerIntent.putExtra("IS_NEW_FOLDER_BUTTON_DISABLED", true);
                            pickerIntent.putExtra("IS_SORT_BUTTON_DISABLED", false);
                            pickerIntent.putExtra("IS_QUIT_BUTTON_ENABLED", true);
                            pickerIntent.putExtra("CHOICE_TYPE", ExFilePicker.ChoiceType.FILES);
                            pickerIntent.putExtra("SORTING_TYPE", ExFilePicker.SortingType.NAME_ASC);
                            pickerIntent.putExtra("START_DIRECTORY", downloadLocation);
                            pickerIntent.putExtra("DEFAULT_DIRECTORY", AppPreferences.getDefaultDownloadLocation(activity));
                            pickerIntent.putExtra("TITLE_NAME", "导入配置");
                            pickerIntent.putExtra("USE_FIRST_ITEM_AS_UP_ENABLED", false);
                            pickerIntent.putExtra("HIDE_HIDDEN_FILES", true);
                            // Started for a result with localConfRequestCode, so onActivityResult
                            // picks up the chosen file.
                            activity.startActivityForResult(pickerIntent, localConfRequestCode);
                        } else {
                            new ToastHelper("请先授予读写权限").toast.show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean isUserRefused) {
                        // When the user refused permanently, the app settings page opens so the
                        // permission can be granted there. The toast shows in both cases.
                        if (isUserRefused) {
                            PermissionRequest.openAppSettings(activity, permissions);
                        }
                        new ToastHelper("请先授予读写权限").toast.show();
                    }
                });
                break;
            case R.id.btn_custom_conf_url:
                // 自定义配置地址：conf.json 与 google.json 所在的目录
                String url = etCustomConfUrl.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    new ToastHelper("请输入配置地址").toast.show();
                    return;
                }
                // A trailing slash is added when missing. For example, a/b becomes a/b/, giving
                // a/b/conf.json and a/b/google.json.
                String baseUrl = url.endsWith("/") ? url : url + "/";
                CustomConfUrlData customConfUrlData = new CustomConfUrlData();
                customConfUrlData.setCheckVersionUrl(baseUrl + "conf.json");
                customConfUrlData.setUrlSiteListUrl(baseUrl + "google.json");
                // Only the first row is read, so the old one goes first.
                LitePal.deleteAll(CustomConfUrlData.class);
                customConfUrlData.save();
                // Type -1 tells changeConfType to check the newly saved custom row at once.
                changeConfType(-1);
                break;
            case R.id.tv_notice:
                // 配置说明
                VersionParcel versionParcel = BrowserApp.versionParcel;
                // Without a fetched config, or when it has no notice address, a fixed help page is
                // loaded instead.
                if (versionParcel == null || TextUtils.isEmpty(versionParcel.getNoticeUrl())) {
                    EventBus.getDefault().post(new LoadUrlEvent("https://docs.qq.com/doc/DUG1kT05Lb1RMYXJG", false, true));
                } else {
                    EventBus.getDefault().post(new LoadUrlEvent(versionParcel.getNoticeUrl(), false, true));
                }
                IntentLauncher.openMainClearTop(activity);
                break;
        }
    }

    /**
     * Callback handed to ImportConfigTask; the task reaches the screen through it to hide the
     * progress.
     */
    public static class ImportListener implements ImportConfigTask.ImportCallback {
        /**
         * A strong reference, so the screen stays reachable for as long as the task holds this
         * callback.
         */
        public final ConfActivity activity;

        public ImportListener(ConfActivity activity) {
            this.activity = activity;
        }
    }
}
