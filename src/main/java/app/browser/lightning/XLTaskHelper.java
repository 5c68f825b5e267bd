package app.browser.lightning;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadlib.XLLoader;
import com.cyvolio.downloadlib.parameter.XLConstant;
import com.cyvolio.downloadlib.parameter.XLTaskLocalUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import pp.browser.lightning.data.database.XLTaskInfoDB;

public class XLTaskHelper implements AdapterCallback {


    /**
     * Static and shared by every caller in the process.
     */
    public static boolean running = false;

    public static List<XLTaskInfoDB> cachedTasks = new ArrayList<>();


    /**
     * 准备任务并把后续工作交给主线程
     */
    public static void scheduleTask(final long taskId, String url) {

        ThunderLinkParser parser = ThunderLinkParser.getInstance();
        // The lock covers prepare and the post; the runnable itself runs later on the main thread,
        // after the lock is released.
        synchronized (parser) {
            parser.stopAndRelease(taskId);
            new Handler(Looper.getMainLooper()).post(new DeleteDirTask(parser, url));
        }
    }

    /**
     * 移除一个任务
     */
    public static void removeTaskInfo(XLTaskInfoDB taskId) {

        // A null list or task is ignored.
        if (cachedTasks == null || taskId == null) {
            return;
        }
        // Only the first entry with a matching md5id is removed; returning right away avoids
        // stepping past a shifted index.
        for (int i = 0; i < cachedTasks.size(); i++) {
            if (taskId.getMd5id().equals(cachedTasks.get(i).getMd5id())) {

                // The database delete finishes asynchronously, while the cached entry is dropped
                // at once.
                LitePal.deleteAllAsync(XLTaskInfoDB.class, "md5id = ? ", cachedTasks.get(i).getMd5id()).listen(null);
                /**
                 * 移除任务
                 */
                cachedTasks.remove(i);
                return;
            }
        }

    }

    /**
     * 获取本地地址
     *
     * @param originUrl 任务原始地址
     * @return 本地任务URL
     */
    public static String getLocalUrl(String originUrl) {
        // The same parser lock serialises this with scheduleTask and cancelTask.
        synchronized (ThunderLinkParser.getInstance()) {
            XLTaskLocalUrl taskLocalUrl = new XLTaskLocalUrl();
            DownloadManager2 downloadManager = DownloadManager2.getInstance();
            downloadManager.beginCall();
            // The loader is only asked while the manager is running; otherwise the URL of a fresh
            // XLTaskLocalUrl is returned.
            if (DownloadManager2.status == XLConstant.XLManagerStatus.MANAGER_RUNNING) {
                XLLoader loader = downloadManager.loader;
                if (loader != null) {
                    loader.getLocalUrl(originUrl, taskLocalUrl);
                }
            }
            downloadManager.endCall();
            return taskLocalUrl.mStrUrl;
        }
    }

    public static void cancelTask(long taskId) {
        synchronized (ThunderLinkParser.getInstance()) {
            DownloadManager2.getInstance().stopTask(taskId);
        }
    }

    public static void openTask(Activity context, final XLTaskInfoDB bean) {

        long taskId = bean.getmTaskId();
        /**
         * 先释放原有任务
         */
        DownloadManager2.getInstance().releaseTask(taskId);

        Integer index = bean.getIndex();
        String originUrl = bean.getSourceUrl();

        if (index >= 0) {

            String torrenPath = bean.getTorrentPath();
            DownloadFileUtils.getDirPathAndCreate(context, bean.getSourceUrl() + bean.getmFileName());

            List<Integer> indexList = Collections.singletonList(bean.getIndex());


        } else {
            String fileName = bean.getmFileName();

        }

    }
}
