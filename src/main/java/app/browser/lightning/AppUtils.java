/*
 * Static helpers for the browser: reading a channel label and extra key/value pairs from the
 * installed package file, writing and reading the clipboard, random user agents and icon colors,
 * choosing the launcher icon, comparing video playlists and checking whether a package is
 * installed. copyToClipboard uses appContext, which must be assigned before it is called.
 * Clipboard reads report through ClipboardCallback, either at once or later via
 * ClipboardPasteTask.
 */
package app.browser.lightning;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.R;

import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.utils.ToastHelper;

public class AppUtils implements app.browser.lightning.AdapterCallback {

    public static Context appContext;

    /**
     * Reads the package's own source file through ContentDecoder.readFile, parses the text as a
     * JSON object and copies each key into a map as a string. The "channel" entry is taken out and
     * the rest become the extras. Returns null when the source path is unavailable, readFile
     * returns null or the JSON is invalid.
     */
    @Nullable
    private static ChannelInfo findChannelInfo(Context context) {
        ChannelInfo channelInfo = null;
        String sourceDir = null;
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            if (null != ai) {
                sourceDir = ai.sourceDir;
            }

        } catch (Throwable ignored) {
        }
        if (!TextUtils.isEmpty(sourceDir)) {
            File f = new File(sourceDir);
            Map<String, String> map;
            try {
                String string = app.browser.lightning.ContentDecoder.readFile(f);
                if (null == string) {
                    map = null;
                } else {
                    JSONObject jsonObject = new JSONObject(string);
                    Iterator<String> iterator = jsonObject.keys();
                    map = new HashMap<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        String value = jsonObject.getString(key);
                        map.put(key, value);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                map = null;
            }
            if (null != map) {
                String channel = map.get("channel");
                // A missing "channel" key leaves channel null, which getChannel turns into
                // "empty".
                map.remove("channel");
                channelInfo = new ChannelInfo(channel, map);
            }

        }
        return channelInfo;
    }

    /**
     * @return the channel read from the installed APK, or "empty" if there is none
     */
    public static String getChannel(Context context) {
        ChannelInfo channelInfo = findChannelInfo(context);
        String channel = null;
        if (null != channelInfo) {
            channel = channelInfo.channel;
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "empty";
        }
        return channel;
    }

    /**
     * 复制
     */
    public static void copyToClipboard(String paramString) {
        // A null or empty string returns before the clipboard or toast is touched.
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy", paramString);
        clipboardManager.setPrimaryClip(clipData);
        new ToastHelper("已复制").toast.show();
    }

    public static boolean isRequestBlocked() {
        int requestCount = AppPreferences.getInt("req_count");
        // Blocked only when the stored "req_count" equals exactly -4; any other value reports not
        // blocked.
        return requestCount == -4;
    }

    public static String randomUserAgent() {
        // The shared userAgents list must be non-empty, since nextInt(0) throws
        // IllegalArgumentException.
        int randomPos = new Random().nextInt(app.browser.lightning.AdapterCallback.userAgents.size());
        return app.browser.lightning.AdapterCallback.userAgents.get(randomPos);
    }

    /**
     * A color for a home mark icon as "#RRGGBB": a random hue at fixed saturation and brightness,
     * so white icon text stays readable on it.
     */
    public static String randomColor() {
        int color = Color.HSVToColor(new float[]{new Random().nextInt(360), 0.6f, 0.8f});
        // Masking drops the alpha byte so six hex digits print; for hue 0 the red channel is 0.8 ×
        // 255 = 204, printed as CC.
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * 获取appIcon
     */
    public static int getAppIcon(Context context) {
        String appName = context.getResources().getString(R.string.app_name);
        // Only an exact match of the app name against the single case label selects ic_v5; any
        // other name gets the launcher mipmap, whatever the order of the labels.
        switch (appName) {
            default:
                return R.mipmap.ic_launcher;
            case "Z浏览器":
                return R.drawable.ic_v5;
        }
    }

    /**
     * 从剪贴板中获取内容
     */
    public static void readClipboard(@Nullable Activity activity, app.browser.lightning.AppUtils.ClipboardCallback callback) {
        // On Android 10 and later with an activity, the callback fires on the UI thread after this
        // method returns; otherwise it runs before returning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity != null) {
            View rootView = activity.getWindow().getDecorView();

            // Read the clipboard later from the decor view's message queue.
            rootView.post(new app.browser.lightning.ClipboardPasteTask(activity, callback));
        } else {
            // A null activity means no clipboard manager, so the callback receives "".
            ClipboardManager clipboardManager = activity != null
                    ? (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE) : null;
            String clipboardText = "";

            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                ClipDescription description = clipboardManager.getPrimaryClipDescription();

                // Only the first item is used, and only when it has text and the description
                // declares plain text, a URI list or HTML; otherwise the result stays "".
                if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null &&
                        (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                                description.hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST) ||
                                description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {

                    clipboardText = clipData.getItemAt(0).getText().toString().trim();
                    if (TextUtils.isEmpty(clipboardText)) {
                        clipboardText = "";
                    }
                }
            }
            callback.onTextReady(clipboardText);
        }
    }

    /**
     * Compares playlists by sampling items rather than all of them. A null current list gives
     * false, and so do two empty lists, since size 0 matches no branch. For size 5, equal items at
     * indexes 0, 1 and 4 give true even if items 2 and 3 differ.
     */
    public static boolean isSamePlaylist(List<VideoParcel> currentPlaylist, List<VideoParcel> newPlaylist) {
        if (currentPlaylist == null) {
            return false;
        }
        //如果播放列表为空 => false
        if (currentPlaylist.isEmpty() && !newPlaylist.isEmpty()) {
            return false;
        }

        //如果播放列表不为空 => false
        if (!currentPlaylist.isEmpty() && newPlaylist.isEmpty()) {
            return false;
        }

        //如果播放列表大小不同 => false
        if (currentPlaylist.size() != newPlaylist.size()) {
            return false;
        }

        int playlistSize = currentPlaylist.size();
        if (playlistSize == 1) {
            if (currentPlaylist.get(0).equals(newPlaylist.get(0))) {
                return true;
            }
        } else if (playlistSize == 2) {
            if (currentPlaylist.get(0).equals(newPlaylist.get(0))
                    && currentPlaylist.get(1).equals(newPlaylist.get(1))) {
                return true;
            }
        } else if (playlistSize > 2) {
            //如果前两个和最后一个都相等 => true
            if (currentPlaylist.get(0).equals(newPlaylist.get(0))
                    && currentPlaylist.get(1).equals(newPlaylist.get(1))
                    && currentPlaylist.get(playlistSize - 1).equals(newPlaylist.get(playlistSize - 1))
            ) {
                return true;
            }
        }

        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // getApplicationInfo throws NameNotFoundException when no package by that name is
        // installed, which maps to false.
        try {
            synchronized (context) {
                context.getPackageManager()
                        .getApplicationInfo(packageName
                                , PackageManager.GET_INSTRUMENTATION);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Receives the clipboard text, or "" when none is usable; the callers shown never pass null.
     */
    public interface ClipboardCallback {
        void onTextReady(String text);
    }
}
