/*
 * Lets the user pick the stored search engine index and keeps the check marks in step with it.
 * initView and every change call refreshEngineSelection, which reads the index back from
 * AppPreferences and shows the matching mark. Each built-in row's click calls changeSearchEngine
 * with a fixed index. The custom row instead opens CustomEngineActivity, and only an OK result
 * coming back through onActivityResult selects index 9.
 */
package pp.browser.lightning.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.event.SearchEngineChangeEvent;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * Search engine screen. The rows store the index that SearchEngineFactory maps to an engine:
 * 0 谷歌, 1 必应, 2 头条, 3 百度, 4 搜狗, 5 神马, 6 360, 7 知乎, 8 夸克, 9 自定义 (picked in
 * CustomEngineActivity). Every change posts SearchEngineChangeEvent.
 */
public class SettingSearchEngineActivity extends BaseActivity {

    /**
     * Request code of CustomEngineActivity; onActivityResult checks the same value.
     */
    public final static int customEngineRequestCode = 0;

    /*
     * 控件
     * */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.tv_bar_ok)
    public TextView tvBarOk;
    @BindView(R.id.iv_google)
    public ImageView ivGoogle;
    @BindView(R.id.rlyt_google)
    public RelativeLayout rlytGoogle;
    @BindView(R.id.iv_bing)
    public ImageView ivBing;
    @BindView(R.id.rlyt_bing)
    public RelativeLayout rlytBing;
    @BindView(R.id.iv_toutiao)
    public ImageView ivToutiao;
    @BindView(R.id.rlyt_toutiao)
    public RelativeLayout rlytToutiao;
    @BindView(R.id.iv_baidu)
    public ImageView ivBaidu;
    @BindView(R.id.rlyt_baidu)
    public RelativeLayout rlytBaidu;
    @BindView(R.id.iv_sogou)
    public ImageView ivSogou;
    @BindView(R.id.rlyt_sogou)
    public RelativeLayout rlytSogou;
    @BindView(R.id.iv_sm)
    public ImageView ivSm;
    @BindView(R.id.rlyt_sm)
    public RelativeLayout rlytSm;
    @BindView(R.id.iv_360)
    public ImageView iv360;
    @BindView(R.id.rlyt_360)
    public RelativeLayout rlyt360;
    @BindView(R.id.iv_zhihu)
    public ImageView ivZhihu;
    @BindView(R.id.rlyt_zhihu)
    public RelativeLayout rlytZhihu;
    @BindView(R.id.iv_quark)
    public ImageView ivQuark;
    @BindView(R.id.rlyt_quark)
    public RelativeLayout rlytQuark;
    @BindView(R.id.iv_custom)
    public ImageView ivCustom;
    @BindView(R.id.tv_custom)
    public TextView tvCustom;
    @BindView(R.id.llyt_custom)
    public LinearLayout llytCustom;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;

    /*
     * 初始化
     * */

    @Override
    public IPresenter createPresenter() {
        // The screen works on AppPreferences directly, with no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_search_engine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        tvBarTitle.setText("搜索引擎");
        // Choices are saved on each tap, so the bar's ok text is hidden.
        tvBarOk.setVisibility(View.GONE);
        refreshEngineSelection();
    }

    /*
     * 逻辑处理
     * */

    /**
     * Shows the check mark of the stored index, and the custom engine's name on the custom row.
     */
    public void refreshEngineSelection() {
        int searchEngine = AppPreferences.getSearchEngine();
        // A position in this array equals the stored index, so the order must match the values
        // passed in onViewClicked. For example, a stored 3 makes only ivBaidu visible, while a
        // value outside 0..9 matches no position and leaves every mark hidden.
        ImageView[] checks = {ivGoogle, ivBing, ivToutiao, ivBaidu, ivSogou, ivSm, iv360, ivZhihu, ivQuark, ivCustom};
        for (int i = 0; i < checks.length; i++) {
            // INVISIBLE rather than GONE keeps each mark's space, so the rows keep their layout
            // when the selection moves.
            checks[i].setVisibility(i == searchEngine ? View.VISIBLE : View.INVISIBLE);
        }
        String customName = AppPreferences.getString("customEngineName");
        // A null or empty stored name falls back to the default custom label from the string
        // resources.
        tvCustom.setText(TextUtils.isEmpty(customName) ? getString(R.string.search_engine_custom) : customName);
    }

    public void changeSearchEngine(int searchEngine) {
        // Saving comes first because refreshEngineSelection reads the index back from the
        // preferences, and anything that handles the event and reads the preference then sees the
        // new value too.
        AppPreferences.setSearchEngine(searchEngine);
        refreshEngineSelection();
        EventBus.getDefault().post(new SearchEngineChangeEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // CustomEngineActivity has already stored the picked engine's name and value.
        if (requestCode == customEngineRequestCode && resultCode == Activity.RESULT_OK) {
            // 9 is the last position in refreshEngineSelection's array, which is the custom row's
            // mark.
            changeSearchEngine(9);
        }
    }

    @OnClick({R.id.iv_back, R.id.rlyt_google, R.id.rlyt_bing, R.id.rlyt_toutiao, R.id.rlyt_baidu, R.id.rlyt_sogou, R.id.rlyt_sm, R.id.rlyt_360, R.id.rlyt_zhihu, R.id.rlyt_quark, R.id.llyt_custom})
    public void onViewClicked(View view) {
        // Only ids listed in the @OnClick annotation reach this switch, so a new row needs both an
        // id there and a case here.
        switch (view.getId()) {
            case R.id.iv_back:
                // 返回
                finish();
                break;
            // Each case passes the fixed index that the check-mark array uses for that row.
            case R.id.rlyt_google:
                changeSearchEngine(0);
                break;
            case R.id.rlyt_bing:
                changeSearchEngine(1);
                break;
            case R.id.rlyt_toutiao:
                changeSearchEngine(2);
                break;
            case R.id.rlyt_baidu:
                changeSearchEngine(3);
                break;
            case R.id.rlyt_sogou:
                changeSearchEngine(4);
                break;
            case R.id.rlyt_sm:
                changeSearchEngine(5);
                break;
            case R.id.rlyt_360:
                changeSearchEngine(6);
                break;
            case R.id.rlyt_zhihu:
                changeSearchEngine(7);
                break;
            case R.id.rlyt_quark:
                changeSearchEngine(8);
                break;
            case R.id.llyt_custom:
                // 自定义引擎：选中一条后回到这里
                startActivityForResult(new Intent(activity, CustomEngineActivity.class), customEngineRequestCode);
                break;
        }
    }
}
