/*
 * Adds a RecyclerView list with pull-to-refresh and a retry panel on top of BaseFragment, keeping
 * its rows in items. onSaveInstanceState writes items, the layout manager state and the scroll
 * listener's page number into the bundle under fixed keys, and onActivityCreated reads the same
 * keys back, refills items and tells the adapter to redraw. Subclasses attach the layout manager
 * and adapter to mRecyclerView and may set scrollListener. The retry methods swap which of the
 * retry panel and the refresh layout is visible.
 */
package pp.browser.lightning.common.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import app.browser.lightning.IPresenter;
import app.browser.lightning.R;
import pp.browser.lightning.widget.listener.BasicOnScrollListener;

public abstract class RecyclerFragment<I, LM extends RecyclerView.LayoutManager, T extends IPresenter> extends BaseFragment<T> {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.viewProgress)
    public ProgressBar viewProgress;
    @BindView(R.id.viewRetry)
    public LinearLayout viewRetry;
    @BindView(R.id.layoutIngRetry)
    public RelativeLayout layoutIngRetry;
    @BindView(R.id.tvRetry)
    public TextView tvRetry;
    @BindView(R.id.tvRetry2)
    public TextView tvRetry2;

    /**
     * Optional; when set, its page number is saved and restored along with the list.
     */
    public BasicOnScrollListener scrollListener;

    public ArrayList<I> items = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), 2131099873),
                ContextCompat.getColor(getContext(), 2131099874),
                ContextCompat.getColor(getContext(), 2131099875),
                ContextCompat.getColor(getContext(), 2131099876));
        // A null bundle means a fresh start, so nothing is restored.
        if (savedInstanceState != null) {
            if (getLayoutManager() != null) {
                getLayoutManager().
                        onRestoreInstanceState(savedInstanceState.getParcelable("LayoutManagerState"));
            }

            ArrayList<I> iArrayList = (ArrayList) savedInstanceState.getSerializable("Items");
            // Clearing before addAll replaces the rows instead of appending, so restoring over
            // existing items does not duplicate them.
            if (items.size() > 0) items.clear();

            items.addAll(iArrayList);

            // Makes an attached adapter redraw with the restored rows.
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }

            if (scrollListener != null) {
                Bundle bundle = savedInstanceState.getBundle("ScrollListenerState");

                scrollListener.page = bundle.getInt("CurrentPage");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onActivityCreated.
        outState.putSerializable("Items", items);

        if (getLayoutManager() != null) {
            outState.putParcelable("LayoutManagerState", getLayoutManager().onSaveInstanceState());
        }

        if (scrollListener != null) {
            Bundle bundle = new Bundle();

            bundle.putInt("CurrentPage", scrollListener.page);

            outState.putBundle("ScrollListenerState", bundle);
        }

        super.onSaveInstanceState(outState);
    }


    /**
     * When visible is true the list is hidden and the retry panel shown; a tap on viewRetry puts
     * the list back before calling onRetry. A null listener leaves any earlier click handler in
     * place.
     */
    public void setRetryShown(boolean visible, final RetryListener retryListener) {
        layoutIngRetry.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (visible) {
            if (retryListener != null) {
                viewRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layoutIngRetry.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        retryListener.onRetry();
                    }
                });
            }
        }
    }

    /**
     * Toggles the same two views as setRetryShown and sets tvRetry only for a non-empty msg, so
     * null or empty keeps the previous text.
     */
    public void setRetryMessageShown(boolean visible, String msg, final RetryListener retryListener) {
        layoutIngRetry.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(msg)) {
            tvRetry.setText(msg);
        }
    }

    public void disableRefresh() {
        mRefreshLayout.setEnabled(false);
    }


    @Nullable
    public LM getLayoutManager() {
        // Returns null while no view is bound.
        if (mRecyclerView == null) return null;

        try {
            return (LM) mRecyclerView.getLayoutManager();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        if (mRecyclerView == null) return null;

        return mRecyclerView.getAdapter();
    }

    @Override
    public int getLayoutId() {
        // Overrides the base's 0 so the inflated layout holds the views bound above.
        return 2131558541;
    }

    /**
     * Called after a retry tap has already put the list back on screen.
     */
    public interface RetryListener {
        void onRetry();
    }
}
