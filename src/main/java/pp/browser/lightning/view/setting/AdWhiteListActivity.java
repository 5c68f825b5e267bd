/*
 * Shows the websites whose noAdBlock column is set, each with a delete control that takes that
 * site off the whitelist. initView builds the list and starts an asynchronous LitePal query whose
 * rows go to AdWhiteListCallback. A delete tap writes noAdBlock false for that domain in the
 * background without waiting for it. It then removes the row from the activity's sites list by
 * position, refills the adapter's separate list from it, and hides the list background once
 * nothing is left.
 */
package pp.browser.lightning.view.setting;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import pp.browser.lightning.common.view.BaseActivity;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.data.database.WebSiteData;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.AdapterCallback;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * 广告白名单网址
 */
public class AdWhiteListActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.tvBarTitle)
    public TextView tvBarTitle;
    @BindView(R.id.tvBarOk)
    public TextView tvBarOk;
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.llytRvBg)
    public LinearLayout llytRvBg;

    public AdWhiteAdapter adapter;

    /**
     * Deletes remove from this list first, and the adapter's list is rebuilt from it, so both hold
     * the same rows in the same order and a bound position indexes either one.
     */
    public List<WebSiteData> sites = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_list;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.white));

        tvBarTitle.setText("广告白名单网址");
        // INVISIBLE hides the bar button but keeps its space in the bar; this screen has no bar
        // action.
        tvBarOk.setVisibility(View.INVISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new AdWhiteAdapter(mActivity);
        rvList.setAdapter(adapter);

        AdWhiteListCallback adWhiteListCallback = new AdWhiteListCallback(AdWhiteListActivity.this);
        // "1" matches rows whose noAdBlock is true, because LitePal stores booleans as 1 or 0.
        LitePal.where("noAdBlock = ?", "1").findAsync(WebSiteData.class).listen(adWhiteListCallback);
    }

    /**
     * Only the back icon is bound to this handler.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvsDel)
        public TextView tvsDel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AdWhiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {
        public List<WebSiteData> sites = new ArrayList<>();

        public AdWhiteAdapter(Activity activity) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the row layout that carries the tvsDel delete control.
            View view = ViewInflater.inflate(parent, R.layout.item_name_list_delete, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final WebSiteData site = sites.get(position);
            ViewHolder h = (ViewHolder) holder;
            h.tvName.setText(site.getDomain());
            h.tvsDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String domain = site.getDomain();
                    ContentValues values = new ContentValues();
                    values.put("noAdBlock", false);
                    // Nothing waits for this update, so the list below changes right away.
                    LitePal.updateAllAsync(WebSiteData.class, values, "domain = ?", domain).listen(null);
                    // For example, deleting index 1 from [a, b, c] leaves [a, c] in the activity
                    // list, which is then copied whole into the adapter before every row is
                    // redrawn.
                    AdWhiteListActivity.this.sites.remove(position);
                    AdWhiteAdapter.this.sites.clear();
                    AdWhiteAdapter.this.sites.addAll(getActivity().sites);
                    notifyDataSetChanged();
                    // Hides the list background once the last site is removed.
                    if (AdWhiteListActivity.this.sites.isEmpty()) {
                        llytRvBg.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return sites == null ? 0 : sites.size();
        }

        /**
         * Gives the click listener the enclosing activity so it can read that activity's sites
         * list.
         */
        final AdWhiteListActivity getActivity() {
            return AdWhiteListActivity.this;
        }
    }
}
