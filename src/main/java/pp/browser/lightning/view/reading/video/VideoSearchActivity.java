/*
 * Drives a video search screen that switches between a history panel and a tabbed pager of search
 * results. The starting keyword, a hint flag and an optional source record come from the intent
 * extras. Every search trigger goes through performSearch: startup, the search button, the
 * keyboard action and keywords from the history list. The first successful search builds the tabs
 * once. If a source record was passed there is a single tab; otherwise a LitePal query for video
 * reading sites is handed to a callback. Later searches push the new keyword into the existing
 * fragments, and the flags coordinate back handling and a once-per-search block notice.
 */
package pp.browser.lightning.view.reading.video;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import app.browser.lightning.IPresenter;
import app.browser.lightning.R;
import pp.browser.lightning.adapter.MyViewPagerAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.data.event.NotifyBlockEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * 视频内容搜索。可选择切换其他网站播放。
 */
public class VideoSearchActivity extends BaseActivity {
    /**
     * The bound view fields are filled in by VideoSearchActivity_ViewBinding and set back to null
     * by its unbind, which is why performSearch checks etSearch before using it.
     */
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.xtablayout)
    public XTabLayout tablayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.flyt_history)
    public FrameLayout flytHistory;

    /**
     * Fragments are keyed by tab position and shared with the pager adapter; titles is indexed by
     * the same positions for getPageTitle.
     */
    public SparseArray<BaseFragment> fragments = new SparseArray<>();
    public TabPagerAdapter pagerAdapter;
    public List<String> titles = new ArrayList<>();
    /**
     * Set on the first successful search so that tabs and fragments are created only once; later
     * searches reuse them.
     */
    public boolean tabsInitialized = false;
    /**
     * Records which panel is visible so onBackPressed can choose between returning to history and
     * finishing.
     */
    public boolean showingHistory = true;
    /**
     * Comes from the "key_boolean" extra. When it is false, onCreate shows the swipe hint toast
     * and back always finishes.
     */
    public boolean showPlayHint = true;
    public boolean hasSourceData = false;
    /**
     * When this is non-null the screen shows one search tab with the tab bar hidden, instead of
     * one tab per video site.
     */
    public WebSourceVideoData sourceData;
    /**
     * Reset by each performSearch, so the block toast appears at most once per search however many
     * events arrive.
     */
    public boolean blockNoticeShown = false;
    public VideoSearchHistoryFragment historyFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_search;
    }

    @Override
    public IPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, com.just.agentweb.R.color.white));
        Bundle args = getIntent().getExtras();
        // The keyword, hint flag and source record are all read from the extras before any view
        // state depends on them.
        String keyword = args.getString("key_string");
        showPlayHint = args.getBoolean("key_boolean");
        sourceData = args.getParcelable("key_parcel");
        hasSourceData = sourceData != null;
        // Create history fragment
        historyFragment = new VideoSearchHistoryFragment();
        // The history fragment is added once and never removed; showing and hiding it is done only
        // through the visibility of flyt_history.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.flyt_history, historyFragment)
            .commit();
        // Show history when there is no keyword
        if (TextUtils.isEmpty(keyword)) {
            tablayout.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            flytHistory.setVisibility(View.VISIBLE);
            showingHistory = true;
        } else {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
            // The tab bar is hidden when a source record is present, because in that case only one
            // tab is ever created.
            tablayout.setVisibility(hasSourceData ? View.GONE : View.VISIBLE);
            viewpager.setVisibility(View.VISIBLE);
            flytHistory.setVisibility(View.GONE);
            showingHistory = false;
            // A null argument makes performSearch use the text that was just put into the box.
            performSearch(null);
        }
        ivBack.setOnClickListener(v -> onBackPressed());
        tvSearch.setOnClickListener(v -> performSearch(null));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only the cleared case switches panels; typing new text leaves the history
                // visible until a search is triggered.
                if (TextUtils.isEmpty(s.toString())) {
                    // Show history when text is cleared
                    tablayout.setVisibility(View.GONE);
                    viewpager.setVisibility(View.GONE);
                    flytHistory.setVisibility(View.VISIBLE);
                    showingHistory = true;
                }
            }
        });
        // The IME search action and a hardware Enter key both search. The listener returns
        // performSearch's result, so the event is consumed only when a search actually ran.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                return performSearch(null);
            }
            return false;
        });
        if (!showPlayHint) {
            Toast.makeText(mActivity, "左右滑动试试其他网站片源能否播放", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Perform search and hide history
     * @param keywordFromHistory keyword to put into the input box, or empty to search the current input
     * @return true if search was performed
     */
    public boolean performSearch(String keywordFromHistory) {
        if (etSearch == null) {
            return false;
        }
        
        // A non-empty argument wins and is written into the box; null or empty falls back to the
        // current text. For example, performSearch("abc") searches "abc", while
        // performSearch(null) with "xyz" typed searches "xyz".
        String keyword = keywordFromHistory;
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
        } else {
            keyword = etSearch.getText().toString();
        }
        // An empty keyword shows a prompt and returns false without touching panels, history or
        // tabs.
        if (TextUtils.isEmpty(keyword)) {
            new ToastHelper("请输入搜索内容").toast.show();
            return false;
        }
        
        // Hide keyboard and clear focus
        etSearch.clearFocus();
        hideKeyboard(etSearch);
        
        // Show search results
        tablayout.setVisibility(hasSourceData ? View.GONE : View.VISIBLE);
        viewpager.setVisibility(View.VISIBLE);
        flytHistory.setVisibility(View.GONE);
        showingHistory = false;
        
        // Hand the keyword to the history fragment
        if (historyFragment != null) {
            // The keyword reaches the history fragment through the HistoryAddCallback passed to
            // loadHistory.
            historyFragment.loadHistory(new HistoryAddCallback(historyFragment, keyword));
        }
        
        // Cleared here so a block event caused by this new search can show its notice again.
        blockNoticeShown = false;
        if (!tabsInitialized) {
            tabsInitialized = true;
            // The next tab position is kept in a one-element array so the same mutable holder can
            // be handed to VideoSiteLoadCallback.
            int[] index = {0};
            if (hasSourceData) {
                // Only show search result tab
                titles.add("搜索");
                VideoSearchFragment fragment = new VideoSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_parcel", sourceData);
                bundle.putString("key_string_1", keyword);
                bundle.putBoolean("key_boolean", true);
                fragment.setArguments(bundle);
                fragments.put(index[0], fragment);
                XTabLayout.Tab tab = tablayout.newTab();
                tab.mText = "搜索";
                tab.updateView();
                // The second argument selects the new tab only when the tab list was empty before
                // it was added.
                tablayout.addTab(tab, tablayout.mTabs.isEmpty());
                tablayout.setVisibility(View.GONE);
                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
                // With a limit of 5, up to five pages on each side of the current one stay alive,
                // so swiping between tabs does not recreate fragments.
                viewpager.setOffscreenPageLimit(5);
                viewpager.setAdapter(pagerAdapter);
                tablayout.setupWithViewPager(viewpager);
            } else {
                // The query runs asynchronously; tab creation continues in VideoSiteLoadCallback
                // once it returns, using this activity, the keyword and the index holder.
                LitePal.where("readingType = ?", "video").findAsync(WebReadingData.class)
                    .listen(new VideoSiteLoadCallback(this, keyword, index));
            }
        } else {
            // On repeat searches every existing fragment is updated in place; the cast assumes
            // each one is a VideoSearchFragment.
            for (int i = 0; i < fragments.size(); i++) {
                VideoSearchFragment fragment = (VideoSearchFragment) fragments.valueAt(i);
                fragment.searchKeyword = keyword;
                // A fragment without a source record, or whose source does not use WebView request
                // search, takes the native path: its list is cleared and refreshed. Otherwise it
                // is marked needReload and its web search is reloaded.
                if (fragment.webSourceData == null || !fragment.webSourceData.isUseWebViewReqSearch()) {
                    // Native search
                    if (fragment.adapter != null) {
                        fragment.adapter.mData.clear();
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.refreshSearch();
                } else {
                    // WebView search
                    fragment.needReload = true;
                    fragment.loadWebSearch(false);
                }
            }
        }
        
        return true;
    }
    
    @Override
    public void onBackPressed() {
        // Press back to return to history view if showing results
        if (!showingHistory && showPlayHint) {
            tablayout.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            flytHistory.setVisibility(View.VISIBLE);
            showingHistory = true;
            return;
        }
        finish();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Any exception from clearing focus or hiding the keyboard is printed and ignored, so the
        // rest of pausing continues.
        try {
            etSearch.clearFocus();
            hideKeyboard(etSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter takes its pages from the shared fragments array and its titles from the
     * activity's titles list, so titles needs an entry for every page position.
     */
    public class TabPagerAdapter extends MyViewPagerAdapter {
        public TabPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> fragmentSparseArray) {
            super(fm, fragmentSparseArray);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
    // ========== EventBus ==========
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(NotifyBlockEvent event) {
        if (!blockNoticeShown) {
            blockNoticeShown = true;
            new ToastHelper("已屏蔽此关键词部分搜索结果，请至百度或原网站搜索").toast.show();
        }
    }
}
