/*
 * Runs the user-script settings screen: a global JavaScript switch, the auto-update choice, and a
 * list of stored scripts that is read asynchronously through LitePal. onViewClicked handles the
 * toolbar and row clicks: going back, picking the auto-update mode stored in js_auto_update,
 * running a manual ScriptUpdateTask that reloads the list when scripts changed, and an add menu
 * that either posts a LoadUrlEvent or opens the script editor. Each row's switch writes the
 * enabled flag to both ScriptStoreSQLite and BrowserDataStore. The store is opened in initView and
 * on each resume and closed on pause, and loadScripts runs again whenever a child activity returns
 * RESULT_OK.
 */
package pp.browser.lightning.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import javascript.webview.store.ScriptStoreSQLite;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.PopupMenuAction;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.ScriptKey;
import app.browser.lightning.ScriptUpdateTask;
import app.browser.lightning.SelectionDialog;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.JsUpdateParcel;
import pp.browser.lightning.data.database.ScriptData;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class JavaScriptActivity extends BaseActivity
{
    /**
     * Created in initView and null before then, which is why the manual-update branch checks it
     * before counting items.
     */
    public ScriptAdapter scriptAdapter;
    /**
     * The row switches read its dbHelper and skip the database write and cache refresh whenever
     * that helper is null.
     */
    public ScriptStoreSQLite scriptStore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jscript;
    }

    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.tv_bar_ok)
    public TextView tvBarOk;
    @BindView(R.id.ll_js_rv_bg)
    public LinearLayout llytRvBg;
    @BindView(R.id.tv_js_auto_update)
    public TextView tvJSAutoUpdate;
    @BindView(R.id.switch_javascript)
    public SwitchButton switchJavascript;
    @BindView(R.id.rv_javascripts)
    public RecyclerView rvList;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    /**
     * A single handler serves every listed id, and the switch picks the action from the clicked
     * view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_bar_ok, R.id.ll_script_install, 2131362426})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case 2131362426:
                // The picker shows three entries whose index (0, 1 or 2) becomes the stored
                // js_auto_update value, the same mapping initView uses to choose the label. The
                // night_mode flag is passed as the third builder argument.
                SelectionDialog.Builder<String> builder = new SelectionDialog.Builder<>(context,
                        "脚本自动更新",
                        AppPreferences.isFeatureEnabled("night_mode")
                );
                builder.items.add("仅WiFi");
                builder.items.add("WiFi和流量");
                builder.items.add("关闭");
                builder.cancelable = true;
                builder.listener = new SelectionDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onItemClick(SelectionDialog dialog, View view, int which) {
                        switch (which)
                        {
                            case 0:
                                tvJSAutoUpdate.setText("仅WiFi");
                                AppPreferences.put("js_auto_update", 0);
                                break;
                            case 1:
                                tvJSAutoUpdate.setText("WiFi和流量");
                                AppPreferences.put("js_auto_update", 1);
                                break;
                            case 2:
                                tvJSAutoUpdate.setText("关闭");
                                AppPreferences.put("js_auto_update", 2);
                                break;
                        }
                        // The dialog closes after any pick, and an index outside 0 to 2 changes
                        // neither the label nor the preference.
                        dialog.dismiss();
                    }
                };
                builder.create().show();
                break;
            case R.id.llyt_add_js:
                // With no installed scripts only a toast is shown. An auto update that is already
                // running also blocks a manual one, so two update tasks never start from this
                // screen.
                if (scriptAdapter != null && scriptAdapter.getItemCount() == 0) {
                    new ToastHelper("未安装脚本").toast.show();
                } else if (BrowserApp.staticConstant.isJsAutoUpdating()) {
                    new ToastHelper("脚本正自动更新中").toast.show();
                } else {
                    new ScriptUpdateTask(context,
                            null,
                            new ScriptUpdateTask.Listener()
                            {
                                @Override
                                public void onFinish(JsUpdateParcel updateParcel) {
                                    //脚本更新时间更新
                                    AppPreferences.put("javascript_timestamp", System.currentTimeMillis());
                                    if (updateParcel.getUpdateSuccessCount() > 0) {
                                        new ToastHelper(updateParcel.getUpdateSuccessCount() + " 个脚本已更新").toast.show();
                                        // The reload is skipped once the activity is finishing,
                                        // because the task can report back after the screen has
                                        // been closed.
                                        if (!isFinishing())
                                            loadScripts();
                                    } else {
                                        // A success count of zero, for example when every script
                                        // is already current, ends with this toast and no reload.
                                        new ToastHelper("脚本已是最新版").toast.show();
                                    }
                                }


                                @Override
                                public void onPre() {
                                    new ToastHelper("脚本开始后台更新...").toast.show();
                                }
                            }
                    ).execute();
                }
                break;
            case R.id.tv_bar_ok:
                String[] items = new String[]{
                        "※ 油猴脚本仓库",
                        "※ Via 脚本仓库",
                        "※ 手动新建脚本"
                };

                BaseAlertDialog buiderd = new BaseAlertDialog(context);
                buiderd.setItems(items, new BaseAlertDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        switch (position)
                        {
                            case 0:
                                // The load request goes onto the default EventBus first, and then
                                // the main screen is opened so it can show the requested page.
                                EventBus.getDefault().post(new LoadUrlEvent("https://greasyfork.org/zh-CN/scripts", false, true));
                                IntentLauncher.openMainClearTop(context);
                                break;
                            case 1:
                                EventBus.getDefault().post(new LoadUrlEvent("http://via-app.cn/", false, true));
                                IntentLauncher.openMainClearTop(context);
                                break;
                            case 2:
                                // Every text field is empty and the last argument is "*", which
                                // opens the editor for a new script.
                                IntentLauncher.openJsEditor(context, "", "", "", "", "*");
                                break;
                        }
                    }
                });
                buiderd.persistent = true;
                buiderd.show();
                break;
        }
    }
    @Override
    public IPresenter createPresenter() {
        // This screen keeps no presenter and uses the activity's own methods.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(context, ContextCompat.getColor(context, R.color.white));

        tvBarTitle.setText("脚本");

        tvBarOk.setVisibility(View.VISIBLE);
        tvBarOk.setText("添加");

        // The switch starts from the java preference, and the click listener saves the state the
        // switch has after the tap toggled it.
        switchJavascript.setChecked(AppPreferences.isFeatureEnabled("java"));
        switchJavascript.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                AppPreferences.put("java", ((SwitchButton) v).isChecked());
            }
        });

        // The default of 2 makes a fresh install show the same label as choosing the third picker
        // entry. A stored value outside 0 to 2 leaves the label as the layout set it.
        int autoPref = AppPreferences.getInt("js_auto_update", 2);
        switch (autoPref)
        {
            case 0:
                tvJSAutoUpdate.setText("仅WiFi");
                break;
            case 1:
                tvJSAutoUpdate.setText("WiFi和流量");
                break;
            case 2:
                tvJSAutoUpdate.setText("关闭");
                break;
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);

        rvList.setLayoutManager(manager);

        // The adapter must be attached before loadScripts, because the load callback fills
        // scriptAdapter.scripts.
        scriptAdapter = new ScriptAdapter(context);
        rvList.setAdapter(scriptAdapter);

        // The load is asynchronous, so the list fills later in the callback and not before
        // initView returns.
        loadScripts();

        scriptStore = new ScriptStoreSQLite(context);
        scriptStore.open();
    }

    public final void loadScripts() {
        FindMultiCallback<ScriptData> callback = new FindMultiCallback<ScriptData>()
        {
            @Override
            public void onFinish(List<ScriptData> listScript) {
                // A null or empty result only hides the list container. The adapter keeps whatever
                // rows it held before, so hiding is what makes them disappear.
                if (listScript != null && !listScript.isEmpty()) {
                    // Clearing before adding replaces the whole list, so reloads never stack
                    // duplicate rows.
                    scriptAdapter.scripts.clear();
                    scriptAdapter.scripts.addAll(listScript);
                    scriptAdapter.notifyDataSetChanged();
                    llytRvBg.setVisibility(View.VISIBLE);
                } else {
                    llytRvBg.setVisibility(View.GONE);
                }
            }
        };
        LitePal.findAllAsync(ScriptData.class).listen(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value -1 is Activity.RESULT_OK, so only a child activity that finished successfully
        // triggers a reload.
        if (resultCode == -1) {
            loadScripts();
        }
    }

    public class ScriptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback
    {
        /**
         * loadScripts replaces the contents of this list as a whole, and the positions captured by
         * the row listeners index into it.
         */
        public List<ScriptData> scripts = new ArrayList<>();

        public ScriptAdapter(Activity context) {

        }
        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return scripts == null ? 0 : scripts.size();
        }
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
            final ScriptData script = scripts.get(pos);
            final ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.tvName.setText(script.getName());
            // The description line is built like this: version "1.2" with description "Ad block"
            // gives "( 1.2 )  Ad block". No version and no description gives "版本未知", and a
            // description without a version is shown as it is.
            if (!TextUtils.isEmpty(script.getVersion())) {
                viewHolder.tvDesc.setText(new StringBuilder("( ").append(script.getVersion()).append(" )  ").append(script.getDescription()).toString());
            } else if (TextUtils.isEmpty(script.getDescription())) {
                viewHolder.tvDesc.setText("版本未知");
            } else {
                viewHolder.tvDesc.setText(script.getDescription());
            }

            // The checked state is set directly, and the click listener below runs only on a user
            // tap, so binding a row writes nothing.
            viewHolder.switchEnable.setChecked(script.isEnable());
            viewHolder.switchEnable.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    final boolean enable;
                    // In the store a script is identified by its name and namespace together.
                    final ScriptKey key = new ScriptKey(script.getName(), script.getNameSpace());

                    // This reads the state after the tap toggled the switch. The database write
                    // and refreshCache run only when dbHelper exists, while BrowserDataStore is
                    // updated in both cases.
                    if (((SwitchButton) v).isChecked()) {
                        enable = true;
                        ScriptStoreSQLite.DbHelper dbHelper = scriptStore.dbHelper;
                        if (dbHelper != null) {
                            dbHelper.updateEnabled(key, true);
                            scriptStore.refreshCache();
                        }
                    } else {
                        enable = false;
                        ScriptStoreSQLite.DbHelper dbHelper = scriptStore.dbHelper;
                        if (dbHelper != null) {
                            dbHelper.updateEnabled(key, false);
                            scriptStore.refreshCache();
                        }
                    }

                    BrowserDataStore.setScriptEnabled(script, enable);
                }
            });

            // A long press acts like a tap and opens the item menu
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v) {
                    holder.itemView.performClick();
                    // Returning true consumes the long press after the tap action has run.
                    return true;
                }
            });

            // Each bind replaces the click listener with one tied to this row's position and
            // script, so a recycled row view does not keep an older script.
            holder.itemView.setOnClickListener(new ScriptItemClickListener(this, pos, script));
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = ViewInflater.inflate(parent, R.layout.item_js_list, parent, false);
            // The ViewHolder constructor fills the row's fields, so the holder can be used right
            // after this returns.
            return new ViewHolder(itemView);
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.switch_js_enable)
        public SwitchButton switchEnable;
        @BindView(R.id.tv_js_desc)
        public TextView tvDesc;
        @BindView(R.id.tv_js_name)
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills switchEnable, tvDesc and tvName through the generated binding
            // class, which throws if the inflated row lacks one of those views. The returned
            // Unbinder is not stored.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Built per row in onBindViewHolder, and it carries the adapter, position and script that the
     * popup action needs.
     */
    public class ScriptItemClickListener implements View.OnClickListener
    {
        public final ScriptAdapter adapter;
        public final int position;
        public final ScriptData data;

        @Override
        public void onClick(View v) {
            // A new menu holder is made on each tap and wraps this listener, so the popup action
            // can reach the row data and the activity.
            ScriptItemMenuHolder menuHolder = new ScriptItemMenuHolder(this);
            ContextMenuPopup popup = new ContextMenuPopup(context, v);
            // The three entries are update, edit and delete, and their order gives the index that
            // PopupMenuAction receives.
            popup.setItems("更新", "编辑", "删除");
            popup.setOnItemClickListener(new PopupMenuAction(menuHolder, data, position));
            // The popup is anchored to the tapped row view at touchPoint.
            PopupMenus.showPopup(true, popup, v, touchPoint, null);
        }
        public ScriptItemClickListener(ScriptAdapter adapter, int position, ScriptData data) {

            this.adapter = adapter;
            this.position = position;
            this.data = data;
        }
    }
    /**
     * Lets the popup action reach both the clicked row's listener and the enclosing activity.
     */
    public class ScriptItemMenuHolder implements PopupMenus.BookmarkTagListener
    {
        public final ScriptItemClickListener clickListener;
        public final JavaScriptActivity activity = JavaScriptActivity.this;

        public ScriptItemMenuHolder(ScriptItemClickListener listener) {
            this.clickListener = listener;
        }
    }

    public static final int DEFAULT_INDEX = 0;
    @Override
    public void onResume() {
        super.onResume();
        // The null check skips opening when no store has been created yet.
        if (scriptStore != null) {
            scriptStore.open();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (scriptStore != null) {
            // Together with onResume, this keeps the store open only while the screen is in the
            // foreground.
            scriptStore.close();
        }
    }
}
