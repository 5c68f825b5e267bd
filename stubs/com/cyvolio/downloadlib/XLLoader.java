// Stand-in for the XL download SDK's engine, a native library that no registry serves. HTTP(S)
// tasks really download through OkHttp and report progress and completion through
// getTaskInfo/XLTaskInfo; a .torrent file is really read (bencode) to list its files; BT and
// magnet transfers need a peer network, so they end at once with XLTaskStatus.TASK_FAILED.
// The calls return 0 on success and -1 otherwise.
package com.cyvolio.downloadlib;

import android.util.Base64;

import com.cyvolio.downloadlib.parameter.ThunderUrlInfo;
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadlib.parameter.TorrentInfo;
import com.cyvolio.downloadlib.parameter.XLConstant;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;
import com.cyvolio.downloadlib.parameter.XLTaskLocalUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Every task gets its id from one counter shared by all loaders and stays in tasks until
 * releaseTask removes it. The download runs on OkHttp's callback thread. The callback, stopTask,
 * finish and getTaskInfo read or change a task's info only while holding that task's lock, so
 * getTaskInfo copies a consistent snapshot. stopTask also cancels the call, and finish then leaves
 * TASK_STOPPED in place.
 */
public class XLLoader {

    public static final OkHttpClient client = new OkHttpClient();
    public static final AtomicLong nextTaskId = new AtomicLong(1);

    public final Map<Long, Task> tasks = new ConcurrentHashMap<>();

    public static class Task {
        public final XLTaskInfo info = new XLTaskInfo();
        public String path;
        public Call call;
    }

    /**
     * Adds a download of url into dirPath/fileName and starts it; a null fileName is taken from
     * the URL. thunder:// links are unwrapped first; a magnet link, or anything else that is not
     * HTTP(S), fails at once. Returns the task id.
     */
    public long createTask(String url, String dirPath, String fileName) {
        String target = url;
        ThunderUrlInfo thunder = new ThunderUrlInfo();
        if (url.startsWith("thunder://") && parserThunderUrl(url, thunder) == 0) {
            target = thunder.mUrl;
        }
        if (fileName == null) {
            String path = target.split("[?#]")[0];
            fileName = path.substring(path.lastIndexOf('/') + 1);
        }
        Task task = newTask(url, fileName, -1, null);
        task.path = new File(dirPath, fileName).getPath();
        if (target.startsWith("http://") || target.startsWith("https://")) {
            download(task, target);
        } else {
            task.info.mTaskStatus = XLConstant.XLTaskStatus.TASK_FAILED;
        }
        return task.info.mTaskId;
    }

    /**
     * Adds the download of file index of the torrent at torrentPath. It fails at once: there is no
     * peer network here. Returns the task id.
     */
    public long createBtTask(String torrentPath, int index, String dirPath) {
        TorrentInfo torrent = new TorrentInfo();
        getTorrentInfo(torrentPath, torrent);
        String fileName = index >= 0 && index < torrent.mSubFileInfo.length ? torrent.mSubFileInfo[index].mFileName : null;
        Task task = newTask("magnet:?xt=urn:btih:" + torrent.mInfoHash, fileName, index, torrentPath);
        task.path = new File(dirPath, String.valueOf(fileName)).getPath();
        task.info.mTaskStatus = XLConstant.XLTaskStatus.TASK_FAILED;
        return task.info.mTaskId;
    }

    public Task newTask(String sourceUrl, String fileName, int index, String torrentPath) {
        Task task = new Task();
        XLTaskInfo info = task.info;
        info.mTaskId = nextTaskId.getAndIncrement();
        info.mTaskStatus = XLConstant.XLTaskStatus.TASK_IDLE;
        info.mFileName = fileName;
        info.sourceUrl = sourceUrl;
        info.index = index;
        info.torrentPath = torrentPath;
        info.timestampCreate = info.timestamp = System.currentTimeMillis();
        tasks.put(info.mTaskId, task);
        return task;
    }

    public void download(final Task task, String url) {
        task.call = client.newCall(new Request.Builder().url(url).build());
        task.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(task, call, XLConstant.XLTaskStatus.TASK_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        finish(task, call, XLConstant.XLTaskStatus.TASK_FAILED);
                        return;
                    }
                    synchronized (task) {
                        task.info.mFileSize = Math.max(body.contentLength(), 0);
                        task.info.mTaskStatus = XLConstant.XLTaskStatus.TASK_RUNNING;
                    }
                    File file = new File(task.path);
                    file.getParentFile().mkdirs();
                    byte[] buffer = new byte[8192];
                    long windowStart = System.currentTimeMillis();
                    long windowBytes = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            long now = System.currentTimeMillis();
                            windowBytes += n;
                            synchronized (task) {
                                task.info.mDownloadSize += n;
                                task.info.timestamp = now;
                                // the speed is measured over windows of at least one second
                                if (now - windowStart >= 1000) {
                                    task.info.mDownloadSpeed = windowBytes * 1000 / (now - windowStart);
                                    windowStart = now;
                                    windowBytes = 0;
                                }
                            }
                        }
                    }
                    synchronized (task) {
                        if (task.info.mFileSize == 0) {
                            task.info.mFileSize = task.info.mDownloadSize;
                        }
                    }
                    finish(task, call, XLConstant.XLTaskStatus.TASK_SUCCESS);
                } catch (IOException e) {
                    finish(task, call, XLConstant.XLTaskStatus.TASK_FAILED);
                }
            }
        });
    }

    /**
     * A cancelled call keeps the TASK_STOPPED that stopTask set.
     */
    public static void finish(Task task, Call call, int status) {
        synchronized (task) {
            if (!call.isCanceled()) {
                task.info.mTaskStatus = status;
            }
            task.info.mDownloadSpeed = 0;
            task.info.timestamp = System.currentTimeMillis();
        }
    }

    public int getTaskInfo(long taskId, XLTaskInfo info) {
        Task task = tasks.get(taskId);
        if (task == null) {
            return -1;
        }
        synchronized (task) {
            XLTaskInfo from = task.info;
            info.mTaskId = from.mTaskId;
            info.mTaskStatus = from.mTaskStatus;
            info.mFileName = from.mFileName;
            info.mFileSize = from.mFileSize;
            info.mDownloadSize = from.mDownloadSize;
            info.mDownloadSpeed = from.mDownloadSpeed;
            info.index = from.index;
            info.sourceUrl = from.sourceUrl;
            info.torrentPath = from.torrentPath;
            info.timestamp = from.timestamp;
            info.timestampCreate = from.timestampCreate;
        }
        return 0;
    }

    public int stopTask(long taskId) {
        Task task = tasks.get(taskId);
        if (task == null) {
            return -1;
        }
        synchronized (task) {
            int status = task.info.mTaskStatus;
            if (status == XLConstant.XLTaskStatus.TASK_IDLE || status == XLConstant.XLTaskStatus.TASK_RUNNING) {
                task.info.mTaskStatus = XLConstant.XLTaskStatus.TASK_STOPPED;
                task.info.mDownloadSpeed = 0;
            }
        }
        if (task.call != null) {
            task.call.cancel();
        }
        return 0;
    }

    public int releaseTask(long taskId) {
        stopTask(taskId);
        return tasks.remove(taskId) == null ? -1 : 0;
    }

    /**
     * The engine serves no local address: the file being written is the local copy.
     */
    public int getLocalUrl(String filePath, XLTaskLocalUrl localUrl) {
        localUrl.mStrUrl = filePath;
        return 0;
    }

    /**
     * thunder:// carries Base64 of "AA" + url + "ZZ".
     */
    public int parserThunderUrl(String url, ThunderUrlInfo info) {
        try {
            String text = new String(Base64.decode(url.substring("thunder://".length()), Base64.DEFAULT), StandardCharsets.UTF_8);
            if (!text.startsWith("AA") || !text.endsWith("ZZ")) {
                return -1;
            }
            info.mUrl = text.substring(2, text.length() - 2);
            return 0;
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /**
     * Reads the .torrent file: its info hash and the name and size of each file in it.
     */
    public int getTorrentInfo(String torrentPath, TorrentInfo torrentInfo) {
        try {
            Bencode bencode = new Bencode(Files.readAllBytes(new File(torrentPath).toPath()));
            Map<?, ?> meta = (Map<?, ?>) bencode.read();
            Map<?, ?> info = (Map<?, ?>) meta.get("info");
            List<?> files = (List<?>) info.get("files");
            if (files == null) {
                files = Arrays.asList(info);
            }
            TorrentFileInfo[] subFiles = new TorrentFileInfo[files.size()];
            for (int i = 0; i < subFiles.length; i++) {
                Map<?, ?> file = (Map<?, ?>) files.get(i);
                List<?> path = (List<?>) file.get("path");
                byte[] name = (byte[]) (path == null ? file.get("name") : path.get(path.size() - 1));
                subFiles[i] = new TorrentFileInfo();
                subFiles[i].mFileIndex = i;
                subFiles[i].mFileName = new String(name, StandardCharsets.UTF_8);
                subFiles[i].mFileSize = (Long) file.get("length");
            }
            byte[] hash = MessageDigest.getInstance("SHA-1")
                    .digest(Arrays.copyOfRange(bencode.data, bencode.infoStart, bencode.infoEnd));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02X", b));
            }
            torrentInfo.mInfoHash = hex.toString();
            torrentInfo.mSubFileInfo = subFiles;
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Bencode reader: integers give Long, strings byte[], lists List and dictionaries Map with
     * String keys. It notes where the top-level "info" value lies, for the info hash.
     */
    public static class Bencode {
        public final byte[] data;
        public int pos;
        public int depth;
        public int infoStart = -1;
        public int infoEnd = -1;

        public Bencode(byte[] data) {
            this.data = data;
        }

        public Object read() {
            byte c = data[pos];
            if (c == 'i') {
                int end = indexOf('e');
                long value = Long.parseLong(new String(data, pos + 1, end - pos - 1, StandardCharsets.US_ASCII));
                pos = end + 1;
                return value;
            }
            if (c == 'l' || c == 'd') {
                pos++;
                depth++;
                List<Object> list = new ArrayList<>();
                Map<String, Object> map = new HashMap<>();
                while (data[pos] != 'e') {
                    if (c == 'l') {
                        list.add(read());
                        continue;
                    }
                    String key = new String((byte[]) read(), StandardCharsets.UTF_8);
                    int start = pos;
                    map.put(key, read());
                    if (depth == 1 && key.equals("info")) {
                        infoStart = start;
                        infoEnd = pos;
                    }
                }
                pos++;
                depth--;
                return c == 'l' ? list : map;
            }
            int colon = indexOf(':');
            int length = Integer.parseInt(new String(data, pos, colon - pos, StandardCharsets.US_ASCII));
            pos = colon + 1 + length;
            return Arrays.copyOfRange(data, colon + 1, pos);
        }

        public int indexOf(char c) {
            int i = pos;
            while (data[i] != c) {
                i++;
            }
            return i;
        }
    }
}
