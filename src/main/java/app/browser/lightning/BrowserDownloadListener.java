package app.browser.lightning;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import java.net.URLDecoder;
import java.util.List;

import pp.browser.lightning.data.database.downloads.DownloadsRepository;
import pp.browser.lightning.data.di.Injector;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.DialogDownManager;

public class BrowserDownloadListener implements DownloadListener {
    public final Activity activity;
    public DownloadsRepository downloadsRepository;
    public DownloadSettings downloadSettings;
    public Logger logger;

    /**
     * Injection runs before activity is assigned, so the activity field is still null while inject
     * is executing.
     */
    public BrowserDownloadListener(Activity activity) {
        Injector.getInjector(activity).inject(this);
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(@NonNull final String url, String userAgent, final String contentDisposition, final String mimetype,
                                long contentLength) {
        PermissionRequest request = new PermissionRequest(activity);
        request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Naming and dispatch happen only inside this callback, so nothing is downloaded until the
        // permission result arrives.
        request.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                // A partial grant counts as a failure; it shows the same toast as a denial.
                if (allGranted) {
                    String filename = "";
                    if (url.startsWith("thunder://")) {
                        // Only the URL is used for thunder links; the Content-Disposition header
                        // is ignored.
                        filename = ThunderLinkParser.getInstance().resolveFileName(url).trim();
                    } else {
                        try {
                            // Takes the text after the first "filename=" up to the next ";", keeps
                            // plus signs literal, and URL-decodes it. A
                            // null header, a missing key or bad encoding throws, is caught, and
                            // leaves the name empty.
                            filename = URLDecoder.decode(contentDisposition.split("filename=")[1].split(";")[0].replace("+", "%2B"), "UTF-8");
                            // For example, the header attachment; filename="a+b.mp4" yields
                            // "a+b.mp4" after decoding, and this line strips the quotes to give
                            // a+b.mp4.
                            filename = filename.replaceAll("\"", "").trim();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Drops any directory part. For example, ../x/y.zip becomes y.zip, and a bare
                    // .. becomes empty so the fallback below applies.
                    filename = lastPathSegment(filename);

                    if (TextUtils.isEmpty(filename)) {
                        filename = URLUtil.guessFileName(url, contentDisposition, mimetype).trim();
                    }

                    // The preference is compared with two literal engine names. The first passes
                    // true to DialogDownManager and the second passes false. Any other stored
                    // value is passed to IntentLauncher as the downloader to launch.
                    if (AppPreferences.getPreference("default_thunder_down", "内置迅雷引擎").equals("内置迅雷引擎")) {
                        new DialogDownManager(activity, true, url, filename).show();
                    } else if (AppPreferences.getPreference("default_thunder_down", "内置迅雷引擎").equals("内置Aria引擎")) {
                        new DialogDownManager(activity, false, url, filename).show();
                    } else {
                        IntentLauncher.launchDownloader(activity, AppPreferences.getPreference("default_thunder_down", "IDM+"), url);
                    }
                } else {
                    new ToastHelper("请先授予读写权限").toast.show();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean alwaysDenied) {
                // Settings are opened only for a permanent denial, but the toast is shown on every
                // denial.
                if (alwaysDenied)//如果之前拒绝已经后，打开app设置去授权
                    PermissionRequest.openAppSettings(activity, deniedPermissions);

                new ToastHelper("请先授予读写权限").toast.show();
            }
        });

    }

    /**
     * Returns the text after the last forward slash or backslash. When neither is present,
     * lastIndexOf returns -1 and the whole trimmed string is kept; null, "." and ".." give "".
     */
    private static String lastPathSegment(String name) {
        if (name == null) {
            return "";
        }
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String result = name.substring(cut + 1).trim();
        if (result.equals(".") || result.equals("..")) {
            return "";
        }
        return result;
    }

}
