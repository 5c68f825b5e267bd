/*
 * Shows a categorized grid of web sites. The list comes from JSON cached in preferences, or from
 * the site-list URL, where it is decrypted, decoded and parsed. Both paths end in setSiteList,
 * which refills the SectionedGridController with one DrawerItem section per non-empty category and
 * switches between the grid, the progress spinner and the retry panel. Once a GetedVersionEvent
 * reports config success, checkUpdate compares siteListVersion with the server's versions and may
 * fetch again. initData must run first, because it creates gridController and starts the load; it
 * also records where touches land in a BrowserActivity.
 */
package pp.browser.lightning.view.homepage;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.pd.chocobar.ChocoBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserController;
import app.browser.lightning.ContentDecoder;
import app.browser.lightning.DrawerItem;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import app.browser.lightning.RetrofitFactory;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.bean.SiteAllParcel;
import pp.browser.lightning.data.bean.SiteParcel;
import pp.browser.lightning.data.event.GetedVersionEvent;
import pp.browser.lightning.utils.SKUtils;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.widget.expandablegridlayout.SectionedExpandableGridAdapter;
import pp.browser.lightning.widget.expandablegridlayout.SectionedGridController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebNavFragment extends BaseFragment {

    /**
     * Created in initData; setSiteList expects it to be non-null whenever a non-empty list
     * arrives.
     */
    public SectionedGridController gridController;
    @BindView(R.id.llytbg)
    public LinearLayout llytbg;
    @BindView(R.id.ivQr)
    public ImageView ivQr;
    @BindView(R.id.llytTopBar)
    public LinearLayout llytTopBar;
    @BindView(R.id.viewToolbarLine)
    public View viewToolbarLine;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvRetry)
    public TextView tvRetry;
    @BindView(R.id.tvRetry2)
    public TextView tvRetry2;
    @BindView(R.id.viewProgress)
    public ProgressBar viewProgress;
    @BindView(R.id.viewRetry)
    public LinearLayout viewRetry;
    @BindView(R.id.layoutIngRetry)
    public RelativeLayout layoutIngRetry;
    @BindView(R.id.llytConfFailure)
    public LinearLayout llytConfFailure;
    /**
     * Categories as last passed to setSiteList; each non-empty list replaces the old contents and
     * is never merged with them.
     */
    public List<SiteAllParcel> siteList = new ArrayList<>();
    // 分类图标，分类多于图标时循环使用
    public int[] iconResIds = new int[]{
            2131231135,
            2131231142,
            2131231137,
            2131231138,
            2131231139,
            2131231140,
            2131231141,
            2131231135,
            2131231143,
            2131231144,
            2131231136
    };
    /**
     * Version of the first category of the loaded list. It stays -1 until a non-empty list has
     * been set, and checkUpdate reads -1 as nothing loaded yet.
     */
    public int siteListVersion = -1;
    /**
     * Set only by onVersionEvent; checkUpdate does nothing while it is false.
     */
    public boolean confGetSuccess = false;

    /**
     * With a null or empty list, the retry panel is shown only when the grid exists and has no
     * items. If content is already displayed it is kept, and the early return leaves viewProgress
     * in whatever state it had.
     */
    public final void setSiteList(List<SiteAllParcel> list) {
        if (siteList == null) {
            siteList = new ArrayList<>();
        }
        if (list == null || list.isEmpty()) {
            if (gridController == null || !gridController.items.isEmpty()) {

                return;
            }
            recyclerView.setVisibility(View.GONE);
            layoutIngRetry.setVisibility(View.VISIBLE);
            viewRetry.setVisibility(View.VISIBLE);
        } else {
            // The controller's sections, items and name lookup and the adapter's item list are all
            // cleared, and the adapter is notified, before new data goes in, so no earlier rows
            // remain.
            siteList.clear();
            gridController.sections.clear();
            gridController.items.clear();
            gridController.sectionsByKey.clear();
            SectionedExpandableGridAdapter adapter = gridController.adapter;
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            siteList.addAll(list);
            // The version of the whole list is taken from its first category.
            siteListVersion = siteList.get(0).getVersion();
            int iconIdx;
            for (int i = 0; i < siteList.size(); i++) {
                // With 11 icons, category 11 gets iconResIds[0] and category 12 gets
                // iconResIds[1]; below the array length the modulo would give the same index as
                // direct indexing.
                if (i >= iconResIds.length) {
                    iconIdx = iconResIds[i % iconResIds.length];
                } else {
                    iconIdx = iconResIds[i];
                }
                // Empty categories get no section, but they still use up an icon slot, because i
                // advances regardless.
                if (!siteList.get(i).getSiteList().isEmpty()) {
                    String siteName = siteList.get(i).getSiteName();
                    List<SiteParcel> sites = siteList.get(i).getSiteList();
                    DrawerItem section = new DrawerItem(siteName, iconIdx);
                    // Keyed by category name, so if two categories share a name, the later section
                    // replaces the earlier one under that key.
                    gridController.sectionsByKey.put(siteName, section);
                    gridController.sections.put(section, sites);
                }
            }
            gridController.rebuildItems();
            // A network fetch that stores new JSON sets this flag. The notice needs that flag and
            // a HomePageFragment parent, and it is skipped on the first such fetch, which only
            // clears the first-time flag. The update flag is then cleared in every case, so each
            // download gives at most one notice.
            if (AppPreferences.isFeatureEnabled("site_list_update")) {
                if (getParentFragment() instanceof HomePageFragment) {
                    if (AppPreferences.isFeatureEnabled("is_first_get_webnav")) {
                        AppPreferences.putPreference("is_first_get_webnav",false);
                    }else {
                        Fragment parentFragment = getParentFragment();
                        try {
                            // The notice needs a host activity; any exception while building or
                            // showing it is caught and only logged.
                            if (parentFragment.getActivity() != null) {
                                ChocoBar.Builder builder = ChocoBar.builder();
                                builder.setActivity(parentFragment.getActivity());
                                builder.textTypefaceStyle = 0;
                                builder.text = "\u7ad9\u70b9\u5bfc\u822a\u7f51\u5740\u5df2\u66f4\u65b0";
                                builder.duration = 0;
                                builder.build().show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                AppPreferences.putPreference("site_list_update", false);
            }
            recyclerView.setVisibility(View.VISIBLE);
            layoutIngRetry.setVisibility(View.GONE);
            viewRetry.setVisibility(View.GONE);
        }
        viewProgress.setVisibility(View.GONE);
    }

    /**
     * Shows the spinner, then prefers the cached JSON; with no cache it fetches with visible
     * progress. With a cache it shows that list and then calls checkUpdate, which can act only
     * after confGetSuccess is true.
     */
    public final void loadSites() {
        layoutIngRetry.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        viewRetry.setVisibility(View.GONE);
        viewProgress.setVisibility(View.VISIBLE);
        String sitesListJson = AppPreferences.getString("site_list_json");
        if (TextUtils.isEmpty(sitesListJson)) {
            fetchSites(false);
        } else {
            // A parse failure here is outside the try below and propagates to the caller.
            List<SiteAllParcel> siteAllParcels = JSON.parseObject(sitesListJson, new TypeReference<List<SiteAllParcel>>() { });
            try {
                setSiteList(siteAllParcels);
                // Runs after setSiteList so that siteListVersion matches the cached list before
                // versions are compared.
                checkUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * With silent true the current UI stays in place during the fetch; with false the view
     * switches to the spinner first. The body is decrypted with SKUtils, decoded with
     * ContentDecoder and parsed, and only a parse that succeeds is cached.
     */
    public final void fetchSites(boolean silent) {
        if (!silent) {
            recyclerView.setVisibility(View.GONE);
            layoutIngRetry.setVisibility(View.VISIBLE);
            viewRetry.setVisibility(View.GONE);
            viewProgress.setVisibility(View.VISIBLE);
        }
        RetrofitFactory.createApiForUrl(BrowserApp.urlSiteListUrl, false).get(BrowserApp.urlSiteListUrl)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body goes through the same path as a failed request.
                            if (response.body() == null) {
                                setSiteList(null);
                                return;
                            }
                            // body().string() can throw IOException, which the catch below
                            // handles.
                            String json = ContentDecoder.decode(SKUtils.decrypt(response.body().string()));
                            List<SiteAllParcel> siteAllParcels = null;
                            if (!TextUtils.isEmpty(json)) {
                                try {
                                    siteAllParcels = JSON.parseObject(json, new TypeReference<List<SiteAllParcel>>() {});
                                    // The cache and the update flag are written only after parsing
                                    // succeeds, so a payload that cannot be parsed never replaces
                                    // the cached list.
                                    AppPreferences.putPreference("site_list_json", json);
                                    AppPreferences.putPreference("site_list_update", Boolean.TRUE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // siteAllParcels is still null when the decoded text is empty or
                            // parsing failed; setSiteList then keeps existing content or shows
                            // retry.
                            setSiteList(siteAllParcels);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // In silent mode a read error leaves the UI as it was.
                            if (!silent) {
                                recyclerView.setVisibility(View.GONE);
                                layoutIngRetry.setVisibility(View.VISIBLE);
                                viewRetry.setVisibility(View.VISIBLE);
                                viewProgress.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures take the same empty-list path as a missing body,
                        // whatever the value of silent.
                        t.printStackTrace();
                        setSiteList(null);
                    }
                });
    }

    /**
     * With no list loaded yet (version -1) it fetches with visible progress. Otherwise it fetches
     * silently when either server version exceeds the local one: local 5 with server values 5 and
     * 6 triggers a fetch, while 5 and 5 does not.
     */
    public final void checkUpdate() {
        if (confGetSuccess) {
            if (siteListVersion != -1) {
                // 服务端版本较新时静默刷新
                if ((BrowserApp.versionParcel != null && BrowserApp.versionParcel.getSiteListVersionGoogle() > siteListVersion) || (BrowserApp.versionParcel!=null && BrowserApp.versionParcel.getSiteListVersion() > siteListVersion)) {
                    fetchSites(true);
                }
            } else {
                fetchSites(false);
            }
        }
    }

    /**
     * Colors follow pic mode, and the top bar shows only when the home page preference is the
     * modern page. The grid controller must exist before loadSites, since setSiteList writes into
     * it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (BrowserApp.staticConstant.isPicMode()){
            llytbg.setBackgroundColor(ContextCompat.getColor(activity, 2131099739));
            recyclerView.setBackgroundColor(ContextCompat.getColor(activity, 2131099741));
            llytTopBar.setBackgroundColor(ContextCompat.getColor(activity, 2131099735));
            viewToolbarLine.setBackgroundColor(ContextCompat.getColor(activity, 2131099737));
        }else {
            llytbg.setBackgroundColor(ContextCompat.getColor(activity, 2131099738));
            recyclerView.setBackgroundColor(ContextCompat.getColor(activity, 2131099740));
            llytTopBar.setBackgroundColor(ContextCompat.getColor(activity, 2131099734));
            viewToolbarLine.setBackgroundColor(ContextCompat.getColor(activity, 2131099736));
        }

        if (AppPreferences.getHomePage().equals("about://modern")){
            llytTopBar.setVisibility(View.VISIBLE);
        }else {
            llytTopBar.setVisibility(View.GONE);
        }
        gridController = new SectionedGridController(activity, recyclerView, new WebNavClickHandler(this), 3);

        // Only single-span cells get spacing. Columns 0 and 2 take one margin on their outer edge
        // and another toward the middle, column 1 takes the inner margin on both sides, and each
        // also gets a bottom margin. Cells spanning more than one column get no offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanSize = params.getSpanSize();//获取当前item占几份
                int spanIndex = params.getSpanIndex();//获取当前item所在列数
                if (spanSize == 1) {//只处理占一列的item
                    switch (spanIndex) {//设置边距
                        case 1:
                            outRect.left = (int) getResources().getDimension(2131165838);
                            outRect.right = (int) getResources().getDimension(2131165838);
                            break;
                        case 2:
                            outRect.left = (int) getResources().getDimension(2131165838);
                            outRect.right = (int) getResources().getDimension(2131165860);
                            break;
                        case 0:
                            outRect.left = (int) getResources().getDimension(2131165860);
                            outRect.right = (int) getResources().getDimension(2131165838);
                            break;
                        // Span indices above 2 return with no offsets at all, not even the bottom
                        // margin.
                        default:
                            return;
                    }
                    outRect.bottom = (int) getResources().getDimension(2131165882);
                }

            }
        });

        loadSites();
        // touchPoint is created only here, so it stays null when the host is not a
        // BrowserActivity; it then tracks the raw screen position of the latest finger-down
        // anywhere in the activity.
        if (getActivity() instanceof BrowserActivity) {
            touchPoint = new Point(0, 0);
            ThemeBrowserActivity.TouchListener touchListener = new ThemeBrowserActivity.TouchListener() {
                @Override
                public void onTouchEvent(MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        touchPoint.x = (int) motionEvent.getRawX();
                        touchPoint.y = (int) motionEvent.getRawY();
                    }
                }
            };
            ((BrowserActivity) getActivity()).addTouchListener(touchListener);
        }
    }

    @OnClick({R.id.ivQr, R.id.llytTopBar, R.id.llytConfFailure,R.id.viewRetry})
    public void onViewClicked(View v) {
        // The QR case opens the capture screen, the top bar forwards to browserController when one
        // is set, the failure banner opens config, and retry runs the whole cache-or-network load
        // again.
        switch (v.getId()) {
            case R.id.iv_qr:
                IntentLauncher.openCapture(activity,0);
                break;
            case R.id.llyt_top_bar:
                if (browserController != null) {
                    browserController.onTopBarClick();
                }
                break;
            case R.id.llyt_conf_failure:
                IntentLauncher.openConfig(activity);
                break;
            case R.id.view_retry:
                loadSites();
                break;
            default:
                break;
        }

    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558546;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionEvent(GetedVersionEvent event) {
        if (event.isConfGetSuccess()) {
            llytConfFailure.setVisibility(View.GONE);
            confGetSuccess = true;
            checkUpdate();
        } else {
            llytConfFailure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Raw screen coordinates of the last touch-down, updated only when hosted by a
     * BrowserActivity.
     */
    public Point touchPoint;

    public static final int defaultIndex = 0;

    /**
     * Receives top-bar clicks; while it is null, those clicks do nothing.
     */
    public BrowserController browserController;

    /**
     * Section listener of the site grid; the grid's click listeners reach the fragment through it.
     */
    public static class WebNavClickHandler implements SectionedExpandableGridAdapter.SectionItem {
        /**
         * Set once in the constructor and kept for the handler's lifetime.
         */
        public final WebNavFragment fragment;

        public WebNavClickHandler(WebNavFragment fragment) {
            this.fragment = fragment;
        }
    }
}
