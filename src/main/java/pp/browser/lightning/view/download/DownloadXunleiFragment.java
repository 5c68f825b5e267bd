/*
 * Runs the download manager screen: three tabs of one list fragment type, showing all tasks,
 * unfinished tasks and finished tasks, all fed from the shared task cache in XLTaskHelper. The
 * first time the fragment is visible with its view built, loadTasksOnce reads the saved tasks from
 * LitePal, newest first, adds again the unfinished tasks the engine no longer reports, and starts
 * a one-second timer. On each tick, updateTaskLists refreshes every cached task, sorts it into the
 * downloading or completed list, pushes the three lists to the tabs and writes a summary into the
 * toolbar text. A URL event or a picked torrent file feeds new work into the same engine.
 */
package pp.browser.lightning.view.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvolio.downloadlib.parameter.TorrentInfo;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.view.download.DownloadListM3U8CompleteFragment.AdapterListener;
import io.reactivex.schedulers.Schedulers;
import app.browser.lightning.IPresenter;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import app.browser.lightning.MorePopupDismissListener;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.DownloadXunleiClickListener;
import io.reactivex.Observable;
import app.browser.lightning.PopupAddTorrentListener;
import app.browser.lightning.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.browser.lightning.ThunderLinkParser;
import app.browser.lightning.UiUtils;
import app.browser.lightning.XLTaskHelper;
import pp.browser.lightning.adapter.MyViewPagerAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.data.event.AddUrlDownEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.DialogXunleiOperate;
import pp.browser.lightning.widget.dialog.DialogXunleiTorrent;

import ru.bartwell.exfilepicker.data.ExFilePickerResult;

public class DownloadXunleiFragment extends BaseFragment {

    public static final int FIRST_PAGE = 0;
    /**
     * Tab titles by page position; getPageTitle reads them, so their order must match the
     * fragments stored at keys 0, 1 and 2.
     */
    public String tabTitles[] = {"全部", "下载中", "已完成"};


    @BindView(R.id.txt_download_manager)
    public TextView txtDownloadManager;
    @BindView(R.id.img_add_task)
    public ImageView imgAddTask;
    @BindView(R.id.img_add_more)
    public ImageView imgAddMore;
    @BindView(R.id.tab_layout)
    public XTabLayout tabLayout;
    @BindView(R.id.viewpager_download)
    public ViewPager viewpagerDownload;
    @BindView(R.id.iv_top_back)
    public ImageView ivTopBack;
    @BindView(R.id.rlyt_toolbar)
    public RelativeLayout rlytToolbar;

    /**
     * Kept as fields so updateTaskLists can push lists to each page directly; each one is also
     * stored in fragments.
     */
    public DownloadListXunleiFragment allFragment;
    public DownloadListXunleiFragment downloadingFragment;
    public DownloadListXunleiFragment completeFragment;

    /**
     * Keyed by page position 0 to 2; the pager adapter builds its pages from this map.
     */
    public SparseArray<BaseFragment> fragments = new SparseArray<>();
    public TitlePagerAdapter pagerAdapter;

    /**
     * Replaced on each tap of the more button, with a fresh content view and window each time.
     */
    public PopupWindow morePopup;

    /**
     * Rebuilt from the cache on every refresh, and each cached task lands in exactly one of these
     * two lists.
     */
    public List<XLTaskInfoDB> downloadingTasks = new ArrayList<>();
    public List<XLTaskInfoDB> completedTasks = new ArrayList<>();

    /**
     * The running one-second refresh, or null when none runs; startRefreshTimer disposes the old
     * one before replacing it, and onDestroyView clears it.
     */
    public Disposable refreshSubscription;
    /**
     * Makes loadTasksOnce do its work once per view; onDestroyView resets it so a rebuilt view
     * loads again.
     */
    public boolean loadStarted;

    /**
     * 获取数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only acts when the host is DownloadActivity; in any other host the arrow
                // does nothing.
                if(getActivity() instanceof DownloadActivity) {
                    getActivity().onBackPressed();
                }
            }
        });
        imgAddTask.setOnClickListener(new AddBtTaskListener(this));
        imgAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_download_xunlei_more, null, false);
                popupContentView.findViewById(R.id.txt_clear_xunlei_data).setOnClickListener(new DownloadXunleiClickListener(DownloadXunleiFragment.this));
                popupContentView.findViewById(R.id.txt_add_url).setOnClickListener(new PopupAddTorrentListener(DownloadXunleiFragment.this));
                popupContentView.findViewById(R.id.txt_add_magnet).setOnClickListener(new MorePopupDismissListener(DownloadXunleiFragment.this));
                // -2 is WRAP_CONTENT for both sizes, and focusable true together with outside
                // touch lets a tap outside close the popup.
                morePopup = new PopupWindow(popupContentView, -2, -2, true);
                morePopup.setOutsideTouchable(true);
                morePopup.update();
                morePopup.setAnimationStyle(R.style.popupFadeAnim);
                // Starts from the offset the helper computes for this anchor and content, then
                // shifts it 7 dp left and 15 dp up before showing it.
                int[] loc = UiUtils.calculatePopupOffset(v, popupContentView);
                loc[0] -= UiUtils.dpToPxRounded(activity, 7);
                loc[1] -= UiUtils.dpToPxRounded(activity, 15);
                morePopup.showAtLocation(v, Gravity.START | Gravity.TOP, loc[0], loc[1]);
            }
        });

        allFragment = DownloadListXunleiFragment.newInstance("DOWNLOAD_TYPE_ALL");
        fragments.put(0, allFragment);
        XTabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText(tabTitles[0]);
        // The second argument selects a tab only when none exists yet, so just the first added tab
        // starts selected.
        tabLayout.addTab(tab1, tabLayout.getTabCount() == 0);

        downloadingFragment = DownloadListXunleiFragment.newInstance("DOWNLOAD_TYPE_DOWNLOADING");
        fragments.put(1, downloadingFragment);
        XTabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(tabTitles[1]);
        tabLayout.addTab(tab2, tabLayout.getTabCount() == 0);

        completeFragment = DownloadListXunleiFragment.newInstance("DOWNLOAD_TYPE_COMPLETE");
        fragments.put(2, completeFragment);
        XTabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText(tabTitles[2]);
        tabLayout.addTab(tab3, tabLayout.getTabCount() == 0);

        pagerAdapter = new TitlePagerAdapter(getChildFragmentManager(), fragments, null);
        // A limit of 3 keeps all three pages alive, so each list fragment can take showTasks even
        // while off screen.
        viewpagerDownload.setOffscreenPageLimit(3);
        viewpagerDownload.setAdapter(pagerAdapter);

        // Ties tab selection to the pager's pages.
        tabLayout.setupWithViewPager(viewpagerDownload);
        // first load when user visible
        if (getUserVisibleHint()) {
            // If the hint is false here, setUserVisibleHint starts the load later, once
            // viewCreated is true.
            loadTasksOnce();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled, and the data is read as a file picker
        // result.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            try {
                ExFilePickerResult result = ExFilePickerResult.getFromIntent(data);
                ThunderLinkParser parser = ThunderLinkParser.getInstance();
                // Only the first chosen name is used, and path and name are joined directly, so
                // the returned path must end with a separator.
                TorrentInfo torrentInfo = parser.parseTorrent(result.getPath() + result.getNames().get(0));
                // A file the engine cannot read as a torrent leaves the info without a hash.
                if (torrentInfo.mInfoHash == null) {
                    throw new IllegalArgumentException("not a torrent: " + result.getNames().get(0));
                }
                torrentInfo.torrentPath = result.getPath() + result.getNames().get(0);
                // The dialog gets a magnet URI built from the info hash, together with the parsed
                // info that now carries the local torrent path.
                DialogXunleiTorrent dialogXunleiTorrent = new DialogXunleiTorrent(activity, "magnet:?xt=urn:btih:" + torrentInfo.mInfoHash, torrentInfo);
                dialogXunleiTorrent.show();
            } catch (Exception e) {
                // Any failure ends in a short failure toast, whether it is a missing result, an
                // empty name list, a parse error or the not-a-torrent case thrown above.
                e.printStackTrace();
                ToastHelper toastHelper = new ToastHelper("解析文件失败");
                toastHelper.toast.show();
            }
        }
    }

    /**
     * Pager adapter over the fragments map; its titles come from tabTitles by position.
     */
    public class TitlePagerAdapter extends MyViewPagerAdapter {

        public TitlePagerAdapter(FragmentManager fm, SparseArray fragments, AdapterListener adapterListener) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


    /**
     * Runs on the main thread: the URL goes to the engine with no name, no torrent path and index
     * -1. The lists then refresh at once if the timer runs; otherwise the timer starts, and its
     * first tick fires immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddUrlDown(AddUrlDownEvent event) {
        String url = event.getSourceUrl();
        XLTaskHelper.addTask(activity, url, null, null, -1);
        if (refreshSubscription == null) {
            startRefreshTimer();
        } else {
            updateTaskLists();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks from touching views that are gone; the null lets a later view start a
        // new timer.
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
        loadStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewCreated keeps a visibility change that arrives before initData from loading into
        // views that don't exist yet.
        if (viewCreated && isVisibleToUser) {
            loadTasksOnce();
        }
    }

    /**
     * When XLTaskHelper.running is already set, the cache is taken as it is and only the timer
     * starts; otherwise the saved tasks are first read asynchronously.
     */
    public final void loadTasksOnce() {
        if (!loadStarted) {
            loadStarted = true;
            setVisibleToUser(true);
            if (!XLTaskHelper.running) {
                FindMultiCallback callback = new FindMultiCallback<XLTaskInfoDB>() {

                    @Override
                    public void onFinish(List<XLTaskInfoDB> allTasks) {
                        if (allTasks != null) {
                            // The read replaces the shared cache, so every later refresh works on
                            // these rows.
                            XLTaskHelper.cachedTasks = allTasks;
                            // Checked again because running may have been set between the request
                            // and this callback.
                            if (!XLTaskHelper.running) {
                                List<XLTaskInfoDB> tasks = XLTaskHelper.cachedTasks;
                                if (tasks != null && tasks.size() > 0) {
                                    // Set before the pass so later loads skip it; with no saved
                                    // tasks it stays false, and the next load reads the database
                                    // again.
                                    XLTaskHelper.running = true;
                                    // walk the tasks that are not finished yet and start again
                                    // those the engine no longer has
                                    for (int i = 0; i < XLTaskHelper.cachedTasks.size(); i++) {
                                        XLTaskInfoDB task = XLTaskHelper.cachedTasks.get(i);
                                        // Added again when the status is not 2, the download is
                                        // not full (size unknown or the sizes differ) and
                                        // readTaskInfo returns false. Example: size 100,
                                        // downloaded 40, status 1 and readTaskInfo false, so the
                                        // task is added with its saved name, torrent path and
                                        // index.
                                        if (task.getmTaskStatus() != 2 && (task.getmFileSize() <= 0L
                                                || task.getmFileSize() != task.getmDownloadSize())
                                                && !XLTaskHelper.readTaskInfo(task, new XLTaskInfo())) {
                                            XLTaskHelper.addTask(activity, task.getSourceUrl(), task.getmFileName(),
                                                    task.getTorrentPath(), task.getIndex());
                                        }
                                    }
                                }
                            }
                        }
                        // The timer starts only if some cache exists; a null result leaves it off
                        // unless an earlier load filled the cache.
                        if (XLTaskHelper.cachedTasks != null) {
                            startRefreshTimer();
                        }
                    }
                };
                // Newest tasks first by creation time; LitePal runs the callback when the query
                // finishes.
                LitePal.order("timestampCreate desc").findAsync(XLTaskInfoDB.class).listen(callback);
            } else {
                if (XLTaskHelper.cachedTasks != null) {
                    startRefreshTimer();
                }
            }
        }
    }

    /**
     * Disposing first keeps at most one timer ticking; ticks come from the computation scheduler
     * and are handled on the main thread, where updateTaskLists touches views.
     */
    public final void startRefreshTimer() {
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
        }
        refreshSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

            @Override
            public void accept(Long integer) throws Exception {
                DownloadXunleiFragment.this.updateTaskLists();
            }
        });
    }

    public final void updateTaskLists() {
        // Ticks while the fragment is hidden skip all work, including the per-task engine updates.
        if (!this.getUserVisibleHint()) {
            return;
        }
        downloadingTasks.clear();
        completedTasks.clear();
        if (XLTaskHelper.cachedTasks != null) {
            for (int i = 0; i < XLTaskHelper.cachedTasks.size(); i++) {
                XLTaskInfoDB task = XLTaskHelper.cachedTasks.get(i);
                // Refreshes the task from the engine before sorting it, so the split uses the
                // current status and sizes.
                XLTaskHelper.updateTaskInfo(activity, task);
                // Complete means status 2, or a known nonzero size that is fully downloaded: size
                // 500 with 500 downloaded is complete, while size 0 stays in downloading.
                if (task.getmTaskStatus() == 2 || (task.getmFileSize() != 0L && task.getmFileSize() == task.getmDownloadSize())) {
                    completedTasks.add(task);
                } else {
                    downloadingTasks.add(task);
                }
            }
        }

        if (allFragment != null) {
            // The all tab is handed the cache list itself; the other two tabs get the lists
            // rebuilt above.
            allFragment.showTasks(XLTaskHelper.cachedTasks);
        }
        if (downloadingFragment != null) {
            downloadingFragment.showTasks(downloadingTasks);
        }
        if (completeFragment != null) {
            completeFragment.showTasks(completedTasks);
        }
        // Summary priority: downloading beats paused and paused beats complete, so one active task
        // is enough to show the summed speed.
        String text;
        if (XLTaskHelper.cachedTasks == null || XLTaskHelper.cachedTasks.isEmpty()) {
            text = "无任务";
        } else {
            boolean hasDownloadingTask = false;
            boolean hasCompleteTask = false;
            boolean hasPauseTask = false;
            long downloadSpeed = 0L;

            for (XLTaskInfoDB task : XLTaskHelper.cachedTasks) {
                switch (task.getmTaskStatus()) {
                    case 2:
                        hasCompleteTask = true;
                        break;
                    case 3:
                    case 4:
                        hasPauseTask = true;
                        break;
                    case 1:
                        hasDownloadingTask = true;
                        // Only status 1 adds speed; status 0 counts as downloading but adds
                        // nothing. Example: two status 1 tasks at 300 and 200 give 500, passed to
                        // formatFileSize with "/s" added.
                        downloadSpeed += task.getmDownloadSpeed();
                        break;
                    case 0:
                        // check if downloading task is complete
                        if (task.getmDownloadSize() == task.getmFileSize() && task.getmFileSize() > 0) {
                            hasCompleteTask = true;
                        } else {
                            hasDownloadingTask = true;
                        }
                        break;
                    default:
                        break;
                }
            }

            if (hasDownloadingTask) {
                text = DownloadFileUtils.formatFileSize(downloadSpeed) + "/s";
            } else if (hasPauseTask) {
                text = "下载暂停";
            } else if (hasCompleteTask) {
                text = "下载完成";
            } else {
                // Reached when every status fell to the default case, and it shows the same paused
                // text.
                text = "下载暂停";
            }
        }
        txtDownloadManager.setText(text);
        this.setVisibleToUser(false);
    }

    /**
     * Opens the add sheet; its Holder leads the sheet's permission callbacks back to this fragment.
     */
    public static class AddBtTaskListener implements View.OnClickListener {
        /**
         * Held so the dialog gets the owner's activity at click time.
         */
        public final DownloadXunleiFragment owner;

        public AddBtTaskListener(DownloadXunleiFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            // Each click makes a new dialog and Holder; the Holder keeps this listener, whose
            // owner links back to the fragment.
            DialogXunleiOperate dialogXunleiOperate = new DialogXunleiOperate(owner.activity, new Holder(this));
            dialogXunleiOperate.show();
        }

        public static class Holder implements DialogXunleiOperate.OperateListener {
            public final AddBtTaskListener parent;

            public Holder(AddBtTaskListener parent) {
                this.parent = parent;
            }
        }
    }
}
