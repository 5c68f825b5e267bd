// Stand-in for XUpdate's APK installer (the library is served by no registry): it installs nothing,
// so the flag is only kept.
package com.xuexiang.xupdate.utils;

public final class ApkInstallUtils {
    public static boolean supportSilentInstall;
}
