/*
 * Handles the permission result before the user picks a torrent file for a new BT task. On full
 * grant it makes sure the last-used directory exists and launches ExFilePicker, configured
 * entirely through intent extras; the selection returns to the owning fragment via
 * startActivityForResult. Otherwise it shows a permission toast and, after a permanent denial,
 * also opens the app settings.
 */
package pp.browser.lightning.view.download;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import pp.browser.lightning.utils.ToastHelper;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public class TorrentPickerPermissionCallback implements PermissionCallback {
    public final DownloadXunleiFragment.AddBtTaskListener.Holder fragmentHolder;

    public TorrentPickerPermissionCallback(DownloadXunleiFragment.AddBtTaskListener.Holder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            String lastSelectDir = AppPreferences.getLastDirectory(fragmentHolder.parent.owner.activity);
            // The start directory is created first so the picker opens on an existing folder, even
            // if that folder is gone since it was last used.
            DownloadFileUtils.mkdirsWithParents(lastSelectDir);

            // The download location is passed as the picker's default directory, separate from the
            // start directory above.
            String downloadDir = AppPreferences.getDownloadLocation(fragmentHolder.parent.owner.activity);
            DownloadXunleiFragment owner = fragmentHolder.parent.owner;
            Context context = owner.getContext();
            Intent intent = new Intent(context, ExFilePickerActivity.class);
            intent.putExtra("CAN_CHOOSE_ONLY_ONE_ITEM", false);
            intent.putExtra("CHOOSE_MODE_ENABLE", false);
            intent.putExtra("LONG_CLICK_DEL_FILE", false);
            // Both extension filters are passed as null arrays; the casts select the String[]
            // overload of putExtra.
            intent.putExtra("SHOW_ONLY_EXTENSIONS", (String[]) null);
            intent.putExtra("EXCEPT_EXTENSIONS", (String[]) null);
            intent.putExtra("IS_NEW_FOLDER_BUTTON_DISABLED", false);
            intent.putExtra("IS_SORT_BUTTON_DISABLED", false);
            intent.putExtra("IS_QUIT_BUTTON_ENABLED", true);
            // Only files can be chosen, listed by name in ascending order; the title extra sets
            // the picker's header for a new BT task.
            intent.putExtra("CHOICE_TYPE", ExFilePicker.ChoiceType.FILES);
            intent.putExtra("SORTING_TYPE", ExFilePicker.SortingType.NAME_ASC);
            intent.putExtra("START_DIRECTORY", lastSelectDir);
            intent.putExtra("DEFAULT_DIRECTORY", downloadDir);
            intent.putExtra("TITLE_NAME", "新建BT任务");
            intent.putExtra("USE_FIRST_ITEM_AS_UP_ENABLED", false);
            intent.putExtra("HIDE_HIDDEN_FILES", true);
            // The result is delivered to the owning fragment's onActivityResult with request code
            // 0.
            owner.startActivityForResult(intent, 0);
        } else {
            new ToastHelper("请先授予读写权限").toast.show();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean permanentlyDenied) {
        if (permanentlyDenied) {
            PermissionRequest.openAppSettings(fragmentHolder.parent.owner.activity, permissions);
        }
        new ToastHelper("请先授予读写权限").toast.show();
    }
}
