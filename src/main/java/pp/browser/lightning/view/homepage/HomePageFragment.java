/*
 * Builds the home screen as a view pager that gets a web navigation page, then one home page
 * chosen from the stored home page preference. initData colours the top bar, toolbar line and
 * background according to picture mode. It then fills the fragment list and attaches the pager
 * adapter to both the view pager and the dots indicator. Finally it restores the last selected
 * page and saves every later selection under "last_main_page_index". The same callback is handed
 * to each child page and is also used when the top bar is clicked.
 */
package pp.browser.lightning.view.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.make.dots.dotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserController;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.adapter.BaseFragmentPagerAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.widget.NoScrollViewPager;

public class HomePageFragment extends BaseFragment {

    /**
     * Handed to every child page, though ClassicFragment takes it as dataSource. It may be null,
     * so top bar clicks check it first.
     */
    public BrowserController callback;
    /**
     * Pages in pager order: the web navigation page at index 0, then the home page at index 1. The
     * list is never cleared here, so each initData call appends to it.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    @BindView(R.id.viewpager)
    public NoScrollViewPager viewpager;
    @BindView(R.id.dots_indicator)
    public DotsIndicator dotsIndicator;
    @BindView(R.id.llyt_top_bar)
    public LinearLayout llytTopBar;
    @BindView(R.id.iv_qr)
    public ImageView ivQr;
    @BindView(R.id.view_toolbar_line)
    public View viewToolbarLine;
    @BindView(R.id.rlyt_bg)
    public RelativeLayout rlytBg;

    /**
     * Kept across initData calls so an existing instance is reused. Each call adds only one of
     * modernFragment and classicFragment to the pager.
     */
    public ModernFragment modernFragment;
    public ClassicFragment classicFragment;
    public BaseFragmentPagerAdapter pagerAdapter;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558539;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //init image ui
        if (BrowserApp.staticConstant.isPicMode()) {
            // In picture mode only the top bar and toolbar line are recoloured, and rlytBg keeps
            // the colour it already has.
            llytTopBar.setBackgroundColor(ContextCompat.getColor(activity, 2131099735));
            viewToolbarLine.setBackgroundColor(ContextCompat.getColor(activity, 2131099737));
        } else {
            rlytBg.setBackgroundColor(ContextCompat.getColor(activity, 2131099731));
            llytTopBar.setBackgroundColor(ContextCompat.getColor(activity, 2131099734));
            viewToolbarLine.setBackgroundColor(ContextCompat.getColor(activity, 2131099736));
        }
        // Added first so it sits at index 0, the page selectFirstPage jumps to.
        WebNavFragment webNavFragment = new WebNavFragment();
        webNavFragment.browserController = callback;
        fragments.add(webNavFragment);
        BaseFragment pagerFragment;
        // The comparison is exact, so any other value selects the classic page.
        if (AppPreferences.getHomePage().equals("about://modern")){
            if (modernFragment == null){
                modernFragment = new ModernFragment();
                modernFragment.callback = callback;
            }
            // The modern page hides the top bar, while the classic page shows it so it can act as
            // the search entry.
            llytTopBar.setVisibility(View.GONE);
            pagerFragment = modernFragment;
        }else {
            if (classicFragment == null){
                classicFragment = new ClassicFragment();
                classicFragment.dataSource = callback;
            }
            llytTopBar.setVisibility(View.VISIBLE);
            pagerFragment = classicFragment;
        }
        fragments.add(pagerFragment);
        // Built over the same list object, with the child fragment manager so the pages are nested
        // inside this fragment.
        pagerAdapter = new BaseFragmentPagerAdapter(
                getChildFragmentManager(),
                fragments
        );
        viewpager.setAdapter(pagerAdapter);

        dotsIndicator.setViewPager(viewpager);
        // Registering the indicator's observer keeps the dots in step if the adapter's data set
        // changes.
        pagerAdapter.registerDataSetObserver(dotsIndicator.getDataSetObserver());
        // With nothing stored this defaults to 1, the home page; a stored 0 reopens the web
        // navigation page. The listener is added only afterwards, so this restore does not pass
        // through onPageSelected.
        viewpager.setCurrentItem(AppPreferences.getInt("last_main_page_index",1));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selection is persisted, so the next initData reopens the same page.
                AppPreferences.putPreference("last_main_page_index",position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void selectFirstPage() {
        viewpager.setCurrentItem(0);
    }


    @OnClick({R.id.iv_qr,R.id.llyt_top_bar})
    public void onViewClicked(View view) {
        // The QR icon opens capture with request value 0. The top bar forwards to onBarClicked
        // only when a callback is set.
        switch (view.getId()) {
            case R.id.iv_qr:
                //扫一扫
                IntentLauncher.openCapture(activity,0);
                break;
            case R.id.llyt_top_bar:
                //跳转到搜索
                if (callback != null){
                    callback.onBarClicked();
                }
                break;
        }
    }
}
