/*
 * Shows saved search engines in a vertical list, lets the user pick one as the custom engine, and
 * opens an editor from the add button. initView and onActivityResult both start an asynchronous
 * LitePal query for every EngineData row and pass the result to EngineListCallback, while the
 * adapter starts with an empty list. Tapping a row writes its name and value to AppPreferences and
 * finishes with RESULT_OK; a long press opens an edit/delete popup for that row.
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

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.EngineMenuClickListener;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.ViewInflater;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.EngineData;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class CustomEngineActivity extends BaseActivity{
    public static final int DEFAULT_POSITION = 0;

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

    public EngineAdapter adapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        tvBarTitle.setText("自定义引擎");
        tvBarOk.setVisibility(View.VISIBLE);
        tvBarOk.setText("添加");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new EngineAdapter(activity);
        rvList.setAdapter(adapter);
        EngineListCallback engineListCallback = new EngineListCallback(this);
        // The query runs off the main thread, so the list stays empty until the callback acts on
        // the rows.
        LitePal.findAllAsync(EngineData.class).listen(engineListCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reruns the same query as initView; any other result leaves the
        // list as it is.
        if (resultCode == RESULT_OK) {
            EngineListCallback engineListCallback = new EngineListCallback(this);
            LitePal.findAllAsync(EngineData.class).listen(engineListCallback);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must hold every id bound on this class, because the binding throws on a
        // missing view.
        return R.layout.a_custom_ua;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ivBack, R.id.tvBarOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBarOk:
                // Launches the editor with empty text arguments; the list reloads only if a
                // RESULT_OK result later reaches onActivityResult.
                IntentLauncher.openCustomUaEditor(activity, true, false, "", "");
                break;
            default:
                break;
        }

    }

    /**
     * The adapter has no method that fills engines, so rows appear only after other code sets that
     * public list.
     */
    public class EngineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback{
        public List<EngineData> engines;
        public String selectedName;
        public boolean customMode;

        public EngineAdapter(Activity activity){
            engines = new ArrayList<>();
            // selectedName and customMode are read once here and never re-read in
            // onBindViewHolder, so the check mark reflects preferences as they stood when the
            // adapter was built.
            selectedName = AppPreferences.getString("customEngineName");
            // The check mark can appear only while the custom engine (index 9) is selected.
            customMode = AppPreferences.getSearchEngine()==9;
        }

        @Override
        public int getItemCount() {
            // Counts zero if the public engines field has been set to null.
            return engines == null ? 0 : engines.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EngineData engineData = engines.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(engineData.getName());
            viewHolder.tvValue.setText(engineData.getValue());
            // Example: with customMode true and selectedName equal to this row's name the check
            // shows; otherwise INVISIBLE keeps its space so rows stay aligned, and a null
            // selectedName never matches.
            viewHolder.ivUA.setVisibility(customMode&&engineData.getName().equals(selectedName)?View.VISIBLE:View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both keys are overwritten together so they always describe the same row; the
                    // empty Intent only carries RESULT_OK back to whoever started this screen.
                    AppPreferences.putString("customEngineName", engineData.getName());
                    AppPreferences.putString("customEngineValue",engineData.getValue());
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenus.GalleryTagListener editListener = new PopupMenus.GalleryTagListener() {};
                    ContextMenuPopup popup = new ContextMenuPopup(activity, v);
                    popup.setItems("编辑", "删除");
                    // The listener is told whether this row is the selected engine and receives
                    // the position captured at bind time.
                    popup.setOnItemClickListener(new EngineMenuClickListener(activity, engineData, engineData.getName().equals(selectedName), editListener, position));
                    PopupMenus.showPopup(true, popup, v, touchPoint, null);
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = ViewInflater.inflate(parent, R.layout.i_custom_ua, parent, false);
            return new ViewHolder(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvValue)
        public TextView tvValue;
        @BindView(R.id.ivUA)
        public ImageView ivUA;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields through CustomEngineActivity$ViewHolder_ViewBinding, so
            // i_custom_ua must contain tvName, tvValue and ivUA.
            ButterKnife.bind(this, itemView);
        }
    }
}
