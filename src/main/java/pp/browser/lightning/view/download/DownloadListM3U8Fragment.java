/*
 * Lists Aria's unfinished downloads in a RecyclerView and wires the adapter's click, play and
 * operation callbacks. Playing a partial download rewrites its local m3u8 playlist so each segment
 * points at a cached .ts file, then opens the local player. EventBus events add new tasks at the
 * head of the list and offer to play a merged file. That offer and list clicks meet through
 * fileNames and pendingMergeEvent, which playMergedFile resets after each play. The adapter only
 * exists once initData has run, so the event handler checks it for null.
 */
package pp.browser.lightning.view.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsNormalEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.adapter.DowningM3U8Adapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.event.AddM3u8DownEvent;
import pp.browser.lightning.data.event.PlayedFileMergingEvent;
import pp.browser.lightning.utils.M3u8Utils;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/***
 * m3u8下载
 */
public class DownloadListM3U8Fragment extends BaseFragment {

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.llyt_empty)
    public LinearLayout llytEmpty;

    //下载列表
    public DowningM3U8Adapter adapter;
    public static final int defaultIndex = 0;
    //本地文件m3u8合表
    public HashMap<String, String> fileNames = new HashMap<>();
    // 打开文件
    public PlayedFileMergingEvent pendingMergeEvent;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloading_m3u8;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this fragment with Aria's download handler so that task callbacks for it are
        // delivered.
        Aria.download(this).register();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(manager);

        // Aria's order is reversed before display; a null or empty result is passed to the adapter
        // unchanged.
        List<DownloadEntity> data = Aria.download(this).getAllNotCompleteTask();
        if (data != null && !data.isEmpty()) {
            Collections.reverse(data);
        }

        adapter = new DowningM3U8Adapter(activity, data);

        // 记录列表中的文件，若该文件正等待合并播放则直接播放
        adapter.entityClickListener = new DowningM3U8Adapter.OnEntityClickListener() {
            @Override
            public void onEntityClick(DownloadEntity entity) {
                // A click plays only when a merge is pending for exactly this entity's path,
                // opening that path plus .ts at the stored play position; any other click records
                // path to name in fileNames, which the merge dialog checks later.
                if (pendingMergeEvent != null && pendingMergeEvent.getMergedFilePath().equals(entity.getFilePath())) {
                    playMergedFile(DownloadListM3U8Fragment.this, pendingMergeEvent.getMergedFilePath() + ".ts",
                            pendingMergeEvent.getVideoTitle(), pendingMergeEvent.getCurrentPlayPos());
                } else {
                    fileNames.put(entity.getFilePath(), entity.getFileName());
                }
            }
        };
        // Returns true when the wait toast was shown or the player was opened, and false when the
        // task is already complete or the playlist could not be rebuilt.
        adapter.playCheckListener = new DowningM3U8Adapter.OnPlayCheckListener() {
            @Override
            public boolean canPlayEntity(DownloadEntity entity) {
                DownloadEntity newEntity = Aria.download(this).getDownloadEntity(entity.getId());
                // 状态 1 表示任务已完成
                if (newEntity != null && newEntity.getState() == IEntity.STATE_COMPLETE) {
                    new ToastHelper("请从已完成中打开").toast.show();
                } else if (entity.getPercent() < 4) {
                    new ToastHelper("请先等待缓存 3% 后再播放").toast.show();
                    return true;
                } else {
                    String m3u8FilePath = "";
                    String cacheDir = entity.getM3U8Entity().getCacheDir();
                    String localM3U8FilePath = entity.getFilePath() + ".m3u8";
                    String localKeyFilePath = entity.getFilePath() + ".key";
                    int peerNum = entity.getM3U8Entity().getPeerNum();
                    // A rewrite needs a cache directory and a positive segment count; otherwise
                    // m3u8FilePath stays empty and the failure toast follows.
                    if (!TextUtils.isEmpty(cacheDir) &&
                            !TextUtils.isEmpty(localM3U8FilePath) &&
                            peerNum > 0) {
                        try {
                            // 读取m3u8文件
                            FileReader fr = new FileReader(localM3U8FilePath);
                            BufferedReader bf = new BufferedReader(fr);
                            StringBuffer sb = new StringBuffer("");
                            String line;
                            String temp;  // 临时字符串变量
                            int index = 0;  // .ts文件组合 索引下标参数
                            // The whole playlist is read into memory first, because the same file
                            // is deleted and written again below.
                            while ((line = bf.readLine()) != null) {
                                // 字符串处理
                                temp = line;
                                if (temp.startsWith("#EXT-X-KEY")) {
                                    // Points the key URI at the local .key file beside the
                                    // download, replacing everything from the first to the last
                                    // double quote on the line.
                                    line = temp.replaceAll("\".*\"", "\"file:/" + localKeyFilePath + "\"");
                                } else if (temp.startsWith("#EXTINF")) {
                                    // The #EXTINF line is kept, the segment URI after it is
                                    // consumed by the extra readLine, and a numbered cache file
                                    // takes its place, so segments become 0.ts, 1.ts and so on in
                                    // playlist order.
                                    sb.append(line + "\n");
                                    line = "file:/" + cacheDir + "/" + (index++) + ".ts";
                                    bf.readLine();
                                }
                                sb.append(line + "\n");
                            }
                            bf.close();
                            fr.close();
                            // 生成新的m3u8文件
                            final File m3u8File = new File(localM3U8FilePath);
                            if (m3u8File.exists()) {
                                m3u8File.delete();
                            }
                            FileUtil.createFile(m3u8File.getPath());  // 创建m3u8文件
                            PrintWriter pw = new PrintWriter(new FileOutputStream(m3u8File.getAbsolutePath()));
                            pw.write(sb.toString());
                            pw.close();
                            // The path is set only after the write completes, so any exception
                            // above leaves it empty and leads to the failure toast.
                            m3u8FilePath = localM3U8FilePath;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(m3u8FilePath)) {
                        new ToastHelper("文件打开失败").toast.show();
                    } else {
                        IntentLauncher.openLocalPlayer(activity, m3u8FilePath, entity.getFileName(), 0, true);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onEntityOpen(DownloadEntity entity) {
                ToastHelper toastHelper = null;
                DownloadEntity newEntity = Aria.download(this).getDownloadEntity(entity.getId());
                // 状态 1 表示任务已完成
                if (newEntity != null && newEntity.getState() == IEntity.STATE_COMPLETE) {
                    toastHelper = new ToastHelper("下载任务已完成");
                } else {
                    String filePath = entity.getFilePath() + ".m3u8";
                    // At 100% a playable path is looked up from the local playlist through
                    // M3u8Utils; below 100% the preference decides.
                    if (entity.getPercent() == 100) {
                        String localPlayPath = M3u8Utils.findLocalPlayPath(filePath);
                        if (!TextUtils.isEmpty(localPlayPath)) {
                            IntentLauncher.openLocalPlayer(activity, localPlayPath, entity.getFileName(), 0, true);
                            return;
                        } else {
                            toastHelper = new ToastHelper("文件打开失败");
                        }
                    } else {
                        // Only when default_ksy_core is 2 and the playlist exists is it opened
                        // directly. The preference is first set back to 0, so this path runs once
                        // until the value is 2 again.
                        if (AppPreferences.getInt("default_ksy_core") == 2) {
                            final File m3u8File = new File(filePath);
                            if (m3u8File.exists()) {
                                AppPreferences.putPreference("default_ksy_core", 0);
                                IntentLauncher.openLocalPlayer(activity, filePath, entity.getFileName(), 0, true);
                                return;
                            } else {
                                toastHelper = new ToastHelper("文件打开失败");
                            }
                        } else {
                            toastHelper = new ToastHelper("一直 100% 且播放失败，可尝试修复后再播");
                        }
                    }
                }
                // Every branch above either returns after opening the player or sets toastHelper,
                // so a helper is always present here.
                toastHelper.toast.show();
            }
        };
        // The completed-task check and repair go to ItemOperateListener, which keeps this fragment
        // for its Aria calls.
        adapter.operateListener = new ItemOperateListener(this);
        rvContent.setAdapter(adapter);

        // With nothing to show, the list is hidden and the empty view shown; onAddM3u8lDown swaps
        // them back when the first task is added.
        if (data == null || data.isEmpty()) {
            rvContent.setVisibility(View.GONE);
            llytEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddM3u8lDown(AddM3u8DownEvent event) {
        // Nothing happens when Aria knows no task with this id or when initData has not yet built
        // the adapter.
        DownloadEntity entity = Aria.download(this).getDownloadEntity(event.getTaskId());
        if (entity != null && adapter != null) {
            // The new task goes to position 0, so every existing row moves down one. With A and B
            // listed, adding C gives C at 0, A at 1 and B at 2, and positionMap is rebuilt to
            // match. If two items share a url, the later index wins.
            adapter.downloadList.add(0, entity);
            // 重建 url 与列表位置的映射
            adapter.positionMap.clear();
            Iterator<DownloadEntity> iterator = adapter.downloadList.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                AbsNormalEntity item = iterator.next();
                adapter.positionMap.put(item.getUrl(), i);
                i++;
            }
            adapter.notifyDataSetChanged();
            if (llytEmpty.getVisibility() == View.VISIBLE) {
                llytEmpty.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the pending merge means a later click will not auto-play a file offered before
        // the view was destroyed.
        pendingMergeEvent = null;

        // 解除绑定
        if (adapter != null) {
            // The isRegistered check makes this a no-op when the handler was never registered or
            // has already been removed.
            if (EventBus.getDefault().isRegistered(adapter.eventHandler)) {
                EventBus.getDefault().unregister(adapter.eventHandler);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayedFileMergingEvent(final PlayedFileMergingEvent event) {
        //弹窗
        BaseAlertDialog mediaPickerDialog = new BaseAlertDialog(activity);
        mediaPickerDialog.tvTitle.setVisibility(View.VISIBLE);
        mediaPickerDialog.tvTitle.setText("当前播放视频");
        mediaPickerDialog.tvMsg.setText("已缓存完成，是否立即打开继续播放 ？");
        mediaPickerDialog.setPositiveButton("播放", new BaseAlertDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                showProgress("合并文件中...");
                // fileNames holds paths clicked in this list, so a hit plays at once. Otherwise
                // the event waits in pendingMergeEvent until onEntityClick sees that path. The
                // progress shown just above is hidden by playMergedFile.
                if (fileNames.containsKey(event.getMergedFilePath())) {
                    // 列表已存在该文件，直接播放
                    playMergedFile(DownloadListM3U8Fragment.this, event.getMergedFilePath() + ".ts",
                            event.getVideoTitle(), event.getCurrentPlayPos());
                } else {
                    pendingMergeEvent = event;  // 等待文件写入到数据库
                }
            }
        });
        mediaPickerDialog.setNegativeButton("取消", null);
        mediaPickerDialog.show();
    }


    public static void playMergedFile(DownloadListM3U8Fragment fragment,
                                      String m3u8FilePath, String videoTitle,
                                      long currentPlayPos) {
        // Hides the merge progress before opening the player at the given resume position.
        fragment.setProgressShown(false);
        try {
            IntentLauncher.openLocalPlayer(fragment.activity, m3u8FilePath,
                    videoTitle, currentPlayPos, false);
        } catch (Exception e) {
            e.printStackTrace();
            new ToastHelper("文件打开失败").toast.show();
        }
        // Both the map and the pending event are cleared after every attempt, whether or not it
        // succeeded, so each merge offer plays at most once.
        fragment.fileNames.clear();
        fragment.pendingMergeEvent = null;
    }

    /**
     * Play and repair of one entry, asked by its operation sheet.
     */
    public static class ItemOperateListener implements DowningM3U8Adapter.OperateListener {
        public final DownloadListM3U8Fragment fragment;

        public ItemOperateListener(DownloadListM3U8Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * A finished task is opened from the completed list instead.
         */
        public boolean canPlay(DownloadEntity entity) {
            // Looks the task up again by id and tests that stored record's state, not the list
            // item's.
            DownloadEntity newEntity = Aria.download(fragment).getDownloadEntity(entity.getId());
            // 状态 1 表示任务已完成
            if (newEntity != null && newEntity.getState() == IEntity.STATE_COMPLETE) {
                new ToastHelper("请从已完成中打开").toast.show();
                return false;
            }
            return true;
        }

        /**
         * Downloads the task again from the start.
         */
        public void onRepair(DownloadEntity entity) {
            Aria.download(fragment).load(entity.getId()).m3u8VodOption().reStart();
        }
    }
}
