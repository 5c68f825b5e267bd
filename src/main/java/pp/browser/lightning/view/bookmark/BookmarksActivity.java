/*
 * Shows bookmarks and history as two pages under a tab bar, and routes back presses and activity
 * results to those pages. initView builds both fragments under keys 0 and 1 of a shared
 * SparseArray and adds one tab for each. It then attaches the pager adapter and records each
 * selected tab in tabPosition. setEditMode and showTitle lock paging and swap the header.
 * onBackPressed reads editMode and tabPosition to undo that state one step at a time before the
 * activity closes.
 */
package pp.browser.lightning.view.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.just.agentweb.R;

import app.browser.lightning.IPresenter;
import pp.browser.lightning.adapter.MyViewPagerAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.NoScrollViewPager;

public class BookmarksActivity extends BaseActivity {
    /**
     * Indexed by tab position in getPageTitle, so it needs one entry per fragment key; a position
     * of 2 would throw ArrayIndexOutOfBoundsException.
     */
    public String[] titles = {"收藏", "历史"};
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tabLayout)
    public XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    public BookmarksPagerAdapter pagerAdapter;
    /**
     * Keys 0 and 1 match the tab positions that onBackPressed compares against tabPosition.
     */
    public SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();
    public BookmarksFragment bookmarksFragment;
    public HistoryFragment historyFragment;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * Written only by setEditMode; while true, a back press leaves edit mode instead of closing
     * the activity.
     */
    public boolean editMode;
    /**
     * Starts at 0, which matches the bookmarks tab being selected first, and changes only through
     * the listener added in initView.
     */
    public int tabPosition;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(baseActivity, ContextCompat.getColor(baseActivity, R.color.white));
        bookmarksFragment = new BookmarksFragment();
        fragments.put(0, bookmarksFragment);
        // Create a tab, set its title and refresh it, then add it (selected if it is the first one)
        XTabLayout.Tab bookmarksTab = tabLayout.newTab();
        bookmarksTab.mText = titles[0];
        bookmarksTab.updateView();
        tabLayout.addTab(bookmarksTab,
                tabLayout.mTabs.isEmpty());
        historyFragment = new HistoryFragment();
        fragments.put(1, historyFragment);
        XTabLayout.Tab historyTab = tabLayout.newTab();
        historyTab.mText = titles[1];
        historyTab.updateView();
        tabLayout.addTab(historyTab,
                tabLayout.mTabs.isEmpty());
        pagerAdapter = new BookmarksPagerAdapter(getSupportFragmentManager(), fragments);
        // The limit of 3 is more than the two pages need, so both fragments stay attached and keep
        // their state when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Remember the selected tab so back presses go to the right fragment
        tabLayout.mSelectedListeners.add(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                tabPosition = tab.mPosition;
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131558432;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on a null or empty fragment list, so the loop never runs on null.
        if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() <= 0) {
            return;
        }
        // Every attached fragment gets every result, so each fragment has to filter by requestCode
        // itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The on-screen back icon takes the same path as the system back key, so edit mode and folder
     * navigation unwind the same way.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * On tab 0 the order is: leave edit mode, then leave a non-root folder, then close. For
     * example, editing inside a subfolder takes three presses to close. On tab 1 the only extra
     * step is leaving edit mode.
     */
    @Override
    public void onBackPressed() {
        if (tabPosition == 0 && bookmarksFragment != null) {
            if (editMode) {
                bookmarksFragment.exitEditMode();
                return;
            } else if (!bookmarksFragment.rootFolder) {
                // Leaves the current folder and then calls showTitle with false, which hides the
                // folder title, restores the tabs and unlocks paging.
                bookmarksFragment.loadFolder("", true, false);
                showTitle("", false);
                return;
            }
        } else if (tabPosition == 1 && historyFragment != null) {
            if (editMode) {
                historyFragment.exitEditMode(true);
                return;
            }
        }
        super.onBackPressed();
    }


    /**
     * Locks swiping so the other tab can't be reached mid-edit, and hides the back icon until
     * editing ends.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        viewPager.setNoScroll(editMode);
        if (editMode) {
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Also writes the pager's no-scroll flag, so whichever of this and setEditMode runs last
     * decides whether swiping is allowed.
     */
    public void showTitle(String title, boolean show) {
        viewPager.setNoScroll(show);
        if (show) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(title);
            tabLayout.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Pages come from the shared fragments array through MyViewPagerAdapter; only the page titles
     * are supplied here, looked up by position in titles.
     */
    public class BookmarksPagerAdapter extends MyViewPagerAdapter {

        public BookmarksPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
