/*
 * Shows browsing history from the LitePal HistoryData table, newest visit first, in a RecyclerView
 * with a date header wherever the calendar day changes. loadHistory queries asynchronously and
 * hands the result to HistoryAdapter.updateItems, which replaces the rows and resets edit mode,
 * selection and the header cutoff. The edit bar toggles the adapter's editMode and allSelected
 * flags, and the fragment-level selectedPositions map is shared between the click handlers and the
 * delete button. Outside edit mode, a tap posts a LoadUrlEvent and finishes the activity, and a
 * long press opens a popup menu whose delete action rebuilds the list.
 */
package pp.browser.lightning.view.bookmark;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseFragment;
import app.browser.lightning.AdapterCallback;
import app.browser.lightning.BasePresenter;
import app.browser.lightning.DateFormatUtils;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.UrlUtils;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.data.database.HistoryData;
import pp.browser.lightning.data.event.LoadUrlEvent;

public class HistoryFragment extends BaseFragment {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    @BindView(R.id.rv_listview_history)
    public RecyclerView histcoryListView;
    @BindView(R.id.rlyt_mode_normal)
    public RelativeLayout rlytModeNomal;
    @BindView(R.id.llyt_mode_edit)
    public LinearLayout llytModeEdit;
    @BindView(R.id.tv_edit_bookmark)
    public TextView tvEditBookmark;
    @BindView(R.id.tv_select_all)
    public TextView tvSelectAll;
    @BindView(R.id.tv_del)
    public TextView tvDel;
    @BindView(R.id.tv_ok)
    public TextView tvOk;
    public HistoryAdapter adapter;
    /**
     * Visit time of the first row whose header text is 更早; 0 means no such row has been bound yet.
     * Once set, older rows skip the day comparison and show no header, so they all sit under that
     * single header. updateItems resets it to 0.
     */
    public long earliestTime = 0;
    /**
     * Selected adapter positions, stored as both key and value so that size() gives the selected
     * count; the delete button does nothing while it is empty.
     */
    public HashMap<Integer, Integer> selectedPositions = new HashMap<>();

    /**
     * With a limit of 10000 and an offset of 0, one query loads up to the 10000 most recent
     * entries; deletion resets the offset to 0 before reloading.
     */
    public int pageLimit = 10000;// 每页数量
    public int pageOffset = 0;// 加载页码索引

    @Override
    public int getLayoutId() {
        return R.layout.view_stub_list_history;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(activity);
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        histcoryListView.setLayoutManager(layoutManager3);
        // The adapter must exist before loadHistory runs, because the async callback writes
        // straight into it.
        adapter = new HistoryAdapter(activity);
        histcoryListView.setAdapter(adapter);

        loadHistory(pageLimit, pageOffset);
    }

    /**
     * The query orders by lastTimeVisited descending, then applies limit and offset, so a limit of
     * 10000 with offset 0 returns the first 10000 sorted rows; onFinish replaces the whole adapter
     * list rather than appending to it.
     */
    public void loadHistory(int limit, int offset) {
        FindMultiCallback callback = new FindMultiCallback<HistoryData>() {
            @Override
            public void onFinish(List<HistoryData> allHistorys) {
                adapter.updateItems(allHistorys);
            }
        };
        LitePal.order("lastTimeVisited desc").limit(limit).offset(offset)
                .findAsync(HistoryData.class).listen(callback);
    }

    @OnClick({R.id.tv_edit_bookmark, R.id.tv_select_all, R.id.tv_del, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_bookmark://编辑历史记录
                if (adapter != null) {
                    adapter.editMode = true;
                    adapter.notifyDataSetChanged();
                    rlytModeNomal.setVisibility(View.GONE);
                    llytModeEdit.setVisibility(View.VISIBLE);
                    if (getActivity() instanceof BookmarksActivity)
                        ((BookmarksActivity) getActivity()).setEditMode(true);
                }
                break;
            case R.id.tv_select_all:
                if (adapter != null) {
                    // allSelected picks the direction of the toggle; selecting every row puts the
                    // item count on the delete label, so 25 rows give 删除(25).
                    if (adapter.allSelected) {
                        adapter.selectAll(false, true);
                        tvSelectAll.setText("全选");
                        tvDel.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color_grey_default));
                        tvDel.setText("删除");
                    } else {
                        adapter.selectAll(true, true);
                        tvSelectAll.setText("全不选");
                        tvDel.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color_default));
                        tvDel.setText(new StringBuilder("删除(").append(adapter.getItemCount()).append(")").toString());
                    }
                }
                break;
            case R.id.tv_del:
                //删除选中的历史记录
                if (adapter != null && !selectedPositions.isEmpty()) {
                    setLoadingState(true, "正在操作");
                    List<HistoryData> items = adapter.items;
                    if (items != null && !items.isEmpty()) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSelect()) {
                                LitePal.deleteAll(HistoryData.class, "url = ?", items.get(i).getUrl());
                            }
                        }
                    }
                    // exitEditMode(false) resets only the bar and labels; the reload that follows
                    // calls updateItems, which clears editMode and the selections itself.
                    exitEditMode(false);
                    pageOffset = 0;
                    loadHistory(pageLimit, pageOffset);
                    setVisibleToUser(false);
                }
                break;
            case R.id.tv_ok:
                exitEditMode(true);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the normal bar and the default labels, and tells a hosting BookmarksActivity that
     * edit mode has ended.
     */
    public void exitEditMode(boolean isExit) {
        if (adapter != null) {
            // Only with isExit true are the adapter's flags cleared and the rows redrawn here;
            // selectAll is passed false so that the single notifyDataSetChanged below does the
            // redraw.
            if (isExit) {
                adapter.allSelected = false;
                adapter.selectAll(false, false);
                adapter.editMode = false;
                adapter.notifyDataSetChanged();
            }
            rlytModeNomal.setVisibility(View.VISIBLE);
            llytModeEdit.setVisibility(View.GONE);
            tvSelectAll.setText("全选");
            tvDel.setText("删除");
            tvDel.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color_grey_default));
            if (getActivity() instanceof BookmarksActivity)
                ((BookmarksActivity) getActivity()).setEditMode(false);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        public TextView txtTitle;
        @BindView(R.id.txt_url)
        public TextView txtUrl;
        @BindView(R.id.favicon)
        public ImageView favicon;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.view_line)
        public View viewLine;
        @BindView(R.id.iv_select)
        public ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {
        public List<HistoryData> items;
        public boolean allSelected, editMode;

        public HistoryAdapter(Activity activity) {
            items = new ArrayList<>();
        }

        /**
         * Copies into the existing list instead of keeping the argument. The long-press handlers
         * depend on this: they pass a copy of items, since passing items itself would leave the
         * list empty after clear().
         */
        public final void updateItems(List<HistoryData> allHistorys) {
            editMode = false;
            allSelected = false;
            selectedPositions.clear();
            // Resetting the cutoff lets the 更早 header be found again for the new data.
            earliestTime = 0;
            items.clear();
            items.addAll(allHistorys);
            notifyDataSetChanged();
        }

        /**
         * select true puts every index from 0 to size-1 into selectedPositions; false clears the
         * map. isNotify false leaves the redraw to the caller.
         */
        public void selectAll(boolean select, boolean isNotify) {
            allSelected = select;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                items.get(i).setSelect(select);
                if (select)
                    selectedPositions.put(i, i);
            }
            if (!select)
                selectedPositions.clear();
            if (isNotify)
                notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (items == null)
                return 0;
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = ViewInflater.inflate(parent, R.layout.listview_history_item2, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            //清除rippleView背景色
            holder.itemView.jumpDrawablesToCurrentState();
            final HistoryData item = items.get(position);
            // Row 0 always shows a header and no divider. Every other row at or after earliestTime
            // compares its day string (yyyyMMdd, default time zone) with the newer row above it; a
            // visit at 00:01 below one at 23:59 on the previous day differs, so it gets a divider
            // and a header. Since earliestTime starts at 0, every row is checked until the 更早
            // header is found.
            if (position == 0) {
                ((ViewHolder) holder).viewLine.setVisibility(View.GONE);
                ((ViewHolder) holder).tvTime.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvTime.setText(DateFormatUtils.formatRelativeDate(item.getLastTimeVisited()));
            } else if (items.get(position).getLastTimeVisited() >=
                    earliestTime) {
                long currentModified = items.get(position).getLastTimeVisited();
                long nextModified = items.get(position - 1)
                        .getLastTimeVisited();
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                if (!format.format(new Date(currentModified)).equals(format.format(new Date(nextModified)))) {
                    ((ViewHolder) holder).viewLine.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tvTime.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tvTime.setText(DateFormatUtils.formatRelativeDate(item.getLastTimeVisited()));
                    // Only the first row whose header reads 更早 sets the cutoff, and only while it
                    // is still 0.
                    if (earliestTime == 0 && "更早".equals(((ViewHolder) holder).tvTime.getText().toString())) {
                        earliestTime = item.getLastTimeVisited();
                    }
                } else {
                    ((ViewHolder) holder).viewLine.setVisibility(View.GONE);
                    ((ViewHolder) holder).tvTime.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolder) holder).viewLine.setVisibility(View.GONE);
                ((ViewHolder) holder).tvTime.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).txtTitle.setText(item.getTitle());
            ((ViewHolder) holder).txtUrl.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).txtUrl.setText(UrlUtils.formatUrl(item.getUrl()));

            // The favicon is fetched from the page's URL, with ic_webpage shown as the
            // placeholder.
            ImageLoader.loadImageSized(activity,
                    UrlUtils.getFaviconUrl(item.getUrl()), "", "",
                    ((ViewHolder) holder).favicon, R.drawable.ic_webpage);
            // The selection icon appears only in edit mode, and its drawable reflects the item's
            // select flag.
            if (editMode) {
                ((ViewHolder) holder).ivSelect.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).ivSelect.setBackgroundResource(item.isSelect() ?
                        R.drawable.ic_overview_selected : R.drawable.ic_overview_nomal);
            } else {
                ((ViewHolder) holder).ivSelect.setVisibility(View.GONE);
            }
            // The listener captures position as it was at bind time, which stays correct because
            // every change to the list or the selection calls notifyDataSetChanged and rebinds all
            // rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        // Deselecting a row always clears allSelected; the delete label goes back
                        // to grey only when no selection remains.
                        if (items.get(position).isSelect()) {
                            items.get(position).setSelect(false);
                            selectedPositions.remove(position);
                            allSelected = false;
                            outerFragment().tvSelectAll.setText("全选");
                            if (selectedPositions.isEmpty()) {
                                tvDel.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color_grey_default));
                                tvDel.setText("删除");
                            } else {
                                tvDel.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color_default));
                                tvDel.setText("删除(" + selectedPositions.size() + ")");
                            }
                        } else {
                            items.get(position).setSelect(true);
                            selectedPositions.put(position, position);
                            // Selecting the last unselected row makes the sizes match, for example
                            // 3 items and 3 selected positions, and the toggle label changes to
                            // 全不选.
                            if (items.size() == selectedPositions.size()) {
                                allSelected = true;
                                tvSelectAll.setText("全不选");
                            }
                            tvDel.setTextColor(ContextCompat.getColor(activity, R.color.main_text_color_default));
                            tvDel.setText("删除(" + selectedPositions.size() + ")");
                        }
                        notifyDataSetChanged();
                    } else {
                        // Outside edit mode a tap asks for the URL to load and then closes the
                        // activity.
                        EventBus.getDefault().post(new LoadUrlEvent(item.getUrl(), false, false));
                        getActivity().finish();
                    }
                }
            });
            // Long press is handled only outside edit mode; returning true consumes the event, and
            // returning false lets the normal click go through.
            holder.itemView.setOnLongClickListener((View.OnLongClickListener) view -> {
                if (!editMode) {
                    Activity activity1 = outerFragment().getActivity();
                    if (activity1 instanceof BookmarksActivity) {
                        // Only a BookmarksActivity host provides the touchPoint passed to the
                        // menu; other hosts pass null.
                        PopupMenus.showHistoryMenu(activity, view, position, item, ((BookmarksActivity) outerFragment().getActivity()).touchPoint, new PopupMenus.HistoryActionListener() {
                            @Override
                            public void onAction(HistoryData item, int delPosition) {
                                // delPosition comes from the menu, which received this row's bound
                                // position; the row is removed, then updateItems rebuilds from a
                                // copy and resets selection and headers.
                                items.remove(delPosition);
                                updateItems(new ArrayList<>(items));
                            }
                        });
                    } else {
                        PopupMenus.showHistoryMenu(activity, view, position, item, null, new PopupMenus.HistoryActionListener() {
                            @Override
                            public void onAction(HistoryData item, int delPosition) {
                                items.remove(delPosition);
                                updateItems(new ArrayList<>(items));
                            }
                        });
                    }
                    return true;
                }
                return false;
            });
        }

        /**
         * Gives the anonymous listeners an explicit reference to the enclosing fragment.
         */
        final HistoryFragment outerFragment() {
            return HistoryFragment.this;
        }
    }
}
