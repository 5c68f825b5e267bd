package pp.browser.lightning.view.setting;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;
import com.kyleduo.switchbutton.SwitchButton;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import pp.browser.lightning.adapter.ReadingSupportAdapter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * 阅读设置：自动阅览、启动时进入的阅览，以及用过阅览模式的网站列表
 */
public class SettingReadingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tvBarTitle)
    public TextView tvBarTitle;
    @BindView(R.id.switch_go_reading_auto)
    public SwitchButton switchGoReadingAuto;
    @BindView(R.id.switch_go_reading_when_start)
    public SwitchButton switchGoReadingWhenStart;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Code of the reading opened at start, "" when none; the same value as
     * "go_reading_code_when_start".
     */
    public String readingCode = "";
    public ReadingSupportAdapter readingAdapter;
    /**
     * Owner and touch point of the row delete menu. menuItems is the activity's touchPoint, which
     * each touch down moves.
     */
    public Activity menuContext;
    public Point menuItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_reading;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        tvBarTitle.setText("阅读设置");
        menuContext = activity;
        menuItems = touchPoint;

        // 自动进入阅览模式
        switchGoReadingAuto.setChecked(AppPreferences.isFeatureEnabled("go_reading_code_auto"));
        switchGoReadingAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.putPreference("go_reading_code_auto", ((SwitchButton) v).isChecked());
            }
        });

        // 启动App直接进入阅览。The code itself is picked in the list below; the switch only clears
        // it, and turning it on needs a picked code.
        readingCode = AppPreferences.getString("go_reading_code_when_start");
        switchGoReadingWhenStart.setChecked(!TextUtils.isEmpty(readingCode));
        switchGoReadingWhenStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchGoReadingWhenStart.isChecked()) {
                    switchGoReadingWhenStart.setChecked(false);
                    new ToastHelper("请在下方列表中选择启动时进入的阅览").toast.show();
                } else {
                    readingCode = "";
                    AppPreferences.putPreference("go_reading_code_when_start", "");
                    readingAdapter.selectedCode = "";
                    readingAdapter.notifyDataSetChanged();
                }
            }
        });

        // The list holds the sites whose reading mode has been used; a long press turns it off
        // again through ReadingDeleteListener.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        readingAdapter = new ReadingSupportAdapter(activity, readingCode, new ReadingAdapterListener(this));
        for (WebReadingData data : BrowserDataStore.findAllWebReading()) {
            if (data.isReadingModeWatched()) {
                readingAdapter.readings.add(data);
            }
        }
        rvList.setAdapter(readingAdapter);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The adapter's listener. ReadingSupportAdapter reads the activity as activity and
     * ReadingDeleteListener as settingActivity; both are this activity.
     */
    public static class ReadingAdapterListener implements ReadingSupportAdapter.ReadingListener {
        public final SettingReadingActivity activity;
        public final SettingReadingActivity settingActivity;

        public ReadingAdapterListener(SettingReadingActivity activity) {
            this.activity = activity;
            settingActivity = activity;
        }
    }
}
