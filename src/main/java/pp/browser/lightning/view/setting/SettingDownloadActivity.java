/*
 * Download settings screen: when set up it fills three labels from AppPreferences (the download
 * folder, the default downloader and the sniffer downloader). A single click handler sends each
 * row tap to one of two places. The folder row leads to a storage-permission request and then an
 * ExFilePicker folder chooser. The two downloader rows each open a SelectionDialog list. Each
 * downloader choice is written under the same key initView reads, and its label is updated at
 * once. The chosen folder arrives later in onActivityResult, matched by defaultRequestCode, which
 * must equal the code used to launch the picker.
 */
package pp.browser.lightning.view.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import java.util.List;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.SelectionDialog;
import app.browser.lightning.DownloadFileUtils;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.data.ExFilePickerResult;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public class SettingDownloadActivity extends BaseActivity {

    /**
     * Shared by the picker launch and onActivityResult; if the two ever differ, a picked folder is
     * silently ignored.
     */
    public final static int defaultRequestCode =0;
    /**
     * These views are assigned by SettingDownloadActivity_ViewBinding, stay null until it runs,
     * and are set back to null by its unbind.
     */
    @BindView(R.id.rlyt_down_path)
    public RelativeLayout rlytDownPath;
    @BindView(R.id.tv_down_path)
    public TextView tvDownPath;
    @BindView(R.id.tv_default_down_type)
    public TextView tvDefaultDownType;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.tv_m3u8_down_type)
    public TextView tvM3u8DownType;

    /**
     * The layout must contain every id the binding class requires, because findRequiredView throws
     * when one is absent.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_download;
    }

    /**
     * Labels show the stored settings each time the screen is built; the fallback strings given to
     * getPreference equal item 0 of the matching dialog, so a fresh install displays the first
     * option of each list.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(hostActivity, ContextCompat.getColor(hostActivity, R.color.white));
        tvBarTitle.setText("\u4e0b\u8f7d\u8bbe\u7f6e");

        // Shown exactly as stored; after a pick it ends with a slash, because onActivityResult
        // appends one.
        String downloadLocation = AppPreferences.getDownloadLocation(hostActivity);
        tvDownPath.setText(downloadLocation);
        String thunderType = AppPreferences.getPreference("default_thunder_down", "\u5185\u7f6e\u8fc5\u96f7\u5f15\u64ce");
        tvDefaultDownType.setText(thunderType);
        String snifferType = AppPreferences.getPreference("default_sniffer_down", "\u5185\u7f6eAria\u5f15\u64ce");
        tvM3u8DownType.setText(snifferType);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Use request code to identify the folder picker's result.
        if (requestCode == defaultRequestCode) {
            // Any result other than RESULT_OK, such as a cancelled picker, leaves the stored path
            // and the label unchanged.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    final ExFilePickerResult result = ExFilePickerResult.getFromIntent(intent);
                    // The new location is the picker's parent path, then the first selected name,
                    // then a slash; for example, path /sdcard/ and name Download give
                    // /sdcard/Download/. The same string is both stored and shown.
                    AppPreferences.putPreference("downloadLocation",result.getPath()+result.getNames().get(0)+"/");
                    tvDownPath.setText(result.getPath()+result.getNames().get(0)+"/");
                } catch (Exception e) {
                    // A failure while reading the result, such as a null intent or an empty name
                    // list, happens before putPreference, so nothing is saved and only a toast
                    // with the exception message appears.
                    e.printStackTrace();
                    new ToastHelper(e.getMessage()).toast.show();
                }
            }
        }
    }

    /**
     * All logic for this screen lives in the activity itself, so no presenter object is created.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * One handler serves all four rows. The two raw ids must match the case labels below and the
     * ids in the binding class, or taps on those rows do nothing.
     */
    @OnClick({R.id.rlyt_down_path, R.id.iv_back, 2131362647, 2131362655})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlyt_down_path:
                // Both storage permissions are requested together, so the picker, which can browse
                // and create folders, opens only after the request answers.
                PermissionRequest permissionRequest = new PermissionRequest(hostActivity);
                permissionRequest.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionRequest.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionRequest.request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allPermissionGranted) {
                                // The picker starts only when every requested permission was
                                // granted; a partial grant shows a toast instead.
                                if(allPermissionGranted){
                                    String downloadLocation = AppPreferences.getDownloadLocation(hostActivity);
                                    // The current location is created first, so the picker can
                                    // open inside it even if the folder does not yet exist on
                                    // disk.
                                    DownloadFileUtils.mkdirsWithParents(downloadLocation);
                                    String defaultDirectory = AppPreferences.getDefaultDownloadLocation(hostActivity);
                                    // Folder picker limited to directories, starting at the current download location
                                    Intent pickerIntent = new Intent(hostActivity, ExFilePickerActivity.class);
                                    pickerIntent.putExtra("CAN_CHOOSE_ONLY_ONE_ITEM", false);
                                    pickerIntent.putExtra("CHOOSE_MODE_ENABLE", false);
                                    pickerIntent.putExtra("LONG_CLICK_DEL_FILE", false);
                                    pickerIntent.putExtra("SHOW_ONLY_EXTENSIONS", (String[]) null);
                                    pickerIntent.putExtra("EXCEPT_EXTENSIONS", (String[]) null);
                                    pickerIntent.putExtra("IS_NEW_FOLDER_BUTTON_DISABLED", false);
                                    pickerIntent.putExtra("IS_SORT_BUTTON_DISABLED", false);
                                    pickerIntent.putExtra("IS_QUIT_BUTTON_ENABLED", true);
                                    // Only directories are selectable, which is why
                                    // onActivityResult treats the first returned name as a folder.
                                    pickerIntent.putExtra("CHOICE_TYPE", ExFilePicker.ChoiceType.DIRECTORIES);
                                    pickerIntent.putExtra("SORTING_TYPE", ExFilePicker.SortingType.NAME_ASC);
                                    pickerIntent.putExtra("START_DIRECTORY", downloadLocation);
                                    pickerIntent.putExtra("DEFAULT_DIRECTORY", defaultDirectory);
                                    pickerIntent.putExtra("TITLE_NAME", "\u9ed8\u8ba4\u4e0b\u8f7d\u76ee\u5f55");
                                    pickerIntent.putExtra("USE_FIRST_ITEM_AS_UP_ENABLED", false);
                                    pickerIntent.putExtra("HIDE_HIDDEN_FILES", true);
                                    // The result is matched by defaultRequestCode in
                                    // onActivityResult.
                                    hostActivity.startActivityForResult(pickerIntent, defaultRequestCode);
                                }else{
                                    new ToastHelper("请先授予读写权限").toast.show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean isUserRefused) {
                                // When isUserRefused is true, the app's settings page is opened so
                                // the permissions can be granted there; the toast below is shown
                                // in both cases.
                                if (isUserRefused) {
                                    PermissionRequest.openAppSettings(hostActivity, permissions);
                                }
                                new ToastHelper("请先授予读写权限").toast.show();
                            }
                        });

                break;
            case R.id.iv_back:
                // Nothing needs saving here, since every choice is stored at the moment it is
                // picked.
                finish();
                break;
            case 2131362647:
                // Default downloader row
                SelectionDialog.Builder builder = new SelectionDialog.Builder<>(
                        hostActivity, "\u9ed8\u8ba4\u4e0b\u8f7d\u5668",
                        AppPreferences.isFeatureEnabled("night_mode"));
                // The order of items matters: onItemClick maps positions 0 to 4 to these same five
                // strings, so adding or reordering an item means editing both places.
                builder.items.add("\u5185\u7f6e\u8fc5\u96f7\u5f15\u64ce");
                builder.items.add("\u5185\u7f6eAria\u5f15\u64ce");
                builder.items.add("IDM+");
                builder.items.add("ADM Pro");
                builder.items.add("ADM Pro+");
                builder.cancelable = true;
                builder.listener = new SelectionDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(SelectionDialog dialog, View view, int position) {

                        // Each handled position writes the same string to the label and to
                        // default_thunder_down, keeping what is shown equal to what initView will
                        // read next time.
                        switch (position){
                            case 0:
                                tvDefaultDownType.setText("\u5185\u7f6e\u8fc5\u96f7\u5f15\u64ce");
                                AppPreferences.putPreference("default_thunder_down","\u5185\u7f6e\u8fc5\u96f7\u5f15\u64ce");
                                break;
                            case 1:
                                tvDefaultDownType.setText("\u5185\u7f6eAria\u5f15\u64ce");
                                AppPreferences.putPreference("default_thunder_down","\u5185\u7f6eAria\u5f15\u64ce");
                                break;
                            case 2:
                                tvDefaultDownType.setText("IDM+");
                                AppPreferences.putPreference("default_thunder_down","IDM+");
                                break;
                            case 3:
                                tvDefaultDownType.setText("ADM Pro");
                                AppPreferences.putPreference("default_thunder_down","ADM Pro");
                                break;
                            case 4:
                                tvDefaultDownType.setText("ADM Pro+");
                                AppPreferences.putPreference("default_thunder_down","ADM Pro+");
                                break;
                        }
                        // The dialog is dismissed after any item, including a position no case
                        // handles, which changes nothing.
                        dialog.dismiss();
                    }
                };
                builder.create().show();
                break;
            case 2131362655:
                // Sniffer downloader row
                SelectionDialog.Builder builder2 = new SelectionDialog.Builder<>(
                        hostActivity, "\u55c5\u63a2\u6210\u529f\u4e0b\u8f7d\u5668",
                        AppPreferences.isFeatureEnabled("night_mode"));
                // These six items map to positions 0 to 5 below and are stored under
                // default_sniffer_down. This list starts with what is item 1 in the other dialog,
                // so equal labels have different positions in the two lists.
                builder2.items.add("\u5185\u7f6eAria\u5f15\u64ce");
                builder2.items.add("IDM+");
                builder2.items.add("ADM Pro");
                builder2.items.add("ADM Pro+");
                builder2.items.add("M3U8Loader");
                builder2.items.add("M3U8Loader2");
                builder2.cancelable = true;
                builder2.listener = new SelectionDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(SelectionDialog dialog, View view, int position) {

                        // Positions are handled like the other dialog's, each writing one string
                        // to both tvM3u8DownType and the preference, so the two stay in step.
                        switch (position){
                            case 0:
                                tvM3u8DownType.setText("\u5185\u7f6eAria\u5f15\u64ce");
                                AppPreferences.putPreference("default_sniffer_down","\u5185\u7f6eAria\u5f15\u64ce");
                                break;
                            case 1:
                                tvM3u8DownType.setText("IDM+");
                                AppPreferences.putPreference("default_sniffer_down","IDM+");
                                break;
                            case 2:
                                tvM3u8DownType.setText("ADM Pro");
                                AppPreferences.putPreference("default_sniffer_down","ADM Pro");
                                break;
                            case 3:
                                tvM3u8DownType.setText("ADM Pro+");
                                AppPreferences.putPreference("default_sniffer_down","ADM Pro+");
                                break;
                            case 4:
                                tvM3u8DownType.setText("M3U8Loader");
                                AppPreferences.putPreference("default_sniffer_down","M3U8Loader");
                                break;
                            case 5:
                                tvM3u8DownType.setText("M3U8Loader2");
                                AppPreferences.putPreference("default_sniffer_down","M3U8Loader2");
                                break;
                        }
                        dialog.dismiss();
                    }
                };
                builder2.create().show();
                break;
        }
    }
}
