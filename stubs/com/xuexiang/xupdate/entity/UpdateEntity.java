// Stand-in for XUpdate's update description (the library is served by no registry); XUpdate.checkUpdate fills it.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String downloadUrl;
    /** in KB */
    public long size;
    public String md5;
    public String apkCacheDir;

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getApkCacheDir() {
        return apkCacheDir;
    }
}
