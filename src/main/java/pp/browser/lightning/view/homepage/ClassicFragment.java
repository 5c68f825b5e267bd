/*
 * Shows home marks in a four-column grid whose cells can be reordered by dragging. The marks are
 * loaded from LitePal in ascending serialNumber order when the view is set up and again whenever a
 * RefreshHomeMarkEvent arrives. When hosted by a BrowserActivity, it also records the raw screen
 * point of each touch-down into touchPoint. That listener is registered with the activity during
 * setup and removed when the view is destroyed.
 */
package pp.browser.lightning.view.homepage;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import app.browser.lightning.BasePresenter;
import app.browser.lightning.BrowserController;
import app.browser.lightning.UiUtils;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.FragmentHelper;
import app.browser.lightning.HomeMarkLoadCallback;
import app.browser.lightning.R;
import pp.browser.lightning.adapter.HomeClassicAdapter;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.data.event.RefreshHomeMarkEvent;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.widget.ItemTouchCallBack;
import pp.browser.lightning.widget.decoration.GridSpanDecoration;

public class ClassicFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    public FragmentHelper fragmentHelper;
    /**
     * Raw screen coordinates of the last ACTION_DOWN the activity passed on; it stays null unless
     * the host is a BrowserActivity.
     */
    public Point touchPoint;
    public HomeClassicAdapter adapter;
    public BrowserController dataSource;
    public ContextMenuPopup settings;
    private ThemeBrowserActivity.TouchListener touchListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classic;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Four cells per row, with the 15dp gap converted to whole pixels for the current screen
        // density.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(new GridSpanDecoration(UiUtils.dpToPxRounded(activity, 15.0)));
        adapter = new HomeClassicAdapter(activity, new ClassicFragmentCallback(this));
        rvContent.setAdapter(adapter);
        //布局拖拽事件
        ItemTouchCallBack callback = new ItemTouchCallBack(false);
        // The adapter receives the drag callbacks, so moving a cell reorders the adapter's data
        // rather than only the views.
        callback.dragListener = adapter;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvContent);

        HomeMarkLoadCallback loadCallback = new HomeMarkLoadCallback(ClassicFragment.this);
        // The query runs off the main thread, and its rows are delivered to HomeMarkLoadCallback,
        // which holds this fragment.
        LitePal.order("serialNumber asc").findAsync(HomeMarkData.class).listen(loadCallback);

        if (getActivity() instanceof BrowserActivity) {
            touchPoint = new Point(0, 0);
            touchListener = new ThemeBrowserActivity.TouchListener() {
                @Override
                public void onTouchEvent(MotionEvent event) {
                    int action = event.getAction();
                    // Only the press is recorded, so the point marks where the current gesture
                    // began, not where the finger later moved.
                    if (action == MotionEvent.ACTION_DOWN) {
                        touchPoint.x = (int) event.getRawX();
                        touchPoint.y = (int) event.getRawY();
                    }
                }
            };
            ThemeBrowserActivity browserActivity = (BrowserActivity) getActivity();
            Objects.requireNonNull(browserActivity);
            // The listener is added to the activity's list, so it sees every touch the activity
            // forwards, not only touches inside this fragment.
            browserActivity.touchListeners.add(touchListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops the activity from keeping it and calling it to write
        // into this fragment after its view is gone.
        if (touchListener != null && getActivity() instanceof BrowserActivity) {
            ((BrowserActivity) getActivity()).touchListeners.remove(touchListener);
        }
        touchListener = null;
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeMark(RefreshHomeMarkEvent event) {
        // Repeats the same ordered query as initData, so the grid is rebuilt from the current
        // database contents.
        HomeMarkLoadCallback loadCallback = new HomeMarkLoadCallback(ClassicFragment.this);
        LitePal.order("serialNumber asc").findAsync(HomeMarkData.class).listen(loadCallback);
    }
}
