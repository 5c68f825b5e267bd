package pp.browser.lightning.view.collection;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.Objects;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.ConstantsHolder;
import pp.browser.lightning.adapter.MyViewPagerAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.common.view.RecyclerFragment;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.NoScrollViewPager;

/**
 * 标题：收藏管理
 */
public class CollectionActivity extends BaseActivity
{
    @BindView(R.id.ivBack)
    public ImageView ivBack;       // 返回
    @BindView(R.id.tabLayout)
    public XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.flytBanner)
    public FrameLayout flytBanner;

    public CollectionPagerAdapter pagerAdapter;
    public CollectTxtFragment txtFragment;     // tab：收藏的 小说
    public CollectComicFragment comicFragment; // tab：收藏的 漫画
    public CollectVideoFragment videoFragment; // tab：收藏的 视频
    public CollectGalleryFragment galleryFragment; // tab：收藏的 图集

    /**
     * The titles order must match the fragment keys 0 to 3, because getPageTitle reads titles by
     * page position.
     */
    public ArrayList<String> titles = new ArrayList<>();       // 存放 tab 的标题
    public SparseArray<BaseFragment> fragments = new SparseArray<>();  // 存放 fragment
    /**
     * This holds the selected tab index and is kept in step with the saved preference.
     */
    public int currentTab = 0;
    @Override
    public void initView(Bundle savedInstanceState)
    {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        // 定义 tabLayout 的标题
        titles.add("小说收藏");
        titles.add("漫画收藏");
        titles.add("视频收藏");
        titles.add("图集收藏");

        // 初始化 TabLayout 对应的 ViewPager 的所有 Fragment
        int lastTab = AppPreferences.getInt("last_collection_pages_index");
        // The saved index selects the tab reopened on entry. It is written by the selection
        // listener below. An index other than 0 to 3 leaves key_boolean false in every fragment.
        currentTab = lastTab;
        txtFragment = new CollectTxtFragment();
        Bundle txtArgs = new Bundle();
        // key_boolean is true only for the fragment whose tab was last open, so at most one of them
        // gets true.
        txtArgs.putBoolean("key_boolean", lastTab == 0);
        txtFragment.setArguments(txtArgs);
        fragments.put(0, txtFragment);

        // 配置 tabLayout
        XTabLayout.Tab tab = tabLayout.newTab();
        tab.mText = titles.get(0);
        tab.updateView();
        tabLayout.addTab(tab, tabLayout.mTabs.isEmpty());

        // 初始化 TabLayout 对应的 ViewPager 的所有 Fragment
        comicFragment = new CollectComicFragment();
        Bundle comicArgs = new Bundle();
        comicArgs.putBoolean("key_boolean", lastTab == 1);
        comicFragment.setArguments(comicArgs);
        fragments.put(1, comicFragment);

        // 配置 tabLayout
        tab = tabLayout.newTab();
        tab.mText = titles.get(1);
        tab.updateView();
        tabLayout.addTab(tab, tabLayout.mTabs.isEmpty());

        // 初始化 TabLayout 对应的 ViewPager 的所有 Fragment
        videoFragment = new CollectVideoFragment();
        Bundle videoArgs = new Bundle();
        videoArgs.putBoolean("key_boolean", lastTab == 2);
        videoFragment.setArguments(videoArgs);
        fragments.put(2, videoFragment);

        // 配置 tabLayout
        tab = tabLayout.newTab();
        tab.mText = titles.get(2);
        tab.updateView();
        tabLayout.addTab(tab, tabLayout.mTabs.isEmpty());

        // 初始化 TabLayout 对应的 ViewPager 的所有 Fragment
        galleryFragment = new CollectGalleryFragment();
        Bundle galleryArgs = new Bundle();
        galleryArgs.putBoolean("key_boolean", lastTab == 3);
        galleryFragment.setArguments(galleryArgs);
        fragments.put(3, galleryFragment);

        // 配置 tabLayout
        tab = tabLayout.newTab();
        tab.mText = titles.get(3);
        tab.updateView();
        tabLayout.addTab(tab, tabLayout.mTabs.isEmpty());

        // 初始化 ViewPager
        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), fragments, null);
        // The limit is above the four pages, so every fragment stays alive when switching tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);

        // ViewPager、TabLayout 关联
        tabLayout.setupWithViewPager(viewPager);
        // This runs after setupWithViewPager so the restored page is shown. The listener is added
        // afterwards, so this restore is not written back to preferences.
        viewPager.setCurrentItem(currentTab);
        tabLayout.mSelectedListeners.add(new XTabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(XTabLayout.Tab tab)
            {
                // 记录上一次用户浏览的 TabLayout 页的下标
                currentTab = tab.mPosition;
                // Saving on every selection lets the next launch reopen the tab the user last
                // viewed.
                AppPreferences.putInt("last_collection_pages_index", currentTab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab)
            {

            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_collection;
    }

    @Override
    public IPresenter createPresenter()
    {
        // This screen has no presenter.
        return null;
    }

    public class CollectionPagerAdapter extends MyViewPagerAdapter
    {
        public CollectionPagerAdapter(FragmentManager fm, SparseArray fragments, ConstantsHolder callback)
        {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Position can only be 0 to 3 here, matching the four titles added in initView.
            return titles.get(position);
        }
    }

    // 点击事件
    @OnClick({R.id.ivBack, R.id.footerHome})
    public void onViewClicked(View view)
    {
        RecyclerFragment fragment = null;
        switch (view.getId())
        {
            case R.id.ivBack:
                finish();
                break;
            case R.id.footerHome:
                switch (currentTab)
                {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        fragment = txtFragment;
                        if (fragment == null) return;
                        Objects.requireNonNull(fragment);
                        break;
                    case 3:
                        fragment = comicFragment;
                        if (fragment == null) return;
                        Objects.requireNonNull(fragment);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
