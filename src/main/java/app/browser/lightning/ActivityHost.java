package app.browser.lightning;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.File;

import pp.browser.lightning.utils.ToastHelper;

/**
 * Shares links and images from an activity through the system chooser.
 */
public class ActivityHost {
    public final Activity activity;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }

    /**
     * An empty title shares the url alone; otherwise the title comes first, the url on the next
     * line.
     */
    public void shareLink(String url, String title) {
        IntentLauncher.shareText(activity, TextUtils.isEmpty(title) ? url : title + "\n" + url);
    }

    /**
     * The image is fetched off the UI thread, with the referer when one is given, and the cached
     * file goes to the chooser. A non-empty title is sent along as text.
     */
    public void shareImage(final String url, final String title, final String referer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Object model = TextUtils.isEmpty(referer) ? url
                            : new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", referer).build());
                    File file = Glide.with(activity.getApplicationContext()).downloadOnly().load(model).submit().get();
                    Uri uri = FileProvider.getUriForFile(activity, "pp.browser.lightning.fileProvider", file);
                    final Intent intent = new Intent(Intent.ACTION_SEND)
                            .setType("image/*")
                            .putExtra(Intent.EXTRA_STREAM, uri)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra(Intent.EXTRA_TEXT, title);
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivity(Intent.createChooser(intent, "分享图片"));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new ToastHelper("图片获取失败").toast.show();
                        }
                    });
                }
            }
        }).start();
    }
}
