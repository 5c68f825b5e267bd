/*
 * Shows custom rules stored as LitePal AdRulesData rows in a vertical list, loaded asynchronously
 * at start. The list is loaded again whenever a screen started from here returns RESULT_OK. The
 * add text starts EditCustomAdRulesActivity with key_boolean true and an empty key_string. Tapping
 * a row starts it with false and that row's value. A long press offers delete, which removes the
 * matching database rows, the rule's folder under the filtersCustom external files directory, and
 * the list entry.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.IPresenter;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.AdRulesData;
import pp.browser.lightning.utils.SKUtils;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class CustomAdRulesActivity extends BaseActivity {

    public final static int defaultPosition = 0;

    /**
     * These numeric ids must match those tested in onViewClicked. The back view and the add text
     * use 2131362244 and 2131362924 in both places.
     */
    @BindView(2131362244)
    public ImageView ivBack;
    @BindView(2131362925)
    public TextView tvBarTitle;
    @BindView(2131362924)
    public TextView tvBarOk;
    @BindView(2131362689)
    public RecyclerView rvList;
    @BindView(2131362463)
    public LinearLayout llytRvBg;

    public RulesAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131558436;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; this screen calls LitePal directly.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets a white status bar, then hands off to the private setup overload below.
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));

        initView();
    }

    private void initView() {
        tvBarTitle.setText("自定义规则");

        // The OK text is shown and turned into the add button; onViewClicked handles its click.
        tvBarOk.setVisibility(View.VISIBLE);
        tvBarOk.setText("添加");

        //初始化列表
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        adapter = new RulesAdapter(activity);
        rvList.setAdapter(adapter);

        // LitePal runs the query off the calling thread and gives the result to
        // AdRulesListCallback, so the list stays empty until that callback runs.
        LitePal.findAllAsync(AdRulesData.class)
                .listen(new AdRulesListCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any RESULT_OK returned to this activity
        // reloads the whole list.
        if (resultCode == Activity.RESULT_OK) {
            LitePal.findAllAsync(AdRulesData.class)
                    .listen(new AdRulesListCallback(this));
        }
    }

    @OnClick({2131362244, 2131362924})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == 2131362244) {
            finish();
        } else if (id == 2131362924) {
            Intent intent = new Intent(activity, EditCustomAdRulesActivity.class);
            intent.putExtra("key_boolean", true);
            intent.putExtra("key_string", "");
            // Request code 100 sends the edit screen's result back to onActivityResult above.
            activity.startActivityForResult(intent, 100);
        }
    }

    public class RulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements AdapterCallback {
        /**
         * Starts as an empty list. getItemCount still checks for null, since the field is public
         * and can be reassigned.
         */
        public List<AdRulesData> rules = new ArrayList<>();

        public RulesAdapter(Activity activity) {

        }

        @Override
        public int getItemCount() {
            return rules == null ? 0 : rules.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // rule is final so the tap handler below opens the value that was shown when this row
            // was bound.
            final AdRulesData rule = rules.get(position);
            ((ViewHolder) holder).tvValue.setText(rule.getValue());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, EditCustomAdRulesActivity.class);
                    intent.putExtra("key_boolean", false);
                    intent.putExtra("key_string", rule.getValue());
                    activity.startActivityForResult(intent, 100);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The menu passes the chosen index back through onSelect. All three removals
                    // below use rules.get(positionI), so they target the same rule.
                    PopupMenus.showDeleteMenu(activity, v, position, touchPoint,
                            new PopupMenus.PositionListener() {

                                @Override
                                public void onSelect(int positionI) {
                                    //删除数据库中数据
                                    LitePal.deleteAllAsync(AdRulesData.class, "value = ?", rules.get(positionI).getValue())
                                            .listen(null);

                                    //删除已经下载的规则
                                    try {
                                        // The folder name comes from the rule value through
                                        // SKUtils.toFileName. Any failure is printed and ignored,
                                        // so the list entry is still removed.
                                        File filtersDir = new File(activity.getExternalFilesDir("filtersCustom"),
                                                SKUtils.toFileName(rules.get(positionI).getValue()));
                                        DownloadFileUtils.deleteRecursively(filtersDir);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    //删除显示列表数据
                                    rules.remove(positionI);
                                    // A full refresh rebinds the remaining rows, so each row's
                                    // captured position and rule match its new index; with 3
                                    // rules, deleting index 0 rebinds the old index 1 as 0.
                                    RulesAdapter.this.notifyDataSetChanged();
                                    if (rules.isEmpty()) {
                                        // The list's background container is hidden once the last
                                        // rule is gone.
                                        llytRvBg.setVisibility(View.GONE);
                                    }

                                }
                            });


                    // Returning true consumes the long press, so the row's tap listener does not
                    // also fire.
                    return true;
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without being attached to parent, because RecyclerView attaches
            // it itself.
            View view = ViewInflater.inflate(parent, 2131558478, parent, false);
            return new ViewHolder(view);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131363093)
        public TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvValue through CustomAdRulesActivity$ViewHolder_ViewBinding. It throws if the
            // row layout has no matching TextView.
            ButterKnife.bind(this, itemView);
        }
    }
}
