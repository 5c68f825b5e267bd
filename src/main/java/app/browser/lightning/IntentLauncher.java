/*
 * Starts this app's screens and services and hands URLs or local files to other apps, through
 * static helpers that mostly build an Intent from their arguments and start it on the given
 * Context or Activity. Wherever a string may be remote or local, the same rule applies: a value
 * starting with "http" is parsed as a URI, and any other value is a file path, turned into a
 * FileProvider content URI with read permission from API 24 and into a file URI below that. Some
 * screens get their arguments through the IntentExtras singleton, each wrapped in a WeakReference,
 * rather than as extras. That store is shared by key, so one launch can overwrite values left by
 * another. Most launches of other apps catch failures and report them with a toast rather than
 * throwing.
 */
package app.browser.lightning;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.test.aplayer.APlayerActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.utils.service.ADownService;
import pp.browser.lightning.utils.service.FloatPlayService;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.bookmark.EditBookmarkActivity;
import pp.browser.lightning.view.capture.CaptureActivity;
import pp.browser.lightning.view.download.DownloadActivity;
import pp.browser.lightning.view.download.LocalPlayerActivity;
import pp.browser.lightning.view.images.IMGActivity;
import pp.browser.lightning.view.reading.ReadingIndexActivity;
import pp.browser.lightning.view.reading.gallery.GalleryDetailActivity;
import pp.browser.lightning.view.reading.video.KSYPlayerActivity;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;
import pp.browser.lightning.view.setting.ConfActivity;
import pp.browser.lightning.view.setting.EditCustomUA_EngineActivity;
import pp.browser.lightning.view.setting.SettingActivity;
import pp.browser.lightning.view.setting.SettingDownloadActivity;
import pp.browser.lightning.view.setting.SettingSearchEngineActivity;
import pp.browser.lightning.view.setting.SettingUserAgentActivity;
import pp.browser.lightning.view.web.EditJsActivity;

/**
 * 统一处理 Activity 的打开逻辑
 */
public class IntentLauncher implements AdapterCallback {


    /**
     * Hands url to whichever app resolves ACTION_VIEW for it. Any exception, including no app
     * being found, is printed and its message toasted, so the caller never sees a failure.
     */
    public static void openExternalUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            new pp.browser.lightning.utils.ToastHelper(e.getMessage()).toast.show();
        }
    }

    /**
     * Sends url to the external downloader chosen by name. The five cases differ only in target
     * package, component class and not-installed message. An unknown name or an empty url does
     * nothing. When the package is installed the launch is tried once: success returns early, so
     * the shared failure toast after the catch is reached only when building or starting the
     * intent threw.
     */
    public static void launchDownloader(Context context, String name, String url) {
        switch (name) {
            case "M3U8Loader":
                if (!TextUtils.isEmpty(url)) {
                    // Checking installation first gives a missing app its own long toast naming
                    // the package, separate from the generic failure toast.
                    if (AppUtils.isAppInstalled(context, "ru.yourok.m3u8loader")) {
                        String message = "调用失败";
                        try {
                            Intent loader_intent = new Intent(Intent.ACTION_VIEW);
                            Uri loader_uri;
                            // Only the prefix is checked, so both http and https pass as remote
                            // URIs. Anything else, e.g. "/sdcard/a.m3u8", is taken as a local
                            // path.
                            if (url.startsWith("http")) {
                                loader_uri = Uri.parse(url);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                loader_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                loader_uri = FileProvider.getUriForFile(context, "pp.browser.lightning.fileProvider", new File(url));
                            } else {
                                loader_uri = Uri.fromFile(new File(url));
                            }
                            // The wildcard type lets the target accept the data whatever its
                            // extension.
                            loader_intent.setDataAndType(loader_uri, "*/*");
                            // An explicit component skips the chooser. If that class is not in the
                            // installed package, startActivity throws and the failure toast
                            // follows.
                            loader_intent.setClassName("ru.yourok.m3u8loader", "ru.yourok.m3u8loader.activitys.AddListActivity");
                            context.startActivity(loader_intent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.app_not_install) + "，包名：ru.yourok.m3u8loader", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Same flow as the case above, for a second loader package and its AddLoaderActivity
            // component.
            case "M3U8Loader2":
                if (!TextUtils.isEmpty(url)) {
                    if (AppUtils.isAppInstalled(context, "com.wuxianlin.m3u8loader")) {
                        String message = "调用失败";
                        try {
                            Intent loader_intent = new Intent(Intent.ACTION_VIEW);
                            Uri loader_uri;
                            if (url.startsWith("http")) {
                                loader_uri = Uri.parse(url);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                loader_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                loader_uri = FileProvider.getUriForFile(context, "pp.browser.lightning.fileProvider", new File(url));
                            } else {
                                loader_uri = Uri.fromFile(new File(url));
                            }
                            loader_intent.setDataAndType(loader_uri, "*/*");
                            loader_intent.setClassName("com.wuxianlin.m3u8loader", "com.wuxianlin.m3u8loader.AddLoaderActivity");
                            context.startActivity(loader_intent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.app_not_install) + "，包名：com.wuxianlin.m3u8loader", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Same flow again, aimed at the AEditor component of com.dv.adm.
            case "ADM Pro":
                if (!TextUtils.isEmpty(url)) {
                    if (AppUtils.isAppInstalled(context, "com.dv.adm")) {
                        String message = "调用失败";
                        try {
                            Intent adm_intent = new Intent(Intent.ACTION_VIEW);
                            Uri adm_uri;
                            if (url.startsWith("http")) {
                                adm_uri = Uri.parse(url);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                adm_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                adm_uri = FileProvider.getUriForFile(context, "pp.browser.lightning.fileProvider", new File(url));
                            } else {
                                adm_uri = Uri.fromFile(new File(url));
                            }
                            adm_intent.setDataAndType(adm_uri, "*/*");
                            adm_intent.setClassName("com.dv.adm", "com.dv.get.AEditor");
                            context.startActivity(adm_intent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.adm) + "，包名：com.dv.adm", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Same flow, for the com.dv.adm.pay package, whose AEditor class lives in that
            // package's own namespace.
            case "ADM Pro+":
                if (!TextUtils.isEmpty(url)) {
                    if (AppUtils.isAppInstalled(context, "com.dv.adm.pay")) {
                        String message = "调用失败";
                        try {
                            Intent admpay_intent = new Intent(Intent.ACTION_VIEW);
                            Uri admpay_uri;
                            if (url.startsWith("http")) {
                                admpay_uri = Uri.parse(url);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                admpay_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                admpay_uri = FileProvider.getUriForFile(context, "pp.browser.lightning.fileProvider", new File(url));
                            } else {
                                admpay_uri = Uri.fromFile(new File(url));
                            }
                            admpay_intent.setDataAndType(admpay_uri, "*/*");
                            admpay_intent.setClassName("com.dv.adm.pay", "com.dv.adm.pay.AEditor");
                            context.startActivity(admpay_intent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.adm_pay) + "，包名：com.dv.adm.pay", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Same flow, for a package whose Downloader component sits under a shorter package
            // prefix than the package name itself.
            case "IDM+":
                if (!TextUtils.isEmpty(url)) {
                    if (AppUtils.isAppInstalled(context, "idm.internet.download.manager.plus")) {
                        String message = "调用失败";
                        try {
                            Intent idmpay_intent = new Intent(Intent.ACTION_VIEW);
                            Uri idmpay_uri;
                            if (url.startsWith("http")) {
                                idmpay_uri = Uri.parse(url);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                idmpay_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                idmpay_uri = FileProvider.getUriForFile(context, "pp.browser.lightning.fileProvider", new File(url));
                            } else {
                                idmpay_uri = Uri.fromFile(new File(url));
                            }
                            idmpay_intent.setDataAndType(idmpay_uri, "*/*");
                            idmpay_intent.setClassName("idm.internet.download.manager.plus", "idm.internet.download.manager.Downloader");
                            context.startActivity(idmpay_intent);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(2131886342) + "，包名：idm.internet.download.manager.plus", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Opens the reading index for url, passing config as a Parcelable extra. It returns false
     * after a toast when the config's required version is above 351, and true once the activity is
     * started. config must be non-null, because its version is read before anything else.
     */
    public static boolean openReadingIndex(Activity activity, WebReadingData config, String url, String title) {
        // 配置要求的 App 版本高于当前版本时不进入阅览模式
        if (config.getNeedAppVersion() > 351) {
            new pp.browser.lightning.utils.ToastHelper("此网站阅览模式需先更新App").toast.show();
            return false;
        }

        Intent readingIntent = new Intent(activity, ReadingIndexActivity.class);
        readingIntent.putExtra("key_string", url);
        readingIntent.putExtra("key_string_1", title);
        // The cast relies on WebReadingData implementing Parcelable; otherwise a
        // ClassCastException is raised here.
        readingIntent.putExtra("key_parcel", (Parcelable) config);
        activity.startActivity(readingIntent);
        return true;
    }

    public static void openFile(Context context, String fileUrl, String name) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, "pp.browser.lightning.fileProvider", new File(fileUrl));
            } else {
                uri = Uri.fromFile(new File(fileUrl));
            }
            String type = DownloadFileUtils.lookupMappedValue(name);
            intent.setDataAndType(uri, TextUtils.isEmpty(type) ? "*/*" : type);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            new pp.browser.lightning.utils.ToastHelper("操作失败").toast.show();
        }
    }

    /**
     * Starts IMGActivity with no extras in the intent itself. Its six arguments go into the shared
     * IntentExtras store under the same key names other methods use as extras. A later call
     * writing those keys, such as openGalleryDetail or openJsEditor, replaces these entries, so
     * the viewer must read them before that happens or before the references are cleared.
     */
    public static void openImageViewer(Context context, GalleryDetailParcel parcel, String galleryName, boolean isReverseOrder, boolean isBottomToTop, String referUrl, String chapterName) {
        Intent intent = new Intent(context, IMGActivity.class);
        // 参数通过 IntentExtras 以弱引用传递，不放入 Intent
        IntentExtras.getInstance().values.put("key_parcel", new WeakReference<>(parcel));
        IntentExtras.getInstance().values.put("key_string", new WeakReference<>(galleryName));
        IntentExtras.getInstance().values.put("key_string_1", new WeakReference<>(referUrl));
        IntentExtras.getInstance().values.put("key_string_2", new WeakReference<>(chapterName));
        IntentExtras.getInstance().values.put("key_boolean", new WeakReference<>(isReverseOrder));
        IntentExtras.getInstance().values.put("key_boolean_1", new WeakReference<>(isBottomToTop));
        context.startActivity(intent);
    }

    /**
     * Uses the same hand-off as openImageViewer: gallery, config and needPV go into IntentExtras
     * under key_parcel, key_parcel_1 and key_boolean. They overwrite any entries left there by
     * openImageViewer under the same keys.
     */
    public static void openGalleryDetail(Context context, GalleryData gallery, WebSourceGalleryData config, boolean needPV) {
        Intent gallery_intent = new Intent(context, GalleryDetailActivity.class);
        IntentExtras.getInstance().values.put("key_parcel", new WeakReference<>(gallery));
        IntentExtras.getInstance().values.put("key_parcel_1", new WeakReference<>(config));
        IntentExtras.getInstance().values.put("key_boolean", new WeakReference<>(needPV));
        context.startActivity(gallery_intent);
    }

    /**
     * title, confId, urlCondition and js_include travel as intent extras. js_old is put in
     * IntentExtras under key_string, a store separate from the intent's own key_string, which
     * holds title.
     */
    public static void openJsEditor(Context context, String title, String confId, String urlCondition, String js_old, String js_include) {
        Intent intent = new Intent(context, EditJsActivity.class);
        intent.putExtra("key_string", title);
        intent.putExtra("key_string_1", confId);
        intent.putExtra("key_string_2", urlCondition);
        intent.putExtra("key_string_3", js_include);

        IntentExtras.getInstance().values.put("key_string", new WeakReference<>(js_old));
        // Only an Activity can receive a result, so request code 100 is used there. From any other
        // context the editor starts without result delivery.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Asks for the camera permission and opens CaptureActivity with mode in key_integer once it is
     * granted. On grant, the screen opens only when ever is true; otherwise a toast asks for the
     * permission.
     */
    public static void openCapture(Context context, int mode) {
        PermissionRequest request = new PermissionRequest(context);
        request.addPermission("android.permission.CAMERA");
        request.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsAllowed, boolean ever) {
                if (ever) {
                    Intent capture_intent = new Intent(context, CaptureActivity.class);
                    capture_intent.putExtra("key_integer", mode);
                    context.startActivity(capture_intent);
                } else {
                    new pp.browser.lightning.utils.ToastHelper("请先授予权限").toast.show();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDenied, boolean ever) {
                // When ever is true, the user is sent on through PermissionRequest.openAppSettings
                // if an Activity can be found for context, or else through the intent from
                // ErrorLogger.buildSettingsIntent. The toast below shows in every denial case.
                if (ever) {
                    Activity activity = ActivityFinder.findActivity(context);
                    if (activity != null) {
                        PermissionRequest.openAppSettings(activity, permissionsDenied);
                    } else {
                        Intent intent = ErrorLogger.buildSettingsIntent(context, permissionsDenied);
                        // Starting an activity from a non-Activity context needs NEW_TASK, so the
                        // flag is added only in that case.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }
                new pp.browser.lightning.utils.ToastHelper("请先授予权限").toast.show();
            }
        });
    }

    /**
     * Plays url in APlayerActivity for a result under request code 201, from position 0 and at the
     * speed index saved under default_player_rate_index (2 when unset). An empty url returns at
     * once without a toast, and a null or empty title is sent as "".
     */
    public static void playVideo(Activity activity, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int animationSpeedIndex = AppPreferences.getInt("default_player_rate_index", 2);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "视频地址为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, APlayerActivity.class);
            intent.putExtra("title", TextUtils.isEmpty(title) ? "" : title);
            intent.putExtra("url", url);
            intent.putExtra("isLive", false);
            intent.putExtra("speedIndex", animationSpeedIndex);
            intent.putExtra("position", 0);
            activity.startActivityForResult(intent, 201);
        }
    }

    /**
     * From API 26 a service must be started with startForegroundService when the app may be in the
     * background, and that obliges the service to call startForeground soon after. Older versions
     * use startService. url, name, type and size go in key_string, key_string_1, key_integer and
     * key_long.
     */
    public static void startDownloadService(Context context, String url, String name, long size, int type) {
        Intent intent = new Intent(context, ADownService.class);
        intent.putExtra("key_string", url);
        intent.putExtra("key_string_1", name);
        intent.putExtra("key_integer", type);
        intent.putExtra("key_long", size);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Unlike openGalleryDetail, this passes source inside the intent under key_parcel rather than
     * through IntentExtras, so it does not depend on a shared store. The cast needs
     * WebSourceVideoData to be Parcelable.
     */
    public static void openVideoDetail(Context context, String url, String title, String cover, WebSourceVideoData source, String name) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("key_string", url);
        intent.putExtra("key_string_1", title);
        intent.putExtra("key_string_2", cover);
        intent.putExtra("key_string_3", name);
        intent.putExtra("key_parcel", (Parcelable) source);
        context.startActivity(intent);
    }

    /**
     * Wraps a plain-text send intent in a chooser titled 分享, so the user picks the target every
     * time.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Request code 90 lets the calling Activity tell this result apart. flag, value and name go in
     * key_boolean, key_string and key_string_1.
     */
    public static void openUserAgentSettings(Activity activity, boolean flag, String value, String name) {
        Intent intent = new Intent(activity, SettingUserAgentActivity.class);
        intent.putExtra("key_boolean", flag);
        intent.putExtra("key_string", value);
        intent.putExtra("key_string_1", name);
        activity.startActivityForResult(intent, 90);
    }

    /**
     * This and the next two settings entries delegate to ActivityLauncher.launch with only the
     * target class and no extras.
     */
    public static void openSearchEngineSettings(Context context) {
        ActivityLauncher.launch(context, SettingSearchEngineActivity.class);
    }

    public static void openDownloadSettings(Context context) {
        ActivityLauncher.launch(context, SettingDownloadActivity.class);
    }

    public static void openSettings(Context context) {
        ActivityLauncher.launch(context, SettingActivity.class);
    }

    /**
     * NEW_TASK together with CLEAR_TASK finishes every activity in the target task and makes
     * MainActivity its new root, so back leaves the app instead of returning to the old stack.
     */
    public static void openMainNewTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Goes through openInBrowserApp with both package and class pinned, so the launch fails, with
     * a toast, if that class is absent from the installed package.
     */
    public static void openInQQBrowser(Context context, String url) {
        openInBrowserApp(context, url, "com.tencent.mtt", "com.tencent.mtt.MainActivity", "请先安装手机QQ浏览器");
    }

    /** The same as openInQQBrowser for the UC browser, which is asked by its package alone. */
    public static void openInUCBrowser(Context context, String url) {
        openInBrowserApp(context, url, "com.UCMobile", null, "请先安装手机UC浏览器");
    }

    /** Opens url in the browser app of packageName, at className when given; says so when it is missing. */
    private static void openInBrowserApp(Context context, String url, String packageName, String className, String notInstalled) {
        // An empty url returns silently, before the install check, so no toast is shown at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // duration and message are set on both failure paths so that one toast at the end serves
        // them: a short 调用失败 after a failed launch, or a long notInstalled text when the package
        // is absent.
        int duration;
        String message;
        if (AppUtils.isAppInstalled(context, packageName)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // setClassName pins one component and throws on start if it is missing. setPackage
                // lets the system resolve any ACTION_VIEW activity within that package.
                if (className != null) {
                    intent.setClassName(packageName, className);
                } else {
                    intent.setPackage(packageName);
                }
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                duration = Toast.LENGTH_SHORT;
                message = "调用失败";
            }
        } else {
            duration = Toast.LENGTH_LONG;
            message = notInstalled;
        }
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Stops FloatPlayService first when BrowserApp.staticConstant reports floating playback, then
     * opens LocalPlayerActivity. title, url, positionInMilliSeconds and onlyAudio go in
     * key_string, key_string_1, key_long and key_boolean.
     */
    public static void openLocalPlayer(Activity activity, String title, String url, long positionInMilliSeconds, boolean onlyAudio) {
        if (BrowserApp.staticConstant.isFloatPlaying()){
            activity.stopService(new Intent(activity, FloatPlayService.class));
        }
        Intent intent = new Intent(activity, LocalPlayerActivity.class);
        intent.putExtra("key_string", title);
        intent.putExtra("key_string_1", url);
        intent.putExtra("key_long", positionInMilliSeconds);
        intent.putExtra("key_boolean", onlyAudio);
        activity.startActivity(intent);
    }

    /**
     * Starts FloatPlayService millis milliseconds later, once PermissionUtils.checkPermission
     * passes. If it fails, the permission is requested, and the same steps run only if the result
     * says it is open; a refusal does nothing further. callback.onFinished, when non-null, fires
     * before the delay, not after the service starts.
     */
    public static void startFloatPlay(int millis, Activity activity, WebSourceVideoData source, String url, String title, String pageUrl, String adapter, boolean isDownload, Callback2 callback) {
        if (PermissionUtils.checkPermission(activity)) {
            if (callback != null) {
                callback.onFinished();
            }
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. The delayed Runnable then runs on that same
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, FloatPlayService.class);
                    intent.putExtra("key_string", url);
                    intent.putExtra("key_string_1", title);
                    intent.putExtra("key_string_2", pageUrl);
                    intent.putExtra("key_string_3", adapter);
                    intent.putExtra("key_boolean", isDownload);
                    intent.putExtra("key_parcel", (Parcelable) source);
                    activity.startService(intent);
                }
            }, millis);
        } else {
            // The result arrives later through this listener. It repeats the callback and delayed
            // start from the branch above with the same extras.
            PermissionUtils.requestPermission(activity, new OnPermissionResult() {
                @Override
                public void permissionResult(boolean isOpen) {
                    if (isOpen) {
                        if (callback != null) {
                            callback.onFinished();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(activity, FloatPlayService.class);
                                intent.putExtra("key_string", url);
                                intent.putExtra("key_string_1", title);
                                intent.putExtra("key_string_2", pageUrl);
                                intent.putExtra("key_string_3", adapter);
                                intent.putExtra("key_boolean", isDownload);
                                intent.putExtra("key_parcel", (Parcelable) source);
                                activity.startService(intent);
                            }
                        }, millis);
                    }
                }
            });
        }
    }

    public static void playExternalVideo(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (url.startsWith("http")) {
                uri = Uri.parse(url);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, "pp.browser.lightning.fileProvider", new File(url));
            } else {
                uri = Uri.fromFile(new File(url));
            }
            intent.setDataAndType(uri, "video/*");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
            Toast.makeText(context, "调用第三方播放器失败，播放链接已复制到剪切板", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares request code 100 with openJsEditor, so a caller that starts both must tell the
     * results apart some other way. isUA and isAdd go in key_boolean and key_boolean_1.
     */
    public static void openCustomUaEditor(Activity activity, boolean isUA, boolean isAdd, String oldValue, String oldName) {
        Intent intent = new Intent(activity, EditCustomUA_EngineActivity.class);
        intent.putExtra("key_boolean", isUA);
        intent.putExtra("key_boolean_1", isAdd);
        intent.putExtra("key_string", oldValue);
        intent.putExtra("key_string_1", oldName);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * key_boolean is always false here. isExediting goes in key_boolean_1, and title, url and
     * folder go in key_string through key_string_2.
     */
    public static void openBookmarkEditor(Context context, String title, String url, String folder, boolean isExediting) {
        Intent intent = new Intent(context, EditBookmarkActivity.class);
        intent.putExtra("key_boolean", false);
        intent.putExtra("key_boolean_1", isExediting);
        intent.putExtra("key_string", title);
        intent.putExtra("key_string_1", url);
        intent.putExtra("key_string_2", folder);
        context.startActivity(intent);
    }

    /**
     * tabValue travels as key_integer to DownloadActivity.
     */
    public static void openDownloads(Context context, int tabValue) {
        Intent downloads_intent = new Intent(context, DownloadActivity.class);
        downloads_intent.putExtra("key_integer", tabValue);
        context.startActivity(downloads_intent);
    }

    public static void openConfig(Context context) {
        ActivityLauncher.launch(context, ConfActivity.class);
    }

    /**
     * Builds the player intent with auto set to true, so building it also stops any floating
     * playback. pageCover is passed as chapterTitle and name as chapterUrl, so they land in
     * key_string_4 and key_string_2. setFlags, unlike addFlags, discards any earlier flags and
     * leaves only NEW_TASK, which lets a non-Activity context start it.
     */
    public static void openKsyPlayer(Context context, WebSourceVideoData parcel, String pageUrl, String pageTitle, String pageCover, String m3u8url, String name) {
        Intent intent = buildKsyPlayerIntent(context, parcel, pageUrl, pageTitle, pageCover, m3u8url, name, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Decides whether url opens in reading mode and, if so, returns the result of
     * openReadingIndex. With a parsed config, at least one of these must hold: the
     * go_reading_code_auto feature is enabled, force is set, or the config's own isGoReadingMode
     * is true. Otherwise false is returned.
     */
    public static boolean openReadingForUrl(Activity activity, WebReadingData parsed, String url, String title, boolean force) {
        if (parsed != null) {
            if (!(AppPreferences.isFeatureEnabled("go_reading_code_auto") || force)) {
                if (!parsed.isGoReadingMode()) {
                    return false;
                }
            }
            return openReadingIndex(activity, parsed, url, title);
        }
        // 没有传入配置时，按 URL 条件在缓存或数据库中查找
        List<WebReadingData> parserCache = BrowserApp.webReadingDataList != null && !BrowserApp.webReadingDataList.isEmpty()
                ? BrowserApp.webReadingDataList
                : BrowserDataStore.findAllWebReading();
        if (parserCache != null && !parserCache.isEmpty()) {
            for (WebReadingData cfg : parserCache) {
                if (url.contains(cfg.getUrlCondition())) {
                    if (AppPreferences.isFeatureEnabled("go_reading_code_auto") || force || cfg.isGoReadingMode()) {
                        return openReadingIndex(activity, cfg, url, title);
                    }
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the intent without starting it, so callers can adjust flags first. Building it has a
     * side effect: the floating player service is stopped when one is playing. url, videoUrl,
     * chapterUrl, title and chapterTitle go in key_string through key_string_4, and auto goes in
     * key_boolean.
     */
    public static Intent buildKsyPlayerIntent(Context context, WebSourceVideoData parcel, String url, String title, String chapterTitle, String videoUrl, String chapterUrl, boolean auto) {
        if (BrowserApp.staticConstant.isFloatPlaying()) {
            context.stopService(new Intent(context, pp.browser.lightning.utils.service.FloatPlayService.class));
        }
        Intent intent = new Intent(context, KSYPlayerActivity.class);
        intent.putExtra("key_string", url);
        intent.putExtra("key_string_1", videoUrl);
        intent.putExtra("key_string_2", chapterUrl);
        intent.putExtra("key_string_3", title);
        intent.putExtra("key_string_4", chapterTitle);
        intent.putExtra("key_boolean", auto);
        intent.putExtra("key_parcel", (Parcelable) parcel);
        return intent;
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity in the task. It
     * finishes the activities above it and delivers this intent to its onNewIntent instead of
     * recreating it; if no instance exists, a new one starts.
     */
    public static void openMainClearTop(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Called by startFloatPlay once the permission is available, just before the delayed service
     * start is scheduled.
     */
    public interface Callback2 {
        void onFinished();
    }
}
