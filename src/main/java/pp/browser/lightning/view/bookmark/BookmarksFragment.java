/*
 * Shows one folder level of stored bookmarks as a list. The user can open a bookmark, go into a
 * folder, or switch to an edit mode to select, delete, move, edit and drag-reorder entries. Rows
 * come from an async LitePal query in loadFolder, filtered by folder name and ordered by
 * serialNumber then sortTime, and are pushed into the inner adapter through setData. The fragment
 * and adapter share selection state: each BookmarkData's select flag, the fragment's
 * selectedPositions map and the adapter's allSelected flag, which the click handlers keep in step
 * with the bottom bar labels. Drag reordering writes new sort keys back to the database and then
 * redraws from a snapshot. Imports arrive through onActivityResult and outside changes through
 * RefreshBookmarkEvent.
 */
package pp.browser.lightning.view.bookmark;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.async.UpdateOrDeleteExecutor;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import app.browser.lightning.BookmarkImportExportTask;
import app.browser.lightning.BookmarkMenuListener;
import app.browser.lightning.BookmarkUpdateCallback;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.IPresenter;
import app.browser.lightning.FolderUpdateCallback;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.R;
import app.browser.lightning.UrlUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.data.event.BookmarkDeleteEvent;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.data.event.RefreshBookmarkEvent;
import pp.browser.lightning.data.event.RefreshHomeMarkEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.ItemTouchCallBack;

import ru.bartwell.exfilepicker.data.ExFilePickerResult;

public class BookmarksFragment extends BaseFragment {

    @BindView(R.id.bookmark_list)
    public RecyclerView bookmarkListView;
    @BindView(R.id.llyt_bookmark_more)
    public LinearLayout llytBookmarkMore;
    @BindView(R.id.llyt_mode_nomal)
    public LinearLayout llytModeNomal;
    @BindView(R.id.llyt_mode_edit)
    public LinearLayout llytModeEdit;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.tv_del)
    public TextView tvDel;
    @BindView(R.id.tv_move)
    public TextView tvMove;
    @BindView(R.id.tv_create_folder)
    public TextView tvCreateFolder;
    @BindView(R.id.tv_edit_bookmark)
    public TextView tvEditBookmark;
    @BindView(R.id.tv_ok)
    public TextView tvOk;

    /**
     * Empty means the root level. loadFolder overwrites it on every call, so later reloads
     * (import, delete, refresh event) reopen whichever folder was last shown.
     */
    public String currentFolder = "";
    public boolean rootFolder;
    public BookmarkAdapter adapter;
    public static final int defaultFolderId = 0;
    /**
     * Keys and values are both the adapter position of a selected row. Only its size and emptiness
     * are read: they decide whether move and delete act and give the count in the delete label.
     * setData and selectAll(false, ...) empty it.
     */
    public HashMap<Integer, Integer> selectedPositions = new HashMap<>();
    /**
     * Its dragEnabled flag is turned on when edit mode starts and off in exitEditMode, so rows can
     * be dragged only while editing.
     */
    public ItemTouchCallBack itemTouchCallBack;
    // Snapshot of the adapter items taken when entering edit mode, used for drag reordering
    public List<BookmarkData> bookmarks = new ArrayList();

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; all loading and editing is done directly in this fragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookmarks;
    }

    @Override
    public void initData(Bundle bundle) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookmarkListView.setLayoutManager(layoutManager);
        adapter = new BookmarkAdapter(activity);
        bookmarkListView.setAdapter(adapter);
        itemTouchCallBack = new ItemTouchCallBack(true);
        // The adapter is also the drag listener, so ItemTouchHelper gestures reach its onItemMove
        // and onItemDragEnd.
        itemTouchCallBack.dragListener = adapter;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(bookmarkListView);
        // currentFolder starts empty, so the first load is the root level in normal mode.
        loadFolder(currentFolder, true, false);
    }

    /**
     * An empty or null folderName means the root folder. Only the root shows the "more" menu and
     * folder creation. reload runs the query and replaces the adapter data. editMode shows the
     * edit bar and is passed on to the adapter as its edit mode.
     */
    public void loadFolder(String folderName, boolean reload, boolean editMode) {
        rootFolder = TextUtils.isEmpty(folderName);
        // INVISIBLE rather than GONE keeps the space of the more button and the create-folder
        // button in subfolders.
        llytBookmarkMore.setVisibility(rootFolder ? View.VISIBLE : View.INVISIBLE);
        llytBookmarkMore.setClickable(rootFolder);
        tvCreateFolder.setVisibility(rootFolder ? View.VISIBLE : View.INVISIBLE);
        tvCreateFolder.setClickable(rootFolder);
        currentFolder = folderName;
        if (editMode) {
            llytModeNomal.setVisibility(View.GONE);
            llytModeEdit.setVisibility(View.VISIBLE);
        } else {
            llytModeNomal.setVisibility(View.VISIBLE);
            llytModeEdit.setVisibility(View.GONE);
        }
        // Labels and colors go back to the nothing-selected state on every call, the same state
        // setData leaves the selection in. grey_600 on move and delete is the color used while
        // nothing is selected.
        tvSelectAll.setText("全选");
        tvDel.setText("删除");
        tvDel.setTextColor(ContextCompat.getColor(activity, R.color.material_grey_600));
        tvMove.setTextColor(ContextCompat.getColor(activity, R.color.material_grey_600));

        if (reload) {
            // editMode is captured from this call, so the rows arriving later are shown in the
            // mode that was requested, whatever the bar shows by then.
            FindMultiCallback findMultiCallback = new FindMultiCallback<BookmarkData>() {
                @Override
                public void onFinish(List<BookmarkData> list) {
                    BookmarkAdapter.setData(adapter, list, editMode);
                }
            };
            // The folder name is the only filter. Within equal serialNumber values, newer sortTime
            // comes first; onItemDragEnd derives new keys on the assumption of exactly this order.
            LitePal.where("folder = ?", folderName).order("serialNumber asc,sortTime desc").findAsync(BookmarkData.class).listen(findMultiCallback);
        }
    }

    public void exitEditMode() {
        // Does nothing before initData has created the adapter.
        if (adapter != null) {
            adapter.editMode = false;
            // Passes redraw = false because the next line redraws once after editMode is also
            // cleared.
            adapter.selectAll(false, false);
            adapter.notifyDataSetChanged();
            if (itemTouchCallBack != null) {
                itemTouchCallBack.dragEnabled = false;
            }
            // reload = false only resets the mode bar and labels. The rows are not reloaded; the
            // adapter redraws its current items above.
            loadFolder(currentFolder, false, false);
            // Only a BookmarksActivity host is told of the mode change; any other host is left
            // alone.
            if (getActivity() instanceof BookmarksActivity) {
                BookmarksActivity bookmarksActivity = (BookmarksActivity) getActivity();
                bookmarksActivity.setEditMode(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 0 with RESULT_OK starts an import; all other results are passed over.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            try {
                setLoadingState(true, "导入中");
                ExFilePickerResult result = ExFilePickerResult.getFromIntent(intent);
                BookmarkImportExportTask bookmarkImportExportTask = new BookmarkImportExportTask();
                // Directory and first chosen name are joined directly, so only one file is
                // imported. With no name chosen, get(0) throws and the catch below shows the
                // message.
                String path = result.getPath() + result.getNames().get(0);
                BookmarkImportExportTask.OnFinishListener listener = new BookmarkImportExportTask.OnFinishListener() {
                    @Override
                    public void onFinish(boolean success) {
                        setVisibleToUser(false);
                        if (success) {
                            // On success the shown folder is reloaded and a RefreshHomeMarkEvent
                            // is posted; on failure the list is left as it was.
                            loadFolder(currentFolder, true, false);
                            EventBus.getDefault().post(new RefreshHomeMarkEvent());
                        } else {
                            new ToastHelper("导入失败").toast.show();
                        }
                    }
                };
                bookmarkImportExportTask.listener = listener;
                bookmarkImportExportTask.filePath = path;
                bookmarkImportExportTask.isImport = true;
                bookmarkImportExportTask.execute(new Void[]{});
            } catch (Exception e) {
                e.printStackTrace();
                new ToastHelper(e.getMessage()).toast.show();
            }
        }
    }

    @OnClick({R.id.llyt_bookmark_more, R.id.tv_create_folder, R.id.tv_edit_bookmark, R.id.tv_select_all, R.id.tv_move, R.id.tv_del, R.id.tv_ok})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llyt_bookmark_more:
                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.main_bookmark, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new BookmarkMenuListener(this));
                popupMenu.show();
                break;
            case R.id.tv_create_folder:
                intent = new Intent(activity, EditBookmarkActivity.class);
                intent.putExtra("key_boolean", true);
                activity.startActivity(intent);
                break;
            case R.id.tv_edit_bookmark:
                if (adapter != null) {
                    // Enters edit mode without a query: the current rows are redrawn with
                    // checkbox, edit and move icons.
                    adapter.editMode = true;
                    adapter.notifyDataSetChanged();
                    llytModeNomal.setVisibility(View.GONE);
                    llytModeEdit.setVisibility(View.VISIBLE);
                    if (getActivity() instanceof BookmarksActivity) {
                        BookmarksActivity bookmarksActivity = (BookmarksActivity) getActivity();
                        bookmarksActivity.setEditMode(true);
                    }
                    if (itemTouchCallBack != null) {
                        itemTouchCallBack.dragEnabled = true;
                        new ToastHelper("长按后拖拽可排序").toast.show();
                        // The snapshot is taken only when drag is available. onItemDragEnd reads
                        // positions from this copy, because onItemMove already reorders items
                        // while the finger moves.
                        this.bookmarks.clear();
                        this.bookmarks.addAll(adapter.items);
                    }
                }
                break;
            case R.id.tv_ok:
                exitEditMode();
                break;
            case R.id.tv_select_all:
                if (adapter != null) {
                    // Toggles on allSelected. Selecting all shows the full row count from
                    // getItemCount in the delete label, e.g. 4 rows gives a count of 4.
                    if (adapter.allSelected) {
                        adapter.selectAll(false, true);
                        tvSelectAll.setText("全选");
                        tvMove.setTextColor(ContextCompat.getColor(activity, R.color.material_grey_600));
                        tvDel.setTextColor(ContextCompat.getColor(activity, R.color.material_grey_600));
                        tvDel.setText("删除");
                    } else {
                        adapter.selectAll(true, true);
                        tvSelectAll.setText("全不选");
                        tvMove.setTextColor(ContextCompat.getColor(activity, R.color.material_grey_400));
                        tvDel.setTextColor(ContextCompat.getColor(activity, R.color.material_grey_800));
                        tvDel.setText(new StringBuilder("删除(").append(adapter.getItemCount()).append(")").toString());
                    }
                }
                break;
            case R.id.tv_move:
                // Move needs at least one selected row. The whole items list, with each item's
                // select flag, is handed over through IntentExtras in a WeakReference, together
                // with the current folder as key_string.
                if (adapter != null && !selectedPositions.isEmpty()) {
                    Intent intent2 = new Intent(activity, FolderListActivity.class);
                    intent2.putExtra("key_string", currentFolder);
                    IntentExtras.getInstance().values.put("key_parcel_list", new WeakReference(adapter.items));
                    activity.startActivity(intent2);
                    break;
                }
                break;
            case R.id.tv_del:
                // Deletes run synchronously, one call per selected row: folders by title through
                // BrowserDataStore, bookmarks by URL. Every stored row with that URL is removed,
                // whatever folder it is in.
                if (adapter != null && !selectedPositions.isEmpty()) {
                    setLoadingState(true, "正在操作");
                    List<BookmarkData> list3 = adapter.items;
                    if (list3 != null && !list3.isEmpty()) {
                        for (int i = 0; i < list3.size(); i++) {
                            if (list3.get(i).isSelect()) {
                                if (list3.get(i).isFolder()) {
                                    BrowserDataStore.deleteBookmarkFolder(list3.get(i).getTitle(), null);
                                } else {
                                    LitePal.deleteAll(BookmarkData.class, "url = ?", list3.get(i).getUrl());
                                }
                            }
                        }
                    }
                    // The reload is async. exitEditMode right after it clears the select flags on
                    // the rows still in items and resets the bar with reload = false.
                    loadFolder(currentFolder, true, false);
                    setVisibleToUser(false);
                    // Posted after the deletes have finished, for other EventBus subscribers.
                    EventBus.getDefault().post(new BookmarkDeleteEvent());
                    exitEditMode();
                    break;
                }
        }
    }

    /**
     * Inner class so it can reach the fragment's views, selectedPositions and drag snapshot.
     */
    public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback, ItemTouchCallBack.DragListener {

        public boolean editMode;
        public boolean allSelected;
        public Activity activity;
        /**
         * Only ever filled in place by setData (clear then addAll) and never reassigned. The
         * reference handed to the move screen is therefore the list this adapter shows.
         */
        public List<BookmarkData> items = new ArrayList();

        public BookmarkAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = ViewInflater.inflate(viewGroup, R.layout.bookmark_list_item, viewGroup, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            BookmarkData bookmarkData = items.get(i);
            ViewHolder viewHolder2 = (ViewHolder) viewHolder;
            viewHolder2.txtTitle.setText(bookmarkData.getTitle());
            // Each branch sets the visibility of every view it touches, because recycled holders
            // keep whatever the previous row set.
            if (!bookmarkData.isFolder()) {
                viewHolder2.txtUrl.setVisibility(View.VISIBLE);
                viewHolder2.ivFolderArrow.setVisibility(View.GONE);
                viewHolder2.txtUrl.setText(UrlUtils.formatUrl(bookmarkData.getUrl()));
                ImageLoader.loadImageSized(BookmarksFragment.this.activity,
                        UrlUtils.getFaviconUrl(bookmarkData.getUrl()), "", "",
                        viewHolder2.favicon, R.drawable.ic_earth);
            } else {
                viewHolder2.txtUrl.setVisibility(View.GONE);
                if (editMode) {
                    viewHolder2.ivFolderArrow.setVisibility(View.GONE);
                } else {
                    viewHolder2.ivFolderArrow.setVisibility(View.VISIBLE);
                }
                viewHolder2.favicon.setImageResource(R.drawable.ic_folder);
            }
            if (editMode) {
                viewHolder2.ivSelect.setVisibility(View.VISIBLE);
                viewHolder2.ivEdit.setVisibility(View.VISIBLE);
                viewHolder2.ivMove.setVisibility(View.VISIBLE);
                boolean select = bookmarkData.isSelect();
                viewHolder2.ivSelect.setBackgroundResource(select ?
                        R.drawable.ic_multi_select_checked : R.drawable.ic_multi_select_not_checked);
            } else {
                viewHolder2.ivSelect.setVisibility(View.GONE);
                viewHolder2.ivEdit.setVisibility(View.GONE);
                viewHolder2.ivMove.setVisibility(View.GONE);
            }
            // In edit mode a tap toggles this row's selection. Outside it, a bookmark posts its
            // URL and closes the host activity, and a folder opens in place.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editMode) {
                        if (items.get(i).isSelect()) {
                            items.get(i).setSelect(false);
                            // Deselecting always clears allSelected and restores the select-all
                            // label. The move and delete styling then depends on whether any row
                            // is still selected.
                            selectedPositions.remove(i);
                            allSelected = false;
                            fragment().tvSelectAll.setText("全选");
                            if (selectedPositions.isEmpty()) {
                                tvMove.setTextColor(ContextCompat.getColor(BookmarksFragment.this.activity, R.color.material_grey_600));
                                tvDel.setTextColor(ContextCompat.getColor(BookmarksFragment.this.activity, R.color.material_grey_600));
                                tvDel.setText("删除");
                            } else {
                                tvMove.setTextColor(ContextCompat.getColor(BookmarksFragment.this.activity, R.color.material_grey_400));
                                tvDel.setTextColor(ContextCompat.getColor(BookmarksFragment.this.activity, R.color.material_grey_800));
                                tvDel.setText("删除(" + selectedPositions.size() + ")");
                            }
                        } else {
                            items.get(i).setSelect(true);
                            // Selecting the last unselected row sets allSelected. Example: 3 rows
                            // with 2 already selected; the third tap makes the sizes 3 == 3, and
                            // the label switches to deselect-all.
                            selectedPositions.put(i, i);
                            if (items.size() == selectedPositions.size()) {
                                allSelected = true;
                                tvSelectAll.setText("全不选");
                            }
                            tvMove.setTextColor(ContextCompat.getColor(BookmarksFragment.this.activity, R.color.material_grey_400));
                            tvDel.setTextColor(ContextCompat.getColor(BookmarksFragment.this.activity, R.color.material_grey_800));
                            tvDel.setText("删除(" + selectedPositions.size() + ")");
                        }
                        // Full redraw so the checkbox background of every row matches its select
                        // flag.
                        notifyDataSetChanged();
                        return;
                    }
                    if (!bookmarkData.isFolder()) {
                        EventBus.getDefault().post(new LoadUrlEvent(bookmarkData.getUrl(), false, false));
                        getActivity().finish();
                        return;
                    }
                    if (getActivity() instanceof BookmarksActivity) {
                        BookmarksActivity bookmarksActivity = (BookmarksActivity) getActivity();
                        // A folder's title is also its name: it becomes the heading and the folder
                        // value the next query filters on.
                        bookmarksActivity.showTitle(bookmarkData.getTitle(), true);
                    }
                    loadFolder(bookmarkData.getTitle(), true, false);
                }
            });
            viewHolder2.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bookmarkData.isFolder()) {
                        // A folder is edited with an empty URL and its own title passed as the
                        // folder argument. A bookmark passes its URL and the folder it belongs to.
                        IntentLauncher.openBookmarkEditor(activity, bookmarkData.getTitle(), "", bookmarkData.getTitle(), true);
                    } else {
                        IntentLauncher.openBookmarkEditor(activity, bookmarkData.getTitle(), bookmarkData.getUrl(), bookmarkData.getFolder(), true);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!editMode) {
                        // The bookmark menu is anchored at the host's touchPoint when the host is
                        // a BookmarksActivity, and with a null point otherwise.
                        if (fragment().getActivity() instanceof BookmarksActivity) {
                            PopupMenus.showBookmarkMenu(BookmarksFragment.this.activity, view, bookmarkData, ((BookmarksActivity) BookmarksFragment.this.getActivity()).touchPoint);
                        } else {
                            PopupMenus.showBookmarkMenu(BookmarksFragment.this.activity, view, bookmarkData, null);
                        }
                        return true;
                    } else {
                        view.performHapticFeedback(0, 2);
                    }
                    // In edit mode returns false, so the long click is not reported as consumed.
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            List<BookmarkData> list = items;
            return list == null ? 0 : list.size();
        }

        // Moves the item step by step while it is being dragged
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            int i3 = fromPosition;
            // Example: moving from 1 to 3 swaps (1,2) and then (2,3). The item ends at 3 and the
            // rows that were at 2 and 3 each move up by one.
            if (fromPosition < toPosition) {
                while (i3 < toPosition) {
                    i3++;
                    Collections.swap(items, i3 - 1, i3);
                }
            } else {
                while (i3 > toPosition) {
                    Collections.swap(items, i3, i3 - 1);
                    i3--;
                }
            }
            // One move notification animates the row without rebinding the others.
            notifyItemMoved(fromPosition, toPosition);
        }

        // Stores the dragged item's new serial number and sort time next to its new neighbour
        @Override
        public void onItemDragEnd(int fromPosition, int toPosition) {
            // Derives new sort keys from the neighbour now at toPosition. Moving up
            // (fromPosition > toPosition), the item takes the neighbour's serial and sortTime + 1
            // so it sorts before the neighbour.
            // Moving down, it takes sortTime - 1 so it sorts after it. Example: serials [0,0,1,2],
            // drag 3 to 1: the rows at 1 and 0 share serial 0, so the item gets serial 0. If the
            // neighbours' serials differ, it gets the neighbour's serial ±1 instead, clamped at 0.
            final BookmarkData moved = bookmarks.get(fromPosition);
            // A drop back at its start position writes nothing.
            if (fromPosition != toPosition) {
                List<BookmarkData> list = bookmarks;
                // fromPosition is checked against the snapshot, which is filled only when edit
                // mode starts. An empty snapshot skips the update.
                if (list != null && fromPosition < list.size()) {
                    setLoadingState(true, "正在操作");
                    int targetSerial;
                    long targetSortTime;
                    if (fromPosition > toPosition) {
                        // toPosition - 1 is the row just above the drop spot in the pre-drag
                        // order.
                        int i3 = toPosition - 1;
                        if (i3 >= 0 && bookmarks.get(toPosition).getSerialNumber() == bookmarks.get(i3).getSerialNumber()) {
                            targetSerial = bookmarks.get(toPosition).getSerialNumber();
                        } else {
                            targetSerial = bookmarks.get(toPosition).getSerialNumber() - 1;
                        }
                        // Example: dropping up at index 2, whose row has serial 4 and sortTime
                        // 500, while the row at 1 has serial 3: serials differ, so the item gets
                        // serial 3 and sortTime 501.
                        targetSortTime = bookmarks.get(toPosition).getSortTime() + 1;
                    } else {
                        // toPosition + 1 is the row just below the drop spot; at the end of the
                        // list there is none, so the serial is raised by one.
                        int i4 = toPosition + 1;
                        if (i4 < bookmarks.size() && bookmarks.get(toPosition).getSerialNumber() == bookmarks.get(i4).getSerialNumber()) {
                            targetSerial = bookmarks.get(toPosition).getSerialNumber();
                        } else {
                            targetSerial = bookmarks.get(toPosition).getSerialNumber() + 1;
                        }
                        targetSortTime = bookmarks.get(toPosition).getSortTime() - 1;
                    }
                    moved.setSerialNumber(targetSerial < 0 ? 0 : targetSerial);
                    moved.setSortTime(targetSortTime);
                    // The snapshot is reordered to match the drop, so it can become the adapter's
                    // data once the database write finishes.
                    bookmarks.remove(fromPosition);
                    bookmarks.add(toPosition, moved);
                    final boolean isFolder = moved.isFolder();
                    // Folders are matched by title and bookmarks by URL, with isFolder given as
                    // "1" or "0". Every row sharing that title or URL gets the same new keys.
                    final String title = moved.isFolder() ? moved.getTitle() : moved.getUrl();
                    final int serialNumber = moved.getSerialNumber();
                    final long sortTime = moved.getSortTime();
                    UpdateOrDeleteCallback updateOrDeleteCallback = new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int i) {
                            // After the write, the rows are rebuilt from the snapshot in edit mode
                            // and the selection is cleared. The bar is then reset with reload =
                            // false, which keeps edit mode without a new query.
                            BookmarkAdapter.setData(BookmarkAdapter.this, fragment().bookmarks, true);
                            selectAll(false, true);
                            loadFolder(currentFolder, false, true);
                            setVisibleToUser(false);
                        }
                    };
                    UpdateOrDeleteExecutor listen;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("serialNumber", Integer.valueOf(serialNumber));
                    contentValues.put("sortTime", Long.valueOf(sortTime));
                    if (isFolder) {
                        listen = LitePal.updateAllAsync(BookmarkData.class, contentValues, "title = ? and isFolder = ?", title, "1");
                        listen.listen(new FolderUpdateCallback(updateOrDeleteCallback));
                        return;
                    } else {
                        listen = LitePal.updateAllAsync(BookmarkData.class, contentValues, "url = ? and isFolder = ?", title, "0");
                        listen.listen(new BookmarkUpdateCallback(updateOrDeleteCallback));
                        return;
                    }
                }
            }
        }

        private BookmarksFragment getFragment() {
            return BookmarksFragment.this;
        }

        final BookmarksFragment fragment() {
            return BookmarksFragment.this;
        }

        /**
         * Static, so it reaches the fragment through getFragment. list must not be this adapter's
         * own items, because clear runs before addAll.
         */
        public static void setData(BookmarkAdapter bookmarkAdapter, List<BookmarkData> list, boolean editMode) {
            bookmarkAdapter.editMode = editMode;
            bookmarkAdapter.allSelected = false;
            bookmarkAdapter.getFragment().selectedPositions.clear();
            bookmarkAdapter.items.clear();
            bookmarkAdapter.items.addAll(list);
            bookmarkAdapter.notifyDataSetChanged();
        }

        /**
         * selected = true records every position 0..n-1 as selected. selected = false clears all of
         * them. redraw decides whether the rows are redrawn here.
         */
        public void selectAll(boolean selected, boolean redraw) {
            this.allSelected = selected;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(selected);
                // Positions are recorded only when selecting; when deselecting, the whole map is
                // emptied after the loop.
                if (selected) {
                    selectedPositions.put(i, i);
                }
            }
            if (!selected) {
                selectedPositions.clear();
            }
            if (redraw) {
                notifyDataSetChanged();
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.favicon)
        public ImageView favicon;
        @BindView(R.id.txt_title)
        public TextView txtTitle;
        @BindView(R.id.txt_url)
        public TextView txtUrl;
        @BindView(R.id.iv_folder_arrow)
        public ImageView ivFolderArrow;
        @BindView(R.id.iv_edit)
        public ImageView ivEdit;
        @BindView(R.id.iv_select)
        public ImageView ivSelect;
        @BindView(R.id.iv_move)
        public ImageView ivMove;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching _ViewBinding class; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Delivered by EventBus on the main thread. Reloads the shown folder and enters edit mode when
     * the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBookmark(RefreshBookmarkEvent event) {
        loadFolder(currentFolder, true, event.isShowEditMode());
    }
}
