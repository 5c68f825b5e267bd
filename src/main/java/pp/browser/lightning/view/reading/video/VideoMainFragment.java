/*
 * Shows a tabbed video browsing screen for one reading source passed in as a parcelable argument.
 * loadData shows a loading panel, then uses video data already held, reuses a stored copy looked
 * up by the source's code, or asks the presenter to fetch it from the source's URL. onVideoData
 * stores fetched data and reruns loadData, or shows the retry view when nothing came back. Once
 * data is present, setupTabs builds the child pages and tabs and links them to the pager.
 */
package pp.browser.lightning.view.reading.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;

import org.litepal.crud.callback.FindCallback;

import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.ConstantsHolder;
import app.browser.lightning.R;
import app.browser.lightning.IVideoPresenter;
import app.browser.lightning.VideoDataListener;
import app.browser.lightning.VideoPresenter;
import pp.browser.lightning.adapter.MyViewPagerAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceVideoData;

public class VideoMainFragment extends BaseFragment implements VideoDataListener {
    /**
     * Source passed in under "key_parcel"; its code, version and URL decide where the video data
     * comes from.
     */
    public WebReadingData readingData;
    /**
     * Null until loaded from storage or delivered to onVideoData; once set, loadData skips the
     * storage lookup.
     */
    public WebSourceVideoData videoData;

    public VideoMainPagerAdapter pagerAdapter;
    /**
     * Child pages keyed by tab position 0 to 4, the same indexes as tabTitles, so the adapter's
     * titles line up with its pages.
     */
    public SparseArray<BaseFragment> fragments = new SparseArray<>();
    public String[] tabTitles = {"首 页", "电 影", "剧 集", "综 艺", "动 漫"};

    @BindView(R.id.xtablayout)
    public XTabLayout tablayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    @BindView(R.id.view_progress)
    public ProgressBar viewProgress;
    @BindView(R.id.view_retry)
    public LinearLayout viewRetry;
    @BindView(R.id.layout_ing_retry)
    public RelativeLayout layoutIngRetry;
    @BindView(R.id.llyt_content)
    public LinearLayout llytContent;

    public static final int defaultPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reading_video_main;
    }

    @Override
    public IPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a source there is nothing to look up, so the method returns before loadData and
        // the panels stay as the layout left them.
        readingData = getArguments().getParcelable("key_parcel");
        if (readingData == null)
            return;

        loadData();
    }

    @OnClick({R.id.view_retry, R.id.search_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_retry://重新请求
                loadData();
                break;
            case R.id.search_view:
                // Opens the search screen with an empty query string, a true flag and the current
                // video data, which is still null if loading has not finished.
                Context context = activity;
                Intent intent = new Intent(context, VideoSearchActivity.class);
                intent.putExtra("key_string", "");
                intent.putExtra("key_boolean", true);
                intent.putExtra("key_parcel", (Parcelable) videoData);
                context.startActivity(intent);
                break;
        }
    }

    public final void loadData() {
        // Both branches start from the loading state: spinner shown, content and retry button
        // hidden.
        layoutIngRetry.setVisibility(View.VISIBLE);
        llytContent.setVisibility(View.GONE);

        viewProgress.setVisibility(View.VISIBLE);
        viewRetry.setVisibility(View.GONE);

        if (videoData == null) {
            // The lookup completes through a callback, so the panels stay in the loading state
            // until onFinish runs.
            BrowserDataStore.findWebSourceVideo(readingData.getCode(), new FindCallback() {
                @Override
                public void onFinish(Object o) {
                    // For example, a stored version of 3 against a source version of 4 sends the
                    // source URL to the presenter, while equal versions reuse the stored data.
                    WebSourceVideoData videoDataDB = (WebSourceVideoData) o;
                    // Stored data missing or older than the reading source: fetch it again
                    if (videoDataDB == null || videoDataDB.getVersion() < readingData.getVersion()) {
                        ((IVideoPresenter) presenter).accept(readingData.getCodeUrl());
                    } else {
                        videoData = videoDataDB;

                        layoutIngRetry.setVisibility(View.GONE);
                        llytContent.setVisibility(View.VISIBLE);

                        setupTabs();
                    }
                }
            });
        } else {
            layoutIngRetry.setVisibility(View.GONE);
            llytContent.setVisibility(View.VISIBLE);

            setupTabs();
        }
    }


    @Override
    public void onVideoData(WebSourceVideoData data) {
        // A non-null result goes back through loadData, which now finds videoData set and shows
        // the tabs without querying storage.
        if (data != null) {
            videoData = data;
            loadData();
        } else {
            // A null result stops the spinner and shows the retry button, whose click calls
            // loadData again.
            llytContent.setVisibility(View.GONE);
            layoutIngRetry.setVisibility(View.VISIBLE);
            viewProgress.setVisibility(View.GONE);
            viewRetry.setVisibility(View.VISIBLE);
        }
    }

    public final void setupTabs() {
        BaseFragment fragment;
        Bundle args;
        XTabLayout.Tab tab;

        fragment = new VideoIndexFragment();
        args = new Bundle();
        args.putParcelable("key_parcel", videoData);
        fragment.setArguments(args);
        fragments.put(0, fragment);

        // addTab selects a tab only while the tab list is still empty, so the index tab, added
        // first, starts selected.
        tab = tablayout.newTab();
        tab.mText = tabTitles[0];
        tab.updateView();
        tablayout.addTab(tab, tablayout.mTabs.isEmpty());

        // Sources with no video list rule get only the index page and a hidden tab bar; otherwise
        // four category pages follow, each created with its position number 1 to 4.
        if (TextUtils.isEmpty(videoData.getRuleVideoList())) {
            tablayout.setVisibility(View.GONE);
        } else {
            tablayout.setVisibility(View.VISIBLE);

            fragment = VideoCategoryFragment.newInstance(1, videoData);
            fragments.put(1, fragment);

            tab = tablayout.newTab();
            tab.mText = tabTitles[1];
            tab.updateView();
            tablayout.addTab(tab, tablayout.mTabs.isEmpty());

            fragment = VideoCategoryFragment.newInstance(2, videoData);
            fragments.put(2, fragment);

            tab = tablayout.newTab();
            tab.mText = tabTitles[2];
            tab.updateView();
            tablayout.addTab(tab, tablayout.mTabs.isEmpty());

            fragment = VideoCategoryFragment.newInstance(3, videoData);
            fragments.put(3, fragment);

            tab = tablayout.newTab();
            tab.mText = tabTitles[3];
            tab.updateView();
            tablayout.addTab(tab, tablayout.mTabs.isEmpty());

            fragment = VideoCategoryFragment.newInstance(4, videoData);
            fragments.put(4, fragment);

            tab = tablayout.newTab();
            tab.mText = tabTitles[4];
            tab.updateView();
            tablayout.addTab(tab, tablayout.mTabs.isEmpty());
        }

        pagerAdapter = new VideoMainPagerAdapter(getChildFragmentManager(), fragments, null);
        // A limit of 5 keeps every page alive once created, since there are at most five.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(pagerAdapter);

        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(defaultPage);
    }

    public class VideoMainPagerAdapter extends MyViewPagerAdapter {

        public VideoMainPagerAdapter(FragmentManager fm, SparseArray fragments, ConstantsHolder holder) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes tabTitles directly, which holds because pages are added in order
            // from position 0 with no gaps.
            return tabTitles[position];
        }
    }
}
