/*
 * Shows a list of bookmark folders with a root entry on top, and lets the user either pick a
 * folder to hand back to the caller or move a set of passed-in bookmarks into a folder. initView
 * reads the current folder and an optional bookmark list, then loads the folders from LitePal in
 * the background into FolderAdapter. The activity and the adapter share currentFolder: rows show a
 * marker next to it, and tapping a row either updates it (move mode) or returns it through
 * setResult (pick mode). In move mode the OK button writes currentFolder into each selected
 * bookmark and posts a RefreshBookmarkEvent.
 */
package pp.browser.lightning.view.bookmark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.common.view.BaseActivity;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.data.event.RefreshBookmarkEvent;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.ValuesBuilder;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class FolderListActivity extends BaseActivity {

    @BindView(2131362244)
    public ImageView ivBack;
    @BindView(2131362689)
    public RecyclerView rvList;
    @BindView(2131362169)
    public FrameLayout flytBanner;
    @BindView(2131362925)
    public TextView tvBarTitle;
    @BindView(2131362924)
    public TextView tvBarOk;

    public FolderAdapter adapter;

    /**
     * Non-null only when a list was stored under "key_parcel_list". Its presence turns on move
     * mode, both for the OK button and for what a row tap does.
     */
    public List<BookmarkData> selectedBookmarks;
    /**
     * Holds a folder title, and an empty string stands for the root entry at position 0.
     */
    public String currentFolder = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_list;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        // This may set null if the extra is absent, which the TextUtils.isEmpty checks treat the
        // same as the root "".
        currentFolder = getIntent().getStringExtra("key_string");
        // The value is cast without a check, so anything other than a list of BookmarkData stored
        // under this key fails here or later.
        selectedBookmarks = (List<BookmarkData>) IntentExtras.getInstance().get("key_parcel_list");
        if (selectedBookmarks != null) {
            tvBarOk.setVisibility(View.VISIBLE);
            tvBarOk.setText("确定移动");
        }
        tvBarTitle.setText("请选择位置");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new FolderAdapter(activity);
        rvList.setAdapter(adapter);

        FindMultiCallback<BookmarkData> findCallback = new FindMultiCallback<BookmarkData>() {
            @Override
            public void onFinish(List<BookmarkData> folders) {
                // Puts an empty placeholder at index 0 so the root row is at position 0 and real
                // folders start at 1. For example, three stored folders give four rows, and the
                // placeholder's fields are never shown.
                folders.add(0,new BookmarkData());
                adapter.folders.clear();
                adapter.folders.addAll(folders);
                adapter.notifyDataSetChanged();
            }
        };
        // Folders are rows with isFolder = 1, sorted by serialNumber ascending and then sortTime
        // descending. The callback replaces the adapter's whole list.
        LitePal.where("isFolder = ?", "1").order("serialNumber asc,sortTime desc")
                .findAsync(BookmarkData.class).listen(findCallback);
    }

    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {

        public List<BookmarkData> folders = new ArrayList<>();

        public FolderAdapter(Activity context) {
        }

        @Override
        public int getItemCount() {
            return folders == null ? 0 : folders.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final BookmarkData data = folders.get(position);

            ViewHolder viewHolder = (ViewHolder) holder;
            // Each row holds both the root and child layouts, and recycled rows keep their old
            // visibility, so each branch must set both layouts and the marker.
            if (position == 0) {
                viewHolder.llytParent.setVisibility(View.VISIBLE);
                viewHolder.llytChild.setVisibility(View.GONE);
                // The root marker shows only when currentFolder is null or "".
                if (!TextUtils.isEmpty(currentFolder)) {
                    viewHolder.ivRootFolder.setVisibility(View.GONE);
                } else {
                    viewHolder.ivRootFolder.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.llytParent.setVisibility(View.GONE);
                viewHolder.llytChild.setVisibility(View.VISIBLE);
                viewHolder.tvChildFolder.setText(data.getTitle());
                // Folders are matched by title, so folders with the same title all show the
                // marker.
                if (!TextUtils.isEmpty(currentFolder) && currentFolder.equals(data.getTitle())) {
                    viewHolder.ivChildFolder.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivChildFolder.setVisibility(View.GONE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedBookmarks != null) {
                        // Moving bookmarks: only mark the chosen folder
                        currentFolder = position == 0 ? "" : data.getTitle();
                        FolderAdapter.this.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent();
                        // In pick mode the root returns "" and other rows return their title.
                        intent.putExtra("key_string", position == 0 ? "" : data.getTitle());
                        setResult(10, intent);
                        FolderListActivity.this.finish();
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = ViewInflater.inflate(parent,R.layout.item_folder_list, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @OnClick({2131362244, 2131362924})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bar_ok:
                // Only entries that are not folders and are marked selected get updated.
                for (int i = 0; i < selectedBookmarks.size(); i++) {
                    if(!selectedBookmarks.get(i).isFolder()&&selectedBookmarks.get(i).isSelect()){
                        // The update matches on url, so every stored bookmark with that url moves
                        // to currentFolder.
                        LitePal.updateAll(BookmarkData.class, ValuesBuilder.of("folder", currentFolder), "url = ? ", selectedBookmarks.get(i).getUrl());
                    }
                }
                // Posts the event after the loop so other screens reload with the new folders,
                // then the screen closes.
                EventBus.getDefault().post(new RefreshBookmarkEvent(false));
                finish();
                break;
            default:
                break;
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131362441)
        public LinearLayout llytParent;
        @BindView(2131362382)
        public LinearLayout llytChild;
        @BindView(2131363041)
        public TextView tvRootFolder;
        @BindView(2131362934)
        public TextView tvChildFolder;
        @BindView(2131362308)
        public ImageView ivRootFolder;
        @BindView(2131362252)
        public ImageView ivChildFolder;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, which onBindViewHolder needs before it
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
