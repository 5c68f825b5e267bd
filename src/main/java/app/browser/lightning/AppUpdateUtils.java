/*
 * Static helpers for the update flow built around an UpdateEntity. They test whether its APK cache
 * directory lies under the app's internal or external cache, build the update message from its
 * size and content, derive the path of the downloaded APK, check that file against the entity's
 * MD5, and open a URL through ACTION_VIEW. isApkValid relies on getApkFile, so both depend on the
 * same cache directory, version name and download URL.
 */
package app.browser.lightning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.UpdateEntity;

import java.io.File;

/**
 * App更新相关的工具类
 *
 */
public final class AppUpdateUtils {

    /**
     * 判断是否是缓存路径
     */
    public static boolean isInApkCacheDir(@NonNull UpdateEntity updateEntity) {
        Context context = AppContextHolder.getContext();

        String apkCacheDir = updateEntity.getApkCacheDir();
        if (com.xuexiang.xupdate.utils.FileUtils.isSpace(apkCacheDir)) {
            return false;
        }
        String filterPath1 = null;
        File cacheFile1 = context.getCacheDir();
        if (cacheFile1 != null) {
            filterPath1 = com.xuexiang.xupdate.utils.FileUtils.getAbsolutePath(cacheFile1.getAbsolutePath());
        }

        String filterPath2 = null;
        File cacheFile2 = context.getExternalCacheDir();
        if (cacheFile2 != null) {
            filterPath2 = com.xuexiang.xupdate.utils.FileUtils.getAbsolutePath(cacheFile2.getAbsolutePath());
        }

        // This is a plain prefix test: with an internal cache of /data/user/0/pkg/cache, a
        // directory of /data/user/0/pkg/cache/update matches. Either cache root may be null, and
        // then only the other one is tested.
        if ((!TextUtils.isEmpty(filterPath1) && apkCacheDir.startsWith(filterPath1))
                || (!TextUtils.isEmpty(filterPath2) && apkCacheDir.startsWith(filterPath2))) {
            return true;
        }

        return false;
    }

    /**
     * 构建更新信息
     */
    public static
    @NonNull
    String buildUpdateMessage(Context context, @NonNull UpdateEntity updateEntity) {
        String updateMessage = "";
        // 安装包大小, 以B/KB/MB/GB显示
        long byteSize = updateEntity.getSize() * 1024L;
        String size;
        if (byteSize <= 0L) {
            size = "";
        } else if (byteSize < 1024L) {
            size = String.format("%.1fB", (double) byteSize);
        } else if (byteSize < 1048576L) {
            size = String.format("%.1fKB", byteSize / 1024.0);
        } else if (byteSize < 1073741824L) {
            size = String.format("%.1fMB", byteSize / 1048576.0);
        } else {
            size = String.format("%.1fGB", byteSize / 1073741824.0);
        }
        if (!TextUtils.isEmpty(size)) {
            // The size line, a label resource followed by the size and a newline, comes before the
            // update content.
            updateMessage += (context.getString(2131886589) + size + "\n");
        }
        String updateContent = updateEntity.getUpdateContent();
        if (!TextUtils.isEmpty(updateContent)) {
            updateMessage = Strings.concat(updateMessage, updateContent);
        }

        return updateMessage;
    }

    /**
     * 获得APK的路径
     */
    public static File getApkFile(UpdateEntity updateEntity) {
        String url = updateEntity.getDownloadUrl();
        String fileName = "";
        // Without a URL the name comes from the clock, so each call yields a different name.
        if (TextUtils.isEmpty(url)) {
            // 通过时间戳来进行区分
            fileName = "temp_" + System.currentTimeMillis() + ".apk";
        } else {
            // 文件名称
            fileName = url.substring(url.lastIndexOf("/") + 1);
            if (!fileName.endsWith(".apk")) {
                fileName = "temp_" + System.currentTimeMillis() + ".apk";
            }
        }

        // 构建apk文件的完整路径
        return new File(updateEntity.getApkCacheDir().concat(File.separator + updateEntity.getVersionName())
                .concat(File.separator + fileName));
    }

    /**
     * Resolve in pixels
     */
    public static int dipToPx(int dp, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 校验APK文件
     */
    public static boolean isApkValid(UpdateEntity updateEntity) {
        File oldFile = getApkFile(updateEntity);
        // Both a known MD5 and an existing file at the getApkFile path are required, so a missing
        // hash never counts as valid.
        if (!TextUtils.isEmpty(updateEntity.getMd5())
                && com.xuexiang.xupdate.utils.FileUtils.isFileExists(oldFile)) {
            return Md5Verifier.verify(updateEntity.getMd5(), oldFile);
        }
        return false;
    }


    /**
     * 打开一个网址前往浏览器
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // Any failure here, such as no app handling the URI, is caught and shown as a long
            // toast instead of being thrown.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(context, "错误异常", Toast.LENGTH_LONG).show();
        }
    }
}
