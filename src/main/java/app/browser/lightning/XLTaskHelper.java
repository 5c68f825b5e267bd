/*
 * Static helpers that tie download-engine tasks to saved XLTaskInfoDB rows, with cachedTasks as
 * the shared in-memory list of rows. addTask resolves a file name, derives an md5id, and then
 * rejects the task, reuses a matching row or creates a new one. readTaskInfo and updateTaskInfo
 * copy engine state into rows. scheduleTask, getLocalUrl and cancelTask synchronize on the
 * ThunderLinkParser singleton.
 */
package app.browser.lightning;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.cyvolio.downloadlib.XLLoader;
import com.cyvolio.downloadlib.parameter.XLConstant;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;
import com.cyvolio.downloadlib.parameter.XLTaskLocalUrl;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.utils.ToastHelper;

public class XLTaskHelper implements AdapterCallback {


    public static boolean running = false;

    /**
     * addTask inserts new rows at index 0, so newer rows come first; removeTaskInfo drops them by
     * md5id.
     */
    public static List<XLTaskInfoDB> cachedTasks = new ArrayList<>();


    /**
     * 准备任务并把后续工作交给主线程
     */
    public static void scheduleTask(final long taskId, String url) {

        // The stop runs under the parser lock; the posted DeleteDirTask runs later on the main
        // thread, outside this lock.
        ThunderLinkParser parser = ThunderLinkParser.getInstance();
        synchronized (parser) {
            parser.stopAndRelease(taskId);
            new Handler(Looper.getMainLooper()).post(new DeleteDirTask(parser, url));
        }
    }

    /**
     * 移除一个任务
     */
    public static void removeTaskInfo(XLTaskInfoDB taskId) {

        if (cachedTasks == null || taskId == null) {
            return;
        }
        // Only the first match is removed, and returning right after remove avoids the index shift
        // that continuing the loop would hit.
        for (int i = 0; i < cachedTasks.size(); i++) {
            if (taskId.getMd5id().equals(cachedTasks.get(i).getMd5id())) {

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
        // The URL stays at a fresh XLTaskLocalUrl's value unless the manager is running with a
        // loader; endCall pairs beginCall on both branches.
        synchronized (ThunderLinkParser.getInstance()) {
            XLTaskLocalUrl taskLocalUrl = new XLTaskLocalUrl();
            XLDownloadManager downloadManager = XLDownloadManager.getInstance();
            downloadManager.beginCall();
            if (XLDownloadManager.status == XLConstant.XLManagerStatus.MANAGER_RUNNING) {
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
            XLDownloadManager.getInstance().stopTask(taskId);
        }
    }

    /**
     * A row already at TASK_SUCCESS is still rejected by addTask, with the exists toast.
     */
    public static void openTask(Activity context, final XLTaskInfoDB bean) {

        long taskId = bean.getmTaskId();
        /**
         * 先释放原有任务
         */
        XLDownloadManager.getInstance().releaseTask(taskId);

        // 引擎中已没有该任务，addTask 沿用这条记录重新开始
        addTask(context, bean.getSourceUrl(), bean.getmFileName(), bean.getTorrentPath(), bean.getIndex());
    }

    /**
     * 添加下载任务：交给下载引擎，保存 XLTaskInfoDB 记录并放到 cachedTasks 最前面。
     * 同一文件（md5id 相同）的任务已完成或仍在引擎中时不再添加；记录还在而引擎中已没有它时（已释放，或应用重启过）
     * 沿用原记录重新开始。
     *
     * @param fileName    为空时从地址取
     * @param torrentPath index 不小于 0 时为种子文件路径
     * @param index       种子中文件的序号，-1 为普通链接
     * @return 任务记录，拒绝添加时为 null
     */
    public static XLTaskInfoDB addTask(Context context, String url, String fileName, String torrentPath, int index) {
        if (TextUtils.isEmpty(fileName) && url.startsWith("thunder://")) {
            fileName = ThunderLinkParser.getInstance().resolveFileName(url);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = URLUtil.guessFileName(url, null, null);
        }
        // the same key transXLTaskInfo gives the row
        String md5id = DownloadFileUtils.md5(DownloadFileUtils.getDirPath(context, url + fileName, false) + fileName);
        XLTaskInfo info = new XLTaskInfo();
        XLTaskInfoDB task = null;
        // Every cached row is scanned: a finished row, or one still live in the engine, rejects
        // the task; otherwise the last match is kept for reuse.
        for (XLTaskInfoDB cached : cachedTasks) {
            if (md5id.equals(cached.getMd5id())) {
                if (cached.getmTaskStatus() == XLConstant.XLTaskStatus.TASK_SUCCESS || readTaskInfo(cached, info)) {
                    new ToastHelper("任务已存在").toast.show();
                    return null;
                }
                task = cached;
            }
        }

        XLDownloadManager downloadManager = XLDownloadManager.getInstance();
        String dirPath = DownloadFileUtils.getDirPathAndCreate(context, url + fileName);
        // An index of 0 or more makes a torrent task for that file in torrentPath; -1 makes a
        // plain URL task in the newly created directory.
        long taskId = index >= 0 ? downloadManager.createBtTask(torrentPath, index, dirPath)
                : downloadManager.createTask(url, dirPath, fileName);
        // If the new task can't be read, null is returned before any row is created, saved or
        // cached.
        if (downloadManager.getTaskInfo(taskId, info) != 0) {
            return null;
        }
        // A reused row keeps its place in cachedTasks; only a new row goes to the front.
        if (task == null) {
            task = new XLTaskInfoDB();
            cachedTasks.add(0, task);
        }
        task.transXLTaskInfo(context, info);
        task.save();
        return task;
    }

    /**
     * 读取记录对应的引擎任务。应用重启后任务 ID 会分给新任务，所以地址和文件名也须相同
     *
     * @return 引擎中有该任务时为 true
     */
    public static boolean readTaskInfo(XLTaskInfoDB task, XLTaskInfo info) {
        // For example, a reused ID that now belongs to another URL gives false, although info has
        // already been overwritten with that task's state.
        return XLDownloadManager.getInstance().getTaskInfo(task.getmTaskId(), info) == 0
                && TextUtils.equals(task.getSourceUrl(), info.sourceUrl) && TextUtils.equals(task.getmFileName(), info.mFileName);
    }

    /**
     * 从下载引擎读取任务进度，状态改变时保存记录
     */
    public static void updateTaskInfo(Context context, XLTaskInfoDB task) {
        XLTaskInfo info = new XLTaskInfo();
        if (readTaskInfo(task, info)) {
            // The status is captured before copying so a change can be seen; progress-only changes
            // stay in memory and are not saved.
            int status = task.getmTaskStatus();
            task.transXLTaskInfo(context, info);
            if (status != task.getmTaskStatus()) {
                task.save();
            }
        }
    }
}
