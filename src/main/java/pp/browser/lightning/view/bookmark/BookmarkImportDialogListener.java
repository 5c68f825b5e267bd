/*
 * Handles confirmation of the bookmark import dialog by asking for external storage read and write
 * permission. Once that is granted, it opens a file picker rooted at external storage so the user
 * can choose a bookmark file. The picker is launched from the fragment's activity, so its result
 * goes to that activity's onActivityResult. A denial, or a grant without always, only shows a
 * permission hint, and opens the app settings first when the user chose not to be asked again.
 */
package pp.browser.lightning.view.bookmark;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.util.List;

import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public class BookmarkImportDialogListener implements BaseAlertDialog.OnConfirmListener
{
    public final BookmarksFragment fragment;


    public BookmarkImportDialogListener(BookmarksFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onConfirm()
    {
        //请求读写权限
        PermissionRequest permissionRequest = new PermissionRequest(fragment.activity);
        permissionRequest.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionRequest.request(new PermissionCallback()
        {
            @Override
            public void onGranted(final List<String> deniedPermissions, boolean always)
            {
                if (always)
                {
                    //无论是第一次授权还是已经授权过,首先选择导入文件
                    ExFilePicker.SortingType sortingType = ExFilePicker.SortingType.NAME_ASC;
                    ExFilePicker.ChoiceType choiceType = ExFilePicker.ChoiceType.FILES;
                    String startDirectory = Environment.getExternalStorageDirectory().getPath();
                    String defaultDirectory = Environment.getExternalStorageDirectory().getPath();
                    Activity activity = fragment.activity;
                    Intent intent = new Intent(activity, ExFilePickerActivity.class);
                    // Options travel as intent extras keyed by plain strings, so a key must match
                    // exactly what the picker activity reads, or that option keeps the picker's
                    // default.
                    intent.putExtra("CAN_CHOOSE_ONLY_ONE_ITEM", false);
                    intent.putExtra("CHOOSE_MODE_ENABLE", false);
                    intent.putExtra("LONG_CLICK_DEL_FILE", false);
                    intent.putExtra("SHOW_ONLY_EXTENSIONS", (String[]) null);
                    intent.putExtra("EXCEPT_EXTENSIONS", (String[]) null);
                    intent.putExtra("IS_NEW_FOLDER_BUTTON_DISABLED", false);
                    intent.putExtra("IS_SORT_BUTTON_DISABLED", false);
                    // Of the on/off flags, only the quit button and hiding of hidden files are
                    // switched on; the new-folder and sort buttons stay available because their
                    // disable flags are false.
                    intent.putExtra("IS_QUIT_BUTTON_ENABLED", true);
                    intent.putExtra("CHOICE_TYPE", choiceType);
                    intent.putExtra("SORTING_TYPE", sortingType);
                    intent.putExtra("START_DIRECTORY", startDirectory);
                    intent.putExtra("DEFAULT_DIRECTORY", defaultDirectory);
                    intent.putExtra("TITLE_NAME", "导入书签文件");
                    intent.putExtra("USE_FIRST_ITEM_AS_UP_ENABLED", false);
                    intent.putExtra("HIDE_HIDDEN_FILES", true);
                    // Request code 0 identifies this picker result when the activity's
                    // onActivityResult is called.
                    activity.startActivityForResult(intent, 0);
                }
                else
                {
                    new ToastHelper("请先授予读写权限").toast.show();
                }
            }


            @Override
            public void onDenied(final List<String> deniedPermissions, boolean donotAskAgain)
            {
                if (donotAskAgain)
                {
                    PermissionRequest.openAppSettings(fragment.activity, deniedPermissions);
                }
                new ToastHelper("请先授予读写权限").toast.show();
            }
        });
    }
}
