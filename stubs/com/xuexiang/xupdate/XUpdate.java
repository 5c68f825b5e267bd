// Stand-in for the XUpdate update service (the library is served by no registry). The check really
// fetches the given URL (the app's checkVersionUrl) over HTTP with OkHttp, reads XUpdate's JSON
// fields from it and reports what it finds to the listener on the main thread. It shows no prompt,
// downloads no APK and installs nothing.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class XUpdate {

    public interface OnUpdateListener {
        /** a newer version than the installed one */
        void onUpdate(UpdateEntity updateEntity);

        /** request or parse failure, or no newer version */
        void onError(UpdateError updateError);
    }

    public static final OkHttpClient client = new OkHttpClient();

    public static void checkUpdate(final Context context, String updateUrl, final OnUpdateListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(updateUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(new UpdateError(UpdateError.CHECK_NET_REQUEST, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    report(new UpdateError(UpdateError.CHECK_NET_REQUEST, "HTTP " + response.code()));
                    return;
                }
                final UpdateEntity entity = new UpdateEntity();
                try {
                    JSONObject json = new JSONObject(body);
                    entity.versionCode = json.getInt("VersionCode");
                    entity.versionName = json.optString("VersionName");
                    entity.updateContent = json.optString("ModifyContent");
                    entity.downloadUrl = json.optString("DownloadUrl");
                    entity.size = json.optLong("ApkSize");
                    entity.md5 = json.optString("ApkMd5");
                } catch (JSONException e) {
                    report(new UpdateError(UpdateError.CHECK_PARSE, e.toString()));
                    return;
                }
                File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                entity.apkCacheDir = new File(cacheDir, "xupdate").getPath();
                int installed;
                try {
                    installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = -1;
                }
                // This stub decides by VersionCode alone, against the installed versionCode.
                // XUpdate's default parser first needs Code to be 0 and reports no new version
                // when UpdateStatus is 0; it compares version codes only after that. This stub
                // ignores both of those fields.
                if (entity.versionCode <= installed) {
                    report(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no version newer than " + installed));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUpdate(entity);
                    }
                });
            }

            public void report(final UpdateError error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error);
                    }
                });
            }
        });
    }
}
