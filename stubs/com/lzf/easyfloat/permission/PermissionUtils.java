// Stand-in for EasyFloat's PermissionUtils (com.lzf.easyfloat.permission): checks the overlay
// permission, and asks for it on the system settings screen.
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public final class PermissionUtils {
    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** The result comes when the user returns from the settings screen. */
    public static void requestPermission(Activity activity, OnPermissionResult result) {
        PermissionFragment.result = result;
        activity.getFragmentManager().beginTransaction().add(new PermissionFragment(), "float_permission")
                .commitAllowingStateLoss();
    }

    /** A view-less fragment that opens the settings screen and hears the user come back. */
    public static class PermissionFragment extends Fragment {
        static OnPermissionResult result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            OnPermissionResult callback = result;
            result = null;
            boolean granted = checkPermission(getActivity());
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.permissionResult(granted);
            }
        }
    }
}
