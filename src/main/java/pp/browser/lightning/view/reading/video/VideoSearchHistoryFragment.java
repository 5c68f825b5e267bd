/*
 * Shows the saved video search history as tags. initData loads the stored list through
 * loadHistory, copies it into historyList and attaches a TagAdapter over that list. Tapping a tag
 * opens VideoSearchActivity with the keyword. Long-pressing a tag asks to delete it. The delete
 * icon wipes the whole history. loadHistory parses the JSON search history from the first SPData
 * row and passes it to a HistoryCallback. HistoryAddCallback and HistoryRemoveCallback use this to
 * edit the list and save it through BrowserDataStore.
 */
package pp.browser.lightning.view.reading.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.SPData;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/**
 * @Describe 视频搜索历史
 */
public class VideoSearchHistoryFragment extends BaseFragment {

    public static final int DEFAULT_POSITION = 0;
    /**
     * The cap that HistoryAddCallback applies; entries beyond this count are dropped from the
     * tail.
     */
    public int maxHistorySize = 20;
    /**
     * Backing list of the tag adapter; callbacks clear and refill this same object instead of
     * replacing it, so the adapter and the tap handler see current data.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Null until the first history load finishes, so the callbacks and the delete button check it
     * before refreshing the view.
     */
    public TagAdapter<String> adapter;

    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.tags)
    public TagFlowLayout tags;
    @BindView(R.id.iv_del)
    public ImageView ivDel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_search_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadHistory(new HistoryCallback() {
            @Override
            public void onResult(List<String> result) {
                historyList.addAll(result);
                adapter = new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                                                               .inflate(R.layout.flow_layout_tv,
                                                                        parent, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                tags.setAdapter(adapter);
            }
        });

        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes historyList, which the shown tags mirror; an emptied list
                // makes the tap do nothing.
                if (historyList != null && !historyList.isEmpty()) {
                    String keyword = historyList.get(position);
                    Intent intent = new Intent(VideoSearchHistoryFragment.this.getActivity(),
                                               VideoSearchActivity.class);
                    intent.putExtra("key_string", keyword);
                    startActivity(intent);
                }
                return true;
            }
        });
        tags.setOnTagLongClickListener(new TagFlowLayout.OnTagLongClickListener() {
            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout parent) {
                // Takes the keyword from the tag's own text rather than from historyList; a view
                // that is not a TextView is not handled and returns false.
                if (view instanceof TextView) {
                    String keyword = ((TextView) view).getText()
                                                      .toString();
                    if (!TextUtils.equals(keyword, "")) {
                        BaseAlertDialog dialog = new BaseAlertDialog(
                                VideoSearchHistoryFragment.this.getActivity()).setTitle("删除记录");
                        dialog.cancelable = false;
                        dialog.tvMsg.setText("确定要删除该历史搜索记录?");
                        // The delete runs when the user confirms. ConfirmClearListener reloads the
                        // stored history and removes this keyword from it.
                        dialog.setPositiveButton("确定", new ConfirmClearListener(
                                VideoSearchHistoryFragment.this, keyword)::onCancel);
                        dialog.setNegativeButton("取消", null);
                        dialog.show();
                    }
                    return true;
                }
                return false;
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores an empty string, which loadHistory treats as no history and turns into a
                // new empty list.
                BrowserDataStore.saveSearchHistory("");
                // Empties the shared list in place, so rebuilding the tags below leaves the view
                // blank.
                historyList.clear();
                if (adapter != null) {
                    ((TagFlowLayout)adapter.mOnDataChangedListener).mSelectedView.clear();
                    ((TagFlowLayout)adapter.mOnDataChangedListener).changeAdapter();
                }
            }
        });
    }

    /**
     * Works asynchronously: the callback runs only when LitePal has found the first SPData row, so
     * callers must do their work inside it. A missing row or blank history gives a new empty
     * ArrayList.
     */
    public final void loadHistory(final HistoryCallback callback) {
        FindCallback mFindCallback = new FindCallback() {
            @Override
            public void onFinish(Object t) {
                SPData spData = (SPData) t;
                List<String> list;
                if (spData == null || TextUtils.isEmpty(spData.getSearchHistory())) {
                    list = new ArrayList<>();
                } else {
                    list = JSON.parseObject(spData.getSearchHistory(), new HistoryListType(this));
                }
                // With a null callback the loaded list is discarded.
                if (callback != null)
                    callback.onResult(list);
            }
        };
        LitePal.findFirstAsync(SPData.class)
               .listen(mFindCallback);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter; the fragment works with LitePal and BrowserDataStore directly.
        return null;
    }

    /**
     * 生成历史记录的回调
     */
    public interface HistoryCallback {
        /**
         * Receives the loaded list, which it may change before saving it.
         */
        void onResult(List<String> historyList);
    }
}
