/*
 * Shows a fixed list of finished downloads for one folder, taken from the shared IntentExtras
 * store when the screen opens, and lets the user play, open or delete each entry. onCreate sets
 * the title, loads the folder's last-played record from LitePal without blocking, and hands the
 * list to AllDownAdapter. Tapping a row sends whitelisted suffixes to the local player and records
 * the play, which also refreshes the history label through showLastPlayed; other files go to a
 * generic opener. Long-pressing asks for confirmation, then deletes the file, cancels the Aria
 * task, posts an M3U8FileEvent and drops the row.
 */
package pp.browser.lightning.view.download;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.just.agentweb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.UrlUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.DownPlayHistoryData;
import pp.browser.lightning.data.event.M3U8FileEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class DownloadListM3U8CompleteChildActivity extends BaseActivity  {

    public static final int downloadMode;

    static {
        downloadMode = 0;
    }

    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_history)
    public TextView tvHistory;

    /**
     * Folder name shown as the title; it is also the key for play history and for the delete
     * event.
     */
    public String dirName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list_complete_child;
    }

    /**
     * No presenter; all logic runs in this activity and its adapter.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(context, ContextCompat.getColor(context, R.color.white));

        // The name and the list both come from the IntentExtras singleton, so the launching screen
        // must store them under these keys before this one starts. A missing or empty name falls
        // back to a fixed default title.
        dirName = (String) IntentExtras.getInstance().get("key_string");
        if (TextUtils.isEmpty(dirName)){
            dirName = "缓存";
        }

        tvBarTitle.setText(dirName);


        String dir = dirName;
        // The query result arrives later in this callback: a record for this folder shows its
        // title as last played, and no record hides the label.
        FindCallback findCallback = new FindCallback() {
            @Override
            public void onFinish(Object object) {
                DownPlayHistoryData data = (DownPlayHistoryData)object;
                if(null != data){
                    showLastPlayed(DownloadListM3U8CompleteChildActivity.this,data.getTitle());
                } else {
                    tvHistory.setVisibility(View.GONE);
                }
            }
        };

        // Finds the first history row whose dirName matches this folder.
        LitePal.where("dirName = ?", dir).findFirstAsync(DownPlayHistoryData.class).listen(findCallback);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing list becomes empty, so the adapter shows no rows instead of failing.
        List<DownloadEntity> entities = (List<DownloadEntity>) IntentExtras.getInstance().get("key_parcel_list");
        if (null == entities) {
            entities = new ArrayList<>();
        }

        // Swipe-to-refresh is turned off because the list is a snapshot with no reload path.
        refreshLayout.setEnabled(false);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(llm);

        AllDownAdapter adapter = new AllDownAdapter(context, entities);
        rvContent.setAdapter(adapter);

    }


    /**
     * Static helper that takes the activity explicitly, so both the LitePal callback and the
     * adapter's click handler can update the same label. It also undoes the GONE state set when no
     * history exists.
     */
    public static void showLastPlayed(DownloadListM3U8CompleteChildActivity activity, String str) {
        activity.tvHistory.setVisibility(View.VISIBLE);
        activity.tvHistory.setText("上次：" + str);
    }


    /**
     * Keeps its own copy of the entries; deletions edit that copy and then refresh the whole list.
     */
    public class AllDownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<DownloadEntity> entities = new ArrayList<>();
        public Context context;

        public AllDownAdapter(Context context, List<DownloadEntity> entities) {
            this.context = context;
            // Copies the references into this adapter's list, so removing rows never alters the
            // list held in IntentExtras.
            this.entities.addAll(entities);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewInflater.inflate(parent, R.layout.item_download_done_down, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return null == entities ? 0 : entities.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            final DownloadEntity entity = entities.get(i);
            // A null entry is skipped and leaves the row's views as they were.
            if (null == entity) return;

            ViewHolder vh = (ViewHolder) holder;
            vh.tvTitle.setText(entity.getFileName());
            vh.tvPath.setText(entity.getFilePath());

            // The icon resource is chosen from the URL and the file name, not loaded from the
            // file.
            ImageLoader.loadResource(context, DownloadFileUtils.getFileIconResId(entity.getUrl(), entity.getFileName()), vh.ivCover);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The suffix comes from the URL first; if DownloadFileUtils maps nothing for
                    // it, the file name is tried instead.
                    String suffix = UrlUtils.processUrl(entity.getUrl());
                    if (TextUtils.isEmpty(DownloadFileUtils.lookupMappedValue(suffix))) {
                        suffix = UrlUtils.processUrl(entity.getFileName());
                    }

                    // Whitelisted suffixes play in the local player; anything else is passed to
                    // openFile together with the suffix.
                    if (DownloadFileUtils.isInWhitelist(suffix)){
                        // A sibling with .ts appended is tried first: for the path /d/a.m3u8 the
                        // player gets /d/a.m3u8.ts if that exists, otherwise /d/a.m3u8 itself.
                        File tempFile = new File(entity.getFilePath()+ ".ts");

                        try{
                            if(tempFile.exists()){
                                IntentLauncher.openLocalPlayer(DownloadListM3U8CompleteChildActivity.this.context, entity.getFilePath()+ ".ts", entity.getFileName(), 0L, false);
                                // Only a successful open records the play for this folder and
                                // updates the label at once.
                                BrowserDataStore.recordDownPlayHistory(dirName,entity.getFileName());
                                showLastPlayed(DownloadListM3U8CompleteChildActivity.this,entity.getFileName());
                            } else {
                                File file = new File(entity.getFilePath());
                                if(file.exists()){
                                    IntentLauncher.openLocalPlayer(DownloadListM3U8CompleteChildActivity.this.context, entity.getFilePath(), entity.getFileName(), 0L, false);
                                    BrowserDataStore.recordDownPlayHistory(dirName,entity.getFileName());
                                    showLastPlayed(DownloadListM3U8CompleteChildActivity.this,entity.getFileName());
                                } else{
                                    new ToastHelper("文件已不存在").toast.show();
                                }

                            }

                        } catch (Exception e){
                            // Any failure while checking or launching ends in a toast rather than
                            // a crash.
                            e.printStackTrace();
                            new ToastHelper("文件打开错误").toast.show();
                        }

                    }else {
                        IntentLauncher.openFile(DownloadListM3U8CompleteChildActivity.this.context, entity.getFilePath(), suffix);
                    }
                }
            });


            // 删除
            vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BaseAlertDialog dialog = new BaseAlertDialog(DownloadListM3U8CompleteChildActivity.this.context);
                    dialog.tvTitle.setVisibility(View.VISIBLE);
                    dialog.tvTitle.setText("删除");
                    dialog.tvMsg.setText("是否删除 " + entity.getFileName() + " ？");
                    dialog.setPositiveButton("删除", new BaseAlertDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            String fileName = entity.getFilePath();
                            String tempFileName = entity.getFilePath() + ".ts";
                            // Delete the file itself, or its .ts copy if the file is gone
                            try {
                                File file = new File(fileName);
                                File tempFile = new File(tempFileName);
                                // isFile keeps a directory at either path from being deleted.
                                if (file.isFile() && file.exists()) {
                                    file.delete();
                                } else if (tempFile.isFile() && tempFile.exists()) {
                                    tempFile.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The Aria task is cancelled by entity id whether or not a file was
                            // deleted above.
                            Aria.download(context)
                                    .load(entity.getId())
                                    .cancel(false);
                            // Posted on the default EventBus with the folder and URL, so
                            // subscribers elsewhere can react to the removal.
                            EventBus.getDefault().post(new M3U8FileEvent(dirName,entity.getUrl()));
                            // Removes the item at the position captured at bind time;
                            // notifyDataSetChanged then rebinds the rows, so their listeners
                            // capture current positions.
                            entities.remove(i);
                            notifyDataSetChanged();
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.show();
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }


            });

        }


        /**
         * ButterKnife.bind fills these three fields through the generated holder binding as soon
         * as the holder is built.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            public TextView tvTitle;
            @BindView(R.id.iv_cover)
            public ImageView ivCover;
            @BindView(R.id.tv_path)
            public TextView tvPath;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


        }
    }


}
