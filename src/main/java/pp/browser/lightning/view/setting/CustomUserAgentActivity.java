/*
 * Shows the stored custom user agents as a vertical list, read from the UAData table through an
 * asynchronous LitePal query at start-up and again whenever a screen returns RESULT_OK. Tapping a
 * row does one of two things, chosen by the launching intent's "key_boolean". It either hands the
 * row's name and value back to the caller, or it writes them as the browser's user agent into
 * AppPreferences and posts a RefreshWebEvent. In both cases the screen then closes. A long press
 * opens an edit/delete popup for the row, and the row whose name matches the saved "userAgentName"
 * shows a tick.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.UaDeleteListener;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.UAData;
import pp.browser.lightning.data.event.RefreshWebEvent;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 *  自定义UA的Activity
 * */
public class CustomUserAgentActivity extends BaseActivity {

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
     * True when the caller wants the tapped agent returned as a result rather than applied. It is
     * read once in initView and is false if the extra is absent.
     */
    public boolean returnResult;

    public UserAgentAdapter adapter;
    public static final int defaultPosition = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_useragent;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstance) {
        StatusBarUtils.setStatusBarColor(hostActivity, ContextCompat.getColor(hostActivity,R.color.white));
        //是否需要把选中的UA作为结果返回
        returnResult = getIntent().getBooleanExtra("key_boolean", false);

		// The shared title bar is reused here: its OK button is made visible and relabelled as the
		// add action, which onViewClicked handles.
		tvBarTitle.setText("自定义UA");
		tvBarOk.setVisibility(View.VISIBLE);
		tvBarOk.setText("添加");

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        // The adapter starts with an empty list, so no rows show until the query's callback runs.
        adapter = new UserAgentAdapter(hostActivity);
        rvList.setAdapter(adapter);
        //查询数据库
        UserAgentListCallback loader = new UserAgentListCallback(this);
        // findAllAsync runs the query off the main thread and passes the rows to the loader, which
        // is given this activity.
        LitePal.findAllAsync(UAData.class).listen(loader);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, so a cancelled child screen leaves the list as it was.
        // Each reload uses a new callback.
        if (resultCode == Activity.RESULT_OK) {
            //重新查询数据库
            UserAgentListCallback loader = new UserAgentListCallback(this);
            LitePal.findAllAsync(UAData.class).listen(loader);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvBarOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBarOk:
                // Opens the user-agent editor with an empty name and value. A RESULT_OK arriving
                // in onActivityResult reloads the list.
                IntentLauncher.openCustomUaEditor(hostActivity, true, true,"","");
                break;
        }
    }

    /**
     * Adapter over the UAData rows. It compares each row against a selected name that is captured
     * once, when the adapter is built.
     */
    public class UserAgentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {

        public List<UAData> items = new ArrayList<>();
        public String selectedName = "";

        public UserAgentAdapter(@NonNull Activity activity) {
            // Read only here, so a later change to "userAgentName" shows up only when a new
            // adapter is created.
            selectedName = AppPreferences.getString("userAgentName");
        }

        @Override
        public int getItemCount() {
            // Returns 0 instead of throwing if items has been set to null.
            return items != null ? items.size() : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = ViewInflater.inflate(parent, R.layout.listitem_ua, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {
            final UAData uaData = items.get(position);

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(uaData.getName());
            viewHolder.tvValue.setText(uaData.getValue());
            // Rows are matched on name, not value. For example, if the saved name is "Chrome",
            // every row named "Chrome" shows the tick. INVISIBLE keeps the icon's space, so text
            // does not shift between rows.
            boolean selected = uaData.getName().equals(selectedName);
            viewHolder.ivUA.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In result mode the name goes under "key_string" and the value under
                    // "key_string_1", and preferences are not touched.
                    if (returnResult) {
                        Intent intent = new Intent();
                        intent.putExtra("key_string", uaData.getName());
                        intent.putExtra("key_string_1", uaData.getValue());
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        //修改UA
                        AppPreferences.putPreference("agentchoose", 4);
                        // All three preferences are written before the event is posted, so
                        // anything reading them on RefreshWebEvent finds the new name and value.
                        AppPreferences.putPreference("userAgentName", uaData.getName());
                        AppPreferences.putPreference("userAgentValue", uaData.getValue());
                        //再这里发送事件
                        EventBus.getDefault().post(new RefreshWebEvent());
                    }

                    // Both branches close the screen after a tap.
                    finish();
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BaseActivity activity = hostActivity;
                    // This is evaluated at press time against the adapter's selectedName and
                    // passed to UaDeleteListener together with the row and its bound position.
                    boolean isSelectedItem = uaData.getName().equals(UserAgentAdapter.this.selectedName);

                    PopupMenus.LinkTagListener linkTagListener = new PopupMenus.LinkTagListener() {
                    };
                    ContextMenuPopup popup = new ContextMenuPopup(activity,v);
                    popup.setItems("编辑","删除");
                    popup.setOnItemClickListener(new UaDeleteListener(activity, uaData, isSelectedItem, linkTagListener, position));
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    PopupMenus.showPopup(true,popup,v, touchPoint, null);
                    return true;
                }
            });
        }
    }


    /**
     * Row holder. Its constructor fills tvName, tvValue and ivUA from the row view, and
     * onBindViewHolder relies on all three being set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvValue)
        public TextView tvValue;
        @BindView(R.id.ivUA)
        public ImageView ivUA;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }


}
