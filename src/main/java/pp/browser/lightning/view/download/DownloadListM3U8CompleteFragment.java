/*
 * Shows completed M3U8 downloads, grouped by directory, in a vertical RecyclerView. The list is
 * reloaded by running a DownDataLoadTask with a FragmentCallback when the page becomes visible
 * after its views exist, and again whenever Aria reports a finished download, which depends on the
 * registration in onCreate. File events on the main thread remove the matching child from
 * dataList, delete and drop a directory left empty, and push the result to the adapter.
 */
package pp.browser.lightning.view.download;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.browser.lightning.R;
import pp.browser.lightning.adapter.DowningM3u8CompleteAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.data.bean.MyDownData;
import pp.browser.lightning.data.event.M3U8FileEvent;
import app.browser.lightning.FragmentCallback;
import app.browser.lightning.DownDataLoadTask;
import app.browser.lightning.DownloadFileUtils;

public class DownloadListM3U8CompleteFragment extends BaseFragment {
    public DowningM3u8CompleteAdapter adapter;
    public static final int defaultIndex = 0;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.llyt_empty)
    public LinearLayout llytEmpty;
    @BindView(R.id.llyt_content)
    public LinearLayout llytContent;
    public List<MyDownData> dataList = new ArrayList<>();

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_complete_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        lm.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(lm);

        adapter = new DowningM3u8CompleteAdapter(activity);
        adapter.itemListener = new AdapterListener(this);
        rvContent.setAdapter(adapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Aria.download(this).register();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint that arrives before the views are created, or a hide, triggers no
        // reload.
        if (isVisibleToUser && viewCreated) {
            DownDataLoadTask downDataLoadTask = new DownDataLoadTask(activity, new FragmentCallback(DownloadListM3U8CompleteFragment.this));
            downDataLoadTask.execute();
        }
    }

    /**
     * Reached through the Aria registration in onCreate; each finished task reloads the whole list
     * instead of patching dataList.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        DownDataLoadTask downDataLoadTask = new DownDataLoadTask(activity, new FragmentCallback(DownloadListM3U8CompleteFragment.this));
        downDataLoadTask.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileEvent(M3U8FileEvent event) {
        if (dataList != null) {
            // Both loops walk backwards so that a removal by index leaves the entries not yet
            // visited in place.
            for (int i = dataList.size() - 1; i >= 0; i--) {
                // Only the last directory with a matching name is handled, because of the break
                // after the refresh.
                if (dataList.get(i).getDirName().equals(event.getDirName())) {
                    if (dataList.get(i).getChildList() != null) {
                        for (int j = dataList.get(i).getChildList().size() - 1; j >= 0; j--) {
                            if (dataList.get(i).getChildList().get(j).getUrl().equals(event.getChildUrl())) {
                                dataList.get(i).getChildList().remove(j);
                            }
                        }
                    }

                    // A directory whose only child matched has its directory contents deleted on
                    // disk and leaves the list; a null child list changes nothing but still
                    // refreshes.
                    if (dataList.get(i).getChildList() != null && dataList.get(i).getChildList().isEmpty()) {
                        DownloadFileUtils.deleteDirectoryContents(dataList.get(i).getDirPath());
                        dataList.remove(i);
                    } else if (dataList.get(i).getChildList() != null) {
                        // Otherwise the stored count follows the list, e.g. three children with
                        // one match gives 2.
                        dataList.get(i).setChildFilesCount(dataList.get(i).getChildList().size());
                    }
                    // The adapter created in initData is refreshed only when a directory matched.
                    adapter.setData(dataList, false);
                    break;
                }
            }
        }
    }

    /**
     * Item listener given to the adapter in initData, keeping a reference to its fragment.
     */
    public static class AdapterListener implements DowningM3u8CompleteAdapter.DirectoryItemListener {
        public final DownloadListM3U8CompleteFragment fragment;

        public AdapterListener(DownloadListM3U8CompleteFragment fragment) {
            this.fragment = fragment;
        }
    }
}
