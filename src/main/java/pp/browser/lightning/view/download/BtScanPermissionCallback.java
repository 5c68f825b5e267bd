/*
 * Handles the result of the storage permission request made before scanning for torrent files. On
 * full grant it opens the file-scan activity from the activity reached through the holder chain;
 * otherwise it shows a toast asking for read/write permission.
 */
package pp.browser.lightning.view.download;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import pp.browser.lightning.utils.ToastHelper;

public class BtScanPermissionCallback implements PermissionCallback {
    public final DownloadXunleiFragment.AddBtTaskListener.Holder fragmentOwner;

    public BtScanPermissionCallback(DownloadXunleiFragment.AddBtTaskListener.Holder fragmentOwner) {
        this.fragmentOwner = fragmentOwner;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // A partial grant falls to the toast branch, so the scan screen opens only when every
        // requested permission was granted.
        if (allGranted) {
            Context context = fragmentOwner.parent.owner.activity;
            context.startActivity(new Intent(context, BtFileScanActivity.class));
        } else {
            new ToastHelper("请先授予读写权限").toast.show();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean permanentlyDenied) {
        // Only a permanent denial opens the app settings page, since the system will no longer
        // prompt; the toast shows in both cases.
        if (permanentlyDenied) {
            PermissionRequest.openAppSettings(fragmentOwner.parent.owner.activity, permissions);
        }
        new ToastHelper("请先授予读写权限").toast.show();
    }
}
