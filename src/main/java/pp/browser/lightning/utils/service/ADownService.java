package pp.browser.lightning.utils.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.inf.IEntity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import app.browser.lightning.UrlUtils;
import pp.browser.lightning.data.event.AddM3u8DownEvent;

/**
 * 前台下载服务：用 Aria 引擎下载，m3u8 地址按分片下载后合并；type 5 为“关闭”，停止全部 Aria 任务并结束服务
 */
public class ADownService extends Service {

    public static final String CHANNEL_ID = "down_service";
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Tasks still being watched; the service ends when this drops to zero.
    public int running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("key_string");
        String name = intent.getStringExtra("key_string_1");
        int type = intent.getIntExtra("key_integer", 0);
        long size = intent.getLongExtra("key_long", -1L);
        // startForegroundService requires startForeground on every start, even one that only
        // closes the service.
        startForeground(1, buildNotification(name, size));
        if (type == 5 || TextUtils.isEmpty(url)) {
            Aria.download(this).stopAllTask();
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (TextUtils.isEmpty(name)) {
            name = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                name = URLUtil.guessFileName(url, null, null);
            }
        }
        // DialogDownManager hands over the whole target path, other callers a name in the download folder
        File target = new File(name.startsWith("/") ? name : AppPreferences.getDownloadLocation(this) + name);
        // Aria fails a task whose folder is missing (it checks the folder is writable), so it is made first
        target.getParentFile().mkdirs();
        running++;
        boolean m3u8 = "m3u8".equals(UrlUtils.processUrl(url));
        // an m3u8 playlist is fetched segment by segment and merged into the target path less
        // ".m3u8", where the download lists look for the video
        HttpBuilderTarget task = Aria.download(this).load(url).setFilePath(m3u8 ? target.getPath().replaceFirst("\\.m3u8$", "") : target.getPath());
        if (m3u8) {
            task.m3u8VodOption(new M3U8VodOption());
        }
        long taskId = task.create();
        // the running list of the download centre shows the new task
        EventBus.getDefault().post(new AddM3u8DownEvent(url, taskId));
        watchAria(taskId);
        return START_NOT_STICKY;
    }

    public void watchAria(final long taskId) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadEntity entity = Aria.download(ADownService.this).getDownloadEntity(taskId);
                int state = entity == null ? IEntity.STATE_FAIL : entity.getState();
                if (state == IEntity.STATE_COMPLETE || state == IEntity.STATE_FAIL
                        || state == IEntity.STATE_STOP || state == IEntity.STATE_CANCEL) {
                    taskEnded();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    public void taskEnded() {
        running--;
        if (running <= 0) {
            stopForeground(true);
            stopSelf();
        }
    }

    public Notification buildNotification(String name, long size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(TextUtils.isEmpty(name) ? "下载中" : name)
                .setContentText(size > 0 ? Formatter.formatFileSize(this, size) : "下载中")
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
