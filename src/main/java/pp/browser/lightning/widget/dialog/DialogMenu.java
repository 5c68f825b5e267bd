/*
 * Builds the browser's main pop-up menu and carries out the entries tapped in it. The constructor
 * inflates dialog_menu, binds its views with ButterKnife and wraps them in an untitled Dialog. It
 * then colours the image-blocking and night-mode entries from stored preferences and records the
 * night-mode state in nightMode. onViewClicked always dismisses the dialog first, then toggles a
 * preference, calls the BrowserController, or opens another screen, depending on the row. Nothing
 * in the class shows the dialog; callers do that through the dialog field.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.browser.lightning.BrowserApp;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.AppUtils;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserController;
import app.browser.lightning.R;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.bookmark.BookmarksActivity;
import pp.browser.lightning.view.collection.CollectionActivity;

/**
 * 功能描述:弹窗主菜单
 */
public class DialogMenu {
    /**
     * activity is used to inflate the layout, resolve colours and start other screens, while
     * controller receives page-level actions such as refresh, night-mode updates and exit.
     */
    public Activity activity;
    public Dialog dialog;
    public BrowserController controller;
    public View contentView;

    //夜间模式标识
    public boolean nightMode;

    /**
     * ButterKnife.bind in the constructor fills these fields, so each id must exist in dialog_menu
     * or binding fails.
     */
    @BindView(R.id.iv_no_pic)
    public ImageView ivNoPic;
    @BindView(R.id.iv_night_mode)
    public ImageView ivNightMode;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;

    @BindView(R.id.tv_night_mode)
    public TextView tvNightMode;
    @BindView(R.id.tv_no_pic)
    public TextView tvNoPic;

    @BindView(R.id.flyt_bg)
    public FrameLayout flytBg;

    @BindView(R.id.llyt_reading_collect) public LinearLayout llytReadingCollect;
    @BindView(R.id.llyt_refresh) public LinearLayout llytRefresh;
    @BindView(R.id.llyt_share) public LinearLayout llytShare;
    @BindView(R.id.llyt_col_his) public LinearLayout llytColHis;
    @BindView(R.id.llyt_download) public LinearLayout llytDownload;
    @BindView(R.id.llyt_exit) public LinearLayout llytExit;
    @BindView(R.id.llyt_setting) public LinearLayout llytSetting;

    public DialogMenu(Activity activity, BrowserController controller) {
        this.activity = activity;
        this.controller = controller;
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_menu, null);
        // Binding must come after inflation and before the first field access below, or the views
        // are still null.
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(activity, R.style.dialog_center_animation);
        // Android requires the window feature to be requested before setContentView, which is why
        // the call sits on this line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);

        //设置应用icon
        ivIcon.setImageResource(AppUtils.getAppIcon(activity));

        //设置禁图图标
        if (AppPreferences.isFeatureEnabled("blockimages")){
            // When blocking is on, the entry uses the highlighted icon and the app accent colour;
            // otherwise it uses the plain icon and the normal text colour.
            ivNoPic.setImageResource(R.drawable.icon_dialog_no_pic_yes);
            tvNoPic.setTextColor(ContextCompat.getColor(activity, R.color.appIconColor));
        }else{
            ivNoPic.setImageResource(R.drawable.icon_dialog_no_pic_no);
            tvNoPic.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
        }

        //判断是否是夜间模式
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            nightMode = true;
            ivNightMode.setImageResource(R.drawable.icon_dialog_night_mode_yes);
            tvNightMode.setTextColor(ContextCompat.getColor(activity, R.color.appIconColor));
            flytBg.setBackgroundResource(R.drawable.shape_bg_menu);
        } else {
            nightMode = false;
            ivNightMode.setImageResource(R.drawable.icon_dialog_night_mode_no);
            tvNightMode.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
            // In day mode the background frame is removed from layout entirely, while night mode
            // keeps it and gives it the menu shape.
            flytBg.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog(){
        // Every click branch calls this, so the guard keeps a dialog that is already closed or was
        // never shown from being dismissed again.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Four of these rows (time, no_pic, desktop_mode and night_mode) have no bound field and are
     * reached only through this id list.
     */
    @OnClick({R.id.llyt_time, R.id.llyt_col_his, R.id.llyt_no_pic, R.id.llyt_desktop_mode, R.id.llyt_refresh,
            R.id.llyt_share, R.id.llyt_download, R.id.llyt_reading_collect, R.id.llyt_night_mode,
            R.id.llyt_setting, R.id.llyt_exit})
    public void onViewClicked(View view) {
        boolean state;
        switch (view.getId()) {
            case R.id.llyt_time:                    //关闭弹窗
                dismissDialog();
                break;
            case R.id.llyt_col_his:                 //跳转收藏夹
                dismissDialog();
                activity.startActivity(new Intent(activity, BookmarksActivity.class));
                break;
            case R.id.llyt_no_pic:                  //图片禁载
                dismissDialog();
                // The branch reads the flag, writes its inverse and then refreshes the page so it
                // reloads with the new setting, for example turning true into false.
                state = AppPreferences.isFeatureEnabled("blockimages");
                AppPreferences.putPreference("blockimages", !state);
                controller.refreshPage();
                break;
            case R.id.llyt_night_mode:              //切换夜间模式
                dismissDialog();
                // This uses nightMode as captured when the menu was built, not a fresh read. For a
                // menu opened in night mode, nightMode is true, so false goes to the controller
                // and then to the preference.
                controller.updateNightMode(false, !nightMode);
                AppPreferences.putPreference("night_mode", !nightMode);
                break;
            case R.id.llyt_refresh:                 //页面刷新
                dismissDialog();
                controller.refreshPage();
                break;
            case R.id.llyt_share:                   //分享当前应用
                dismissDialog();
                // Sharing needs both a non-null versionParcel and a non-empty share URL; if either
                // is missing, an error toast appears instead.
                if (BrowserApp.versionParcel != null && !TextUtils.isEmpty(BrowserApp.versionParcel.getShareUrl()))
                    IntentLauncher.shareText(activity, new StringBuilder("App下载地址：").append(BrowserApp.versionParcel.getShareUrl()).toString());
                else
                    new ToastHelper("获取错误").toast.show();
                break;
            case R.id.llyt_download:                //跳转下载页面，并且判断是否使用Aria引擎
                dismissDialog();
                // If the preference was never set, the default value does not contain the Aria
                // label, so openDownloads receives 0. Only a stored value that contains that label
                // gives 1.
                String thunderEngine = AppPreferences.getPreference("default_thunder_down", "内置迅雷引擎");
                if (thunderEngine.contains("内置Aria引擎")){  //aria
                    IntentLauncher.openDownloads(activity, 1);
                }else{
                    IntentLauncher.openDownloads(activity, 0);
                }
                break;
            case R.id.llyt_reading_collect:         //跳转收藏页面
                dismissDialog();
                activity.startActivity(new Intent(activity, CollectionActivity.class));
                break;
            case R.id.llyt_desktop_mode:
                dismissDialog();
                // The desktop-mode row opens the user-agent settings screen with fixed arguments
                // and does not change the page itself.
                IntentLauncher.openUserAgentSettings(activity, false, "", "");
                break;
            case R.id.llyt_setting:                 //跳转设置页面
                dismissDialog();
                IntentLauncher.openSettings(activity);
                break;
            case R.id.llyt_exit:                    //退出应用
                dismissDialog();
                // The controller handles shutdown, and the dialog is dismissed before that call so
                // it is not left open while the browser exits.
                controller.exitBrowser();
                break;
        }
    }
}
