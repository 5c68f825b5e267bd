/*
 * Modern home page with a search bar that shows the selected engine's logo and a five-column grid
 * of home marks. The marks are loaded asynchronously from LitePal in ascending serialNumber order,
 * and the query is re-run on each RefreshHomeMarkEvent. An ItemTouchHelper lets marks be dragged,
 * with the adapter receiving the drag events. When hosted in BrowserActivity, it registers a
 * listener that records the screen position of each touch-down, and onDestroyView unregisters it.
 */
package pp.browser.lightning.view.homepage;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserController;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.HomeMarkLoadListener;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import app.browser.lightning.UiUtils;
import pp.browser.lightning.adapter.HomeModernAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.data.event.RefreshHomeMarkEvent;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.widget.ItemTouchCallBack;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;

public class ModernFragment extends BaseFragment {

    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.rlyt_search)
    public RelativeLayout rlytSearch;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    /**
     * Set by HomePageFragment when it creates this page; it may be null, so clicks check it.
     */
    public BrowserController callback;


    public HomeModernAdapter adapter;

    @BindView(R.id.iv_search_logo)
    public ImageView ivSearchLogo;
    public ContextMenuPopup homeMarks;
    /**
     * Only created when the host is BrowserActivity; otherwise it stays null.
     */
    public Point touchPoint;
    /**
     * The same instance must be kept so onDestroyView can remove exactly what was added.
     */
    private ThemeBrowserActivity.TouchListener touchListener;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558540;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        if (BrowserApp.staticConstant.isPicMode()) {
            rlytSearch.setBackground(getResources().getDrawable(2131231412));
        } else {
            rlytSearch.setBackground(getResources().getDrawable(2131231411));
        }
        // The logo reflects the search engine preference at the time the view is set up.
        updateSearchLogo();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setNestedScrollingEnabled(false);
        // Grid spacing is 13 dp passed through dpToPxRounded.
        rvContent.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPxRounded(activity, 13.0)));
        // The adapter is attached before the asynchronous query starts.
        adapter = new HomeModernAdapter(activity, new ItemListener(this));
        rvContent.setAdapter(adapter);
        HomeMarkLoadListener homeMarkLoadListener = new HomeMarkLoadListener(this);
        // The result is delivered to HomeMarkLoadListener, which holds a reference to this
        // fragment.
        LitePal.order("serialNumber asc").findAsync(HomeMarkData.class).listen(homeMarkLoadListener);

        // drag-to-reorder of the home marks, handled by the adapter
        ItemTouchCallBack itemTouchCallBack = new ItemTouchCallBack(false);
        // Drag moves are reported to the adapter.
        itemTouchCallBack.dragListener = adapter;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(rvContent);
        // The touchListeners list lives on BrowserActivity, so other hosts get no touch tracking.
        if (getActivity() instanceof BrowserActivity) {
            touchPoint = new Point(0, 0);
            // remembers the screen position of the last touch-down
            touchListener = new ThemeBrowserActivity.TouchListener() {
                @Override
                public void onTouchEvent(MotionEvent event) {
                    // Only touch-downs are recorded, so touchPoint holds where the last gesture
                    // began. For example, raw coordinates (540.7, 1200.2) are stored as (540,
                    // 1200) by the int cast.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchPoint.x = (int) event.getRawX();
                        touchPoint.y = (int) event.getRawY();
                    }
                }
            };
            Objects.requireNonNull(((BrowserActivity) getActivity())).touchListeners.add(touchListener);
        }
    }

    @Override
    public void onDestroyView() {
        // The host type is checked again because getActivity may return a different value or null
        // by this point.
        if (touchListener != null && getActivity() instanceof BrowserActivity) {
            ((BrowserActivity) getActivity()).touchListeners.remove(touchListener);
        }
        // Cleared so that a recreated view registers a fresh listener.
        touchListener = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeMark(RefreshHomeMarkEvent event){
        HomeMarkLoadListener homeMarkLoadListener = new HomeMarkLoadListener(this);
        LitePal.order("serialNumber asc").findAsync(HomeMarkData.class).listen(homeMarkLoadListener);
    }

    @OnClick({R.id.iv_search_logo,R.id.rlyt_search,R.id.iv_qr})
    public void onViewClicked(View view) {
        // The ivSearchLogo case opens the search engine settings. The rlytSearch case forwards to
        // onBarClicked when a callback is set, and the ivQr case opens capture with request value
        // 0.
        switch (view.getId()) {
            case R.id.ivSearchLogo:
                IntentLauncher.openSearchEngineSettings(activity);
                break;
            case R.id.rlytSearch:
                if (callback != null){
                    callback.onBarClicked();
                }
                break;
            case R.id.ivQr:
                //扫一扫
                IntentLauncher.openCapture(activity,0);
                break;
        }
    }

    public void updateSearchLogo() {
        // Values 0 through 9 each pick one logo. Any other value, such as 12, falls to default and
        // leaves the current image unchanged.
        int i = AppPreferences.getSearchEngine();
        switch (i) {
            case 0:
                ivSearchLogo.setImageResource(2131231132);
                break;
            case 1:
                ivSearchLogo.setImageResource(2131231031);
                break;
            case 2:
                ivSearchLogo.setImageResource(2131231239);
                break;
            case 3:
                ivSearchLogo.setImageResource(2131231030);
                break;
            case 4:
                ivSearchLogo.setImageResource(2131231228);
                break;
            case 5:
                ivSearchLogo.setImageResource(2131231227);
                break;
            case 6:
                ivSearchLogo.setImageResource(2131231012);
                break;
            case 7:
                ivSearchLogo.setImageResource(2131231269);
                break;
            case 8:
                ivSearchLogo.setImageResource(2131231210);
                break;
            case 9:
                ivSearchLogo.setImageResource(2131231118);
                break;
            default:
                break;
        }
    }

    /**
     * Passed to the adapter in initData, carrying a final back-reference to the fragment that
     * created it.
     */
    public static class ItemListener implements HomeModernAdapter.ItemClickListener {
        public final ModernFragment fragment;

        public ItemListener(ModernFragment fragment) {
            this.fragment = fragment;
        }
    }
}
