/*
 * Lists the websites whose adFlag column is set and lets the user reset all of them at once.
 * initView wires the RecyclerView and adapter, then starts an asynchronous LitePal query whose
 * rows go to AdFlagListCallback. Tapping a row opens WebSiteAdFlagActivity for that domain. The
 * bar button rewrites every flagged row in the database and empties the list when the update
 * finishes. The activity's sites list and the adapter's sites list are separate objects, and the
 * adapter draws only its own copy.
 */
package pp.browser.lightning.view.setting;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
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
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import pp.browser.lightning.common.view.BaseActivity;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.data.database.WebSiteData;
import app.browser.lightning.ViewInflater;
import app.browser.lightning.AdapterCallback;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * 手动标记的广告
 */
public class AdFlagListActivity extends BaseActivity {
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

    /**
     * Created in initView and null before it runs; the delete callback and the list refresh go
     * through it.
     */
    public AdFlagAdapter adapter;

    /**
     * Activity-side list of rows; the adapter never reads it directly, so changes reach the screen
     * only after it is copied into adapter.sites.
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

        tvBarTitle.setText("手动标记的广告");
        // The shared layout's bar button is made visible here and serves as the delete-all action.
        tvBarOk.setVisibility(View.VISIBLE);
        tvBarOk.setText("全删");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        // The adapter is attached before the query below starts, so it already exists when the
        // asynchronous result is delivered.
        adapter = new AdFlagAdapter(mActivity);
        rvList.setAdapter(adapter);

        AdFlagListCallback adFlagListCallback = new AdFlagListCallback(AdFlagListActivity.this);
        // LitePal stores booleans as 1 or 0, so the string "1" matches rows whose adFlag is true;
        // the result list is handed to AdFlagListCallback, which is given this activity.
        LitePal.where("adFlag = ?", "1").findAsync(WebSiteData.class).listen(adFlagListCallback);
    }

    @OnClick({R.id.ivBack, R.id.tvBarOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBarOk://删除
                // Runs after the asynchronous update; its int argument is the number of rows
                // changed and is not read. Clearing sites before copying it leaves the adapter
                // with zero rows, and the list background is then hidden.
                UpdateOrDeleteCallback updateOrDeleteCallback = new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int i) {
                        sites.clear();
                        adapter.sites.clear();
                        adapter.sites.addAll(sites);
                        adapter.notifyDataSetChanged();
                        llytRvBg.setVisibility(View.GONE);
                    }
                };
                // Each flagged row gets adFlag false and an empty JSON array for adFlagRule, so
                // the rows stay in the table but no longer match the adFlag query above.
                ContentValues values = new ContentValues();
                values.put("adFlag", false);
                values.put("adFlagRule", "[]");
                // The update runs in the background with the same "adFlag = 1" condition as the
                // query; the screen is only cleared once the callback fires.
                LitePal.updateAllAsync(WebSiteData.class, values, "adFlag = ?", "1").listen(updateOrDeleteCallback);
                break;
        }
    }

    /**
     * Row holder for item_name_list; ButterKnife.bind fills tvName through
     * AdFlagListActivity$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Request code passed to startActivityForResult when a row is opened.
     */
    public static final int defaultIndex = 0;

    /**
     * Inner, non-static class so its row click handler can reach mActivity from the enclosing
     * activity.
     */
    public class AdFlagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {
        public List<WebSiteData> sites = new ArrayList<>();

        public AdFlagAdapter(Activity activity) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewInflater.inflate(parent, R.layout.item_name_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position indexes the adapter's own sites list, not the activity's.
            WebSiteData site = sites.get(position);
            ViewHolder h = (ViewHolder) holder;
            h.tvName.setText(site.getDomain());
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's domain under key_string and false under key_boolean; the
                    // result is requested with request code defaultIndex.
                    Intent intent = new Intent(mActivity, WebSiteAdFlagActivity.class);
                    intent.putExtra("key_string", site.getDomain());
                    intent.putExtra("key_boolean", false);
                    mActivity.startActivityForResult(intent, defaultIndex);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows if sites is ever null.
            return sites == null ? 0 : sites.size();
        }
    }
}
