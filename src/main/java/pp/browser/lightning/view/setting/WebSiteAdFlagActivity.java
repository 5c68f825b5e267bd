/*
 * Shows and edits the list of manually marked ad rules stored for one website domain. The domain
 * and an "all" flag come from the launching intent, and the rules are read from the stored site
 * record as a JSON string array. Deleting one rule or all rules writes the new string back to the
 * data store at once. On back, if anything changed, the remaining rules go back to the caller as a
 * result extra, empty when none remain.
 */
package pp.browser.lightning.view.setting;

import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.R;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.WebSiteData;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class WebSiteAdFlagActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_bar_title)
  public TextView tvBarTitle;
  @BindView(R.id.tv_bar_ok)
  public TextView tvBarOk;
  @BindView(R.id.rv_list)
  public RecyclerView rvList;
  @BindView(R.id.llyt_rv_bg)
  public LinearLayout llytRvBg;

  @Override
  public int getLayoutId() {
    return R.layout.activity_setting_web_ad_flag;
  }

  /**
   * Backing list shared by the adapter and the delete handlers; it must stay in step with the
   * stored rule string.
   */
  public List<String> adFlagRules = new ArrayList<>();
  public FlagRuleAdapter flagAdapter;
  public WebSiteData siteData;
  /**
   * Set by any deletion, so onBackPressed returns a result only when the stored rules were
   * touched.
   */
  public boolean dataChanged = false;

  @Override
  public void initView(Bundle savedInstanceState) {
    StatusBarUtils.setStatusBarColor(mActivity,
        ContextCompat.getColor(mActivity, com.just.agentweb.R.color.white));
    Intent intent = getIntent();
    String domain = intent.getStringExtra("key_string");
    // With the flag set, the bar shows a fixed title instead of the domain, but the site is still
    // looked up by domain below.
    boolean isAll = intent.getBooleanExtra("key_boolean", false);
    if (isAll) {
      tvBarTitle.setText("手动标记的广告");
    } else {
      tvBarTitle.setText(domain);
    }
    this.siteData = BrowserDataStore.findWebSite(domain);
    tvBarOk.setVisibility(View.VISIBLE);
    tvBarOk.setText("全删");
    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
    manager.setOrientation(RecyclerView.VERTICAL);
    rvList.setLayoutManager(manager);
    if (siteData != null) {
      // The stored rule is a JSON array of strings such as ["a","b"]; a null result hides the list
      // the same way an empty array does.
      List<String> flagRules = JSON.parseObject(siteData.getAdFlagRule(), new TypeReference<List<String>>() {});
      if (flagRules != null && !flagRules.isEmpty()) {
        adFlagRules.addAll(flagRules);
        llytRvBg.setVisibility(View.VISIBLE);
      } else {
        llytRvBg.setVisibility(View.GONE);
      }
    } else {
      llytRvBg.setVisibility(View.GONE);
    }
    // The adapter holds no data of its own: it reads this activity's adFlagRules, and its context
    // argument is not kept.
    flagAdapter = new FlagRuleAdapter(mActivity);
    rvList.setAdapter(flagAdapter);
  }

  @Override
  public IPresenter createPresenter() {
    return null;
  }

  @OnClick({R.id.iv_back, R.id.tv_bar_ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.tv_bar_ok:
        // Clearing all is skipped when no site record exists. Otherwise an empty string is stored,
        // the same value a single delete stores for the last rule.
        if (siteData != null) {
          dataChanged = true;
          BrowserDataStore.updateAdFlag(siteData.getDomain(), "");
          adFlagRules.clear();
          flagAdapter.notifyDataSetChanged();
          llytRvBg.setVisibility(View.GONE);
        }
        break;
    }
  }

  public class FlagRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {

    public FlagRuleAdapter(Activity context) {
    }

    @Override
    public int getItemCount() {
      return adFlagRules == null ? 0 : adFlagRules.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      String rule = adFlagRules.get(position);
      ViewHolder viewHolder = (ViewHolder) holder;
      viewHolder.tvName.setText(rule);
      viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dataChanged = true;
          // Removes the row index captured when this holder was bound, then rewrites the whole
          // list. An emptied list is stored as "" rather than "[]"; for example, deleting the only
          // rule of ["x"] stores "".
          adFlagRules.remove(position);
          String newAdFlagString = "";
          if (adFlagRules.isEmpty()) {
            llytRvBg.setVisibility(View.GONE);
          } else {
            newAdFlagString = JSON.toJSONString(adFlagRules);
          }
          BrowserDataStore.updateAdFlag(siteData.getDomain(), newAdFlagString);
          // Rebinds every row, so each delete listener is given its row's new index after the
          // removal.
          notifyDataSetChanged();
        }
      });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = ViewInflater.inflate(parent, R.layout.item_web_ad_flag, parent, false);
      return new ViewHolder(view);
    }

  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_del)
    public TextView tvDel;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  @Override
  public void onBackPressed() {
    // The result carries the JSON list, or "" when every rule was deleted; with no change no
    // result is set, and the caller gets RESULT_CANCELED.
    if (dataChanged) {
      String newAdFlagStr = "";
      if (!adFlagRules.isEmpty()) {
        newAdFlagStr = JSON.toJSONString(adFlagRules);
      }
      Intent intent = new Intent();
      intent.putExtra("key_string", newAdFlagStr);
      setResult(Activity.RESULT_OK, intent);
    }
    super.onBackPressed();
  }
}
