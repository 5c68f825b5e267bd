/*
 * Shows the cached Xunlei tasks in a RecyclerView, filtered to unfinished, finished or all tasks,
 * the first time the page becomes visible. newInstance stores a type string in the arguments,
 * initData reads it and builds the adapter, and setUserVisibleHint sorts XLTaskHelper.cachedTasks
 * into two lists and hands one of them to showTasks. showTasks switches between the empty-state
 * views and the list, and rebuilds the adapter's task list and its md5-id-to-row map. A page that
 * already shows rows is not refilled here.
 */
package pp.browser.lightning.view.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.IPresenter;
import app.browser.lightning.R;
import app.browser.lightning.XLTaskHelper;
import pp.browser.lightning.adapter.DowningAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.XLTaskInfoDB;

/**
 * 迅雷下载列表
 */
public class DownloadListXunleiFragment extends BaseFragment {
    /**
     * Read from the "key_string" argument (newInstance) in initData. When it is null or empty,
     * setUserVisibleHint never fills the list.
     */
    public String downloadType;
    @BindView(R.id.recyclerview_download_list)
    public RecyclerView recyclerviewDownloadList;
    @BindView(R.id.view_progress)
    public ProgressBar viewProgress;
    @BindView(R.id.tv_retry)
    public TextView tvRetry;
    @BindView(R.id.tv_retry2)
    public TextView tvRetry2;
    @BindView(R.id.view_retry)
    public LinearLayout viewRetry;
    @BindView(R.id.layout_ing_retry)
    public RelativeLayout layoutIngRetry;

    public DowningAdapter adapter;


    public static final int initialIndex = 0;


    /**
     * The tag should be DOWNLOAD_TYPE_DOWNLOADING, DOWNLOAD_TYPE_COMPLETE or DOWNLOAD_TYPE_ALL;
     * any other value leaves the list unfilled, since the switch in setUserVisibleHint has no case
     * for it.
     */
    public static DownloadListXunleiFragment newInstance(String tag) {
        DownloadListXunleiFragment fragment = new DownloadListXunleiFragment();
        Bundle bundle = new Bundle();

        bundle.putString("key_string", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_ing;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is non-null only when arguments were set, as newInstance does; a fragment
        // built without them would throw here.
        downloadType = getArguments().getString("key_string");

        // showTasks later fills this adapter by writing into its tasks and positions collections
        // directly.
        adapter = new DowningAdapter(this.activity, null, new FragmentRef(this) {
            @Override
            public void onDelete(XLTaskInfoDB task, int pos) {
            }

            @Override
            public void update(String taskId, Intent service) {
            }
        });


        recyclerviewDownloadList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerviewDownloadList.setAdapter(adapter);

        // The retry label doubles as the empty-state text that showTasks reveals when a list has
        // no tasks.
        tvRetry.setText("空空如也");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The checks below make this return early if the pager calls it before initData has set
        // downloadType and adapter.
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            return;
        }

        if (TextUtils.isEmpty(downloadType)) {
            return;
        }


        if (adapter == null) {
            return;
        }

        // Only fill the list while it is still empty
        if (adapter.getItemCount() != 0) {
            return;
        }

        List<XLTaskInfoDB> downloading = new ArrayList<>();
        List<XLTaskInfoDB> completes = new ArrayList<>();

        if (XLTaskHelper.cachedTasks != null) {
            for (int i = 0; i < XLTaskHelper.cachedTasks.size(); i++) {

                XLTaskInfoDB taskInfoDB = XLTaskHelper.cachedTasks.get(i);

                // A task counts as complete when its status code is 2, or when its size is nonzero
                // and fully downloaded: size 500 with 500 downloaded is complete, while size 0
                // with 0 downloaded stays in downloading because of the nonzero check.
                if (taskInfoDB.getmTaskStatus() == 2 || (taskInfoDB.getmFileSize() != 0 && taskInfoDB.getmFileSize() == taskInfoDB.getmDownloadSize())) {
                    completes.add(taskInfoDB);
                } else {
                    downloading.add(taskInfoDB);
                }
            }
        }

        // downloadType is known to be non-empty here, so the string switch never receives null.
        switch (downloadType) {
            case "DOWNLOAD_TYPE_DOWNLOADING":

                showTasks(downloading);

                break;
            case "DOWNLOAD_TYPE_COMPLETE":
                showTasks(completes);
                break;
            case "DOWNLOAD_TYPE_ALL":
                // The cache is passed as it is and may be null; showTasks treats null like an
                // empty list.
                showTasks(XLTaskHelper.cachedTasks);
                break;
        }
    }


    /**
     * Every branch touches the bound views, so nothing happens until viewCreated is true.
     */
    public void showTasks(List<XLTaskInfoDB> tasks) {

        if(!viewCreated){
            return;
        }

        if (tasks == null || tasks.isEmpty())
        {
            layoutIngRetry.setVisibility(View.VISIBLE);
            viewRetry.setVisibility(View.VISIBLE);
            recyclerviewDownloadList.setVisibility(View.GONE);
        }
        else{
            if (this.adapter != null)
            {
                layoutIngRetry.setVisibility(View.GONE);
                viewRetry.setVisibility(View.GONE);
                recyclerviewDownloadList.setVisibility(View.VISIBLE);

                // Both collections are cleared before refilling so that positions stays in step
                // with tasks: each md5 id maps to its index in the new list, counting from
                // initialIndex, so tasks [a, b, c] give a→0, b→1, c→2.
                this.adapter.tasks.clear();
                this.adapter.positions.clear();
                this.adapter.tasks.addAll(tasks);

                int i = initialIndex;

                for (XLTaskInfoDB task : tasks)
                {
                    this.adapter.positions.put(task.getMd5id(), i);
                    i++;
                }

                // A full refresh is used because the row count and order may both differ from the
                // previous contents.
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Row callback that keeps its fragment, so the ZIP dialogs of the list can reach it.
     */
    public abstract static class FragmentRef implements DowningAdapter.Callback2 {
        public final DownloadListXunleiFragment owner;

        public FragmentRef(DownloadListXunleiFragment owner) {
            this.owner = owner;
        }
    }
}
