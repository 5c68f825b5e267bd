package app.browser.lightning;

import android.Manifest;

/**
 * Defines the permissions needed for this app.
 */
public final class Permissions {
    
    /**
     * 获取外部存储卡的读写权限。
     */
    public static final class StoragePermissions {
        /**
         * String Array of storage permissions which user has to give.
         */
        public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
    
}
