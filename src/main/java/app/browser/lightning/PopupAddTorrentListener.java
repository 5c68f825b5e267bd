/*
 * Handles a more-menu entry of the download fragment. It closes the popup, makes sure storage read
 * and write permissions are held, then opens a file picker that returns one file. Denials end in a
 * toast, and a denial the system will no longer ask about also opens the app's settings screen.
 */
package app.browser.lightning;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import java.util.List;

import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.download.DownloadXunleiFragment;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public class PopupAddTorrentListener implements View.OnClickListener {
	public final DownloadXunleiFragment fragment;

	public PopupAddTorrentListener(DownloadXunleiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The popup is closed first, whatever the permission outcome.
		fragment.morePopup.dismiss();
		PermissionRequest pr = new PermissionRequest(fragment.activity);
		pr.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		pr.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
		pr.request(new PermissionCallback() {
			@Override
			public void onGranted(List<String> permissions, boolean allGranted) {
				// A partial grant arrives here with false, and PermissionRequest then also calls
				// onDenied for the rest.
				if (allGranted) {
					String lastSelectDir = AppPreferences.getLastDirectory(fragment.activity);
					// Creates the last-used folder so that the picker's start directory exists.
					DownloadFileUtils.mkdirsWithParents(lastSelectDir);
					Intent intent = new Intent(fragment.getContext(), ExFilePickerActivity.class);
					intent.putExtra("CAN_CHOOSE_ONLY_ONE_ITEM", true);
					intent.putExtra("CHOICE_TYPE", ExFilePicker.ChoiceType.FILES);
					intent.putExtra("SORTING_TYPE", ExFilePicker.SortingType.NAME_ASC);
					intent.putExtra("START_DIRECTORY", lastSelectDir);
					// The default directory is the download location, kept apart from the
					// last-used start directory.
					intent.putExtra("DEFAULT_DIRECTORY", AppPreferences.getDownloadLocation(fragment.activity));
					intent.putExtra("TITLE_NAME", "新建BT任务");
					intent.putExtra("HIDE_HIDDEN_FILES", true);
					// The chosen .torrent comes back to the fragment's onActivityResult under request code 0.
					fragment.startActivityForResult(intent, 0);
				} else {
					new ToastHelper("请先授予读写权限").toast.show();
				}
			}

			@Override
			public void onDenied(List<String> permissions, boolean permanentlyDenied) {
				if (permanentlyDenied) {
					// The settings screen is opened only for a permanent denial. The toast below
					// shows in both cases.
					PermissionRequest.openAppSettings(fragment.activity, permissions);
				}
				new ToastHelper("请先授予读写权限").toast.show();
			}
		});
	}
}
