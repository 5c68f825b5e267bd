/*
 * Shows saved gallery entries from the LitePal database in a three-column grid, newest timestamp
 * first, and lets the user correct an entry's link or delete it by long press. loadData runs the
 * query asynchronously, and its callback replaces items, refreshes the adapter and toggles the
 * empty hint. A load starts when the tab becomes visible while empty, at the end of initData when
 * the boolean argument is set, on a "gallery" collection event, and after a link correction
 * finishes. initData creates the grid layout and adapter, so loads started from it come after the
 * list is set up.
 */
package pp.browser.lightning.view.collection;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;
import app.browser.lightning.ValuesBuilder;
import app.browser.lightning.DownloadFileUtils;
import pp.browser.lightning.adapter.GalleryListAdapter;
import pp.browser.lightning.common.view.RecyclerFragment;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.data.event.CollectionEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class CollectGalleryFragment extends RecyclerFragment<GalleryData, RecyclerView.LayoutManager, IPresenter> {

    public boolean argFlag;
    /**
     * Created in initData over the fragment's items list; onDelete removes rows through it by
     * position.
     */
    public GalleryListAdapter adapter;
    public static final int NO_INDEX = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab that already holds entries is not queried again when it becomes visible.
        if (viewCreated && isVisibleToUser && items.isEmpty()) {
            loadData();
        }
    }

    public final void loadData() {
        FindMultiCallback<GalleryData> callBack = new FindMultiCallback<GalleryData>() {
            @Override
            public void onFinish(List<GalleryData> allAsync) {
                // A null result is treated as an empty list, so the refresh and the hint below
                // still run.
                if (allAsync == null) allAsync = new ArrayList<>();
                // Clearing first makes each load a full replacement, so repeated loads never
                // duplicate entries.
                items.clear();
                items.addAll(allAsync);
                getAdapter().notifyDataSetChanged();
                final boolean empty = allAsync.isEmpty();
                final String hint = empty ? "空空如也" : "";
                // The hint shows only for an empty result; a non-empty result hides it with blank
                // text.
                setRetryMessageShown(empty, hint,null);
            }
        };
        // Orders by the timestamp column, descending, and receives the rows through the listener
        // once the query finishes.
        LitePal.order("timestamp desc").findAsync(GalleryData.class).listen(callBack);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        argFlag = getArguments().getBoolean("key_boolean");
        disableRefresh();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryListAdapter(items, activity, true
                , new GalleryListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GalleryData data, WebSourceGalleryData galleryData) {
                IntentLauncher.openGalleryDetail(activity, data, galleryData, true);
            }

            @Override
            public void onItemLongClick(View view, int position, GalleryData data) {
                final Point touchPoint;
                // The touch point is only available when the host is CollectionActivity; any other
                // host passes null to the menu.
                if (getActivity() instanceof CollectionActivity) {
                    CollectionActivity activity=(CollectionActivity) getActivity();
                    touchPoint=activity.touchPoint;
                }else {
                    touchPoint=null;
                }
                PopupMenus.showDeleteCorrectMenu(activity, view, position,touchPoint
                        , new PopupMenus.IndexActionListener() {
                            @Override
                            public void onCorrect(int index) {
                                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_url, null);
                                EditText editUrl = view.findViewById(R.id.dialog_edit);
                                TextInputLayout textInputLayout = view.findViewById(R.id.layout_url);
                                textInputLayout.setVisibility(View.GONE);
                                // Prefills the field with the entry's current link, which the user
                                // edits in place.
                                editUrl.setText(data.getLink());
                                BaseAlertDialog dialog = new BaseAlertDialog(CollectGalleryFragment.this.activity);
                                dialog.tvTitle.setVisibility(View.VISIBLE);
                                dialog.tvTitle.setText("校正网页地址");
                                dialog.setCustomView(view);
                                dialog.setNegativeButton("取消", null);
                                dialog.setPositiveButton("校正", new BaseAlertDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        String newUrl = editUrl.getText().toString();
                                        // An empty entry only shows a toast; no update is run.
                                        if (TextUtils.isEmpty(newUrl)) {
                                            new ToastHelper("请完整填写网址").toast.show();
                                        } else {
                                            UiUtils.hideKeyboard(activity, editUrl);
                                            // The old link selects the rows to change: every
                                            // GalleryData row whose link equals it gets the new
                                            // link, so duplicate rows are all corrected together.
                                            String currentUrl = data.getLink();
                                            UpdateOrDeleteCallback callback = new UpdateOrDeleteCallback() {
                                                @Override
                                                public void onFinish(int i) {
                                                    new ToastHelper("校正完成").toast.show();
                                                    // Reloads after the update so the grid shows the
                                                    // corrected link.
                                                    loadData();
                                                }
                                            };
                                            LitePal.updateAllAsync(GalleryData.class
                                                    , ValuesBuilder.of("link", newUrl), "link = ?", currentUrl)
                                                    .listen(callback);
                                        }
                                    }
                                });
                                dialog.show();
                            }

                            @Override
                            public void onDelete(int index) {
                                // Deletes the stored gallery by link and empties its offline
                                // folder, then removes the row at the menu's index without a
                                // reload and without asking for confirmation.
                                BrowserDataStore.deleteGallery(data.getLink(), null);
                                DownloadFileUtils.deleteDirectoryContents(data.getOfflineNameFolder());
                                adapter.removeItem(index);
                            }
                        });
            }
        });

        adapter.adListener = null;
        mRecyclerView.setAdapter(adapter);
        // Passes 5 dp, converted to pixels, to the grid decoration.
        mRecyclerView.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPx(5)));
        if (argFlag) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectionEvent event) {
        // Events of other types leave the list untouched.
        if (event.getType().equals("gallery")) {
            loadData();
        }
    }
}
