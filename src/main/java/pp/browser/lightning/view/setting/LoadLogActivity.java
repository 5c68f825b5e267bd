/*
 * Shows a page-load log split into six tabs. initView reads a LoadLogAllParcel from the launching
 * intent, builds one LoadLogFragment per category list and stores them in a SparseArray keyed 0 to
 * 5. That array goes to a pager adapter whose page titles come from the titles list at the same
 * positions. The tab strip is then linked to the pager, and the back icon closes the activity.
 */
package pp.browser.lightning.view.setting;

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

import app.browser.lightning.IPresenter;
import app.browser.lightning.EmptyPlaceholder;
import pp.browser.lightning.adapter.MyViewPagerAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.bean.LoadLogAllParcel;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.NoScrollViewPager;

public class LoadLogActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tab_layout)
    public XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    /**
     * Set once in initView from the intent, and read right away to build every page.
     */
    public LoadLogAllParcel logData;
    /**
     * Position i in titles names the page whose fragment is stored under key i in fragments, so
     * both must be filled in the same order.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public TitledPagerAdapter pagerAdapter;
    public SparseArray<BaseFragment> fragments = new SparseArray<>();

    @Override
    public int getLayoutId() {
        return 2131558451;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity,
                ContextCompat.getColor(activity, R.color.white));
        // getParcelableExtra returns null when the intent lacks key_parcel, and the first
        // getListAll call below then throws NullPointerException, so whoever starts this activity
        // must supply that extra.
        logData = getIntent().getParcelableExtra("key_parcel");
        titles.add("全部");
        titles.add("图片");
        titles.add("媒体");
        titles.add("JS");
        titles.add("CSS");
        titles.add("其他");
        // Each category list gets its own fragment, keyed by its page position, with the title at
        // that index added next to it; for example, the image list goes under key 1 beside
        // titles.get(1).
        LoadLogFragment fragment = LoadLogFragment.newInstance(logData.getListAll());
        fragments.put(0, fragment);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        fragment = LoadLogFragment.newInstance(logData.getListPic());
        fragments.put(1, fragment);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        fragment = LoadLogFragment.newInstance(logData.getListMedia());
        fragments.put(2, fragment);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        fragment = LoadLogFragment.newInstance(logData.getListJs());
        fragments.put(3, fragment);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(3)));
        fragment = LoadLogFragment.newInstance(logData.getListCss());
        fragments.put(4, fragment);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(4)));
        fragment = LoadLogFragment.newInstance(logData.getListOther());
        fragments.put(5, fragment);
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(5)));

        pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager(), fragments, null);
        // With a limit of 6 and only six pages, every fragment stays alive on both sides of the
        // current one, so switching tabs never rebuilds a list.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(pagerAdapter);
        // Runs last, so the pager already has its adapter and page titles when the tabs are linked
        // to it.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Adds page titles to MyViewPagerAdapter by reading the outer activity's titles list, so it
     * works only while that list is filled.
     */
    public class TitledPagerAdapter extends MyViewPagerAdapter {
        public TitledPagerAdapter(FragmentManager fragmentManager, SparseArray<BaseFragment> fragments, EmptyPlaceholder emptyPlaceholder) {
            super(fragmentManager, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is expected to be 0 to 5; outside that range ArrayList.get throws
            // IndexOutOfBoundsException.
            return titles.get(position);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so a matching click simply finishes the
        // activity.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
