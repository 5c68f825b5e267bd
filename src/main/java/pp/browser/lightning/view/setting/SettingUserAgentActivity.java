/*
 * Lets the user pick a browser user agent from four preset strings or a custom one, in two modes
 * set by the "key_boolean" extra. In global mode a preset click saves its index (0 to 3) under
 * "agentchoose" and clears the saved custom name and value. It then redraws the ticks and posts
 * RefreshWebEvent on the default EventBus. In custom mode nothing is saved: the chosen name and
 * agent string go back to the caller as the "key_string" and "key_string_1" result extras, and the
 * screen closes. refreshUaSelection runs from onResume and picks the tick from the preference or,
 * in custom mode, from the name the caller passed in.
 */
package pp.browser.lightning.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import org.greenrobot.eventbus.EventBus;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.event.RefreshWebEvent;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingUserAgentActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.iv_ua_android)
    public ImageView ivUaAndroid;
    @BindView(R.id.tv_android_value)
    public TextView tvAndroidValue;
    @BindView(R.id.iv_ua_pc)
    public ImageView ivUaPc;
    @BindView(R.id.tv_pc_value)
    public TextView tvPCValue;
    @BindView(R.id.iv_ua_iphone)
    public ImageView ivUaIphone;
    @BindView(R.id.tv_iphone_value)
    public TextView tvIphoneValue;
    @BindView(R.id.iv_ua_ipad)
    public ImageView ivUaIpad;
    @BindView(R.id.tv_ipad_value)
    public TextView tvIpadValue;
    @BindView(R.id.iv_ua_custom)
    public ImageView ivUaCustom;
    @BindView(R.id.tv_ua_custom)
    public TextView tvUaCustom;
    @BindView(R.id.llyt_ua_custom)
    public LinearLayout llytUaCustom;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;

    /**
     * Set once in initView from the launching intent. It decides whether clicks save preferences
     * or return a result.
     */
    public boolean isCustom = false;
    /**
     * Name and agent string of the current choice in custom mode. They start empty and are
     * replaced from the intent, a row click or a returned result.
     */
    public String uaName = "";
    public String uaValue = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_user_agent;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.white));

        // A missing extra means global mode, since the default is false.
        isCustom = getIntent().getBooleanExtra("key_boolean", false);
        if (isCustom) {
            tvBarTitle.setText("独立UA");
            // The caller's current custom selection. refreshUaSelection matches this name against
            // the four preset names to choose the tick.
            uaName = getIntent().getStringExtra("key_string");
            uaValue = getIntent().getStringExtra("key_string_1");
        } else {
            tvBarTitle.setText("浏览器标识(UA)");
        }

        // Each row shows the exact string that choosing it returns in custom mode. The same
        // literals are repeated in onViewClicked, so both places must change together.
        tvAndroidValue.setText("Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36");
        tvPCValue.setText("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");
        tvIphoneValue.setText("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1");
        tvIpadValue.setText("Mozilla/5.0 (iPad; CPU OS 11_0 like Mac OS X) AppleWebKit/604.1.34 (KHTML, like Gecko) Version/11.0 Mobile/15A5341f Safari/604.1");

    }

    /**
     * Receives the answer from the custom agent screen. The request code is not checked, so any OK
     * result passes its "key_string" and "key_string_1" extras straight on as this screen's own
     * result and closes it, in both modes. A non-OK result leaves this screen open, and onResume
     * then redraws the ticks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            uaName = data.getStringExtra("key_string");
            uaValue = data.getStringExtra("key_string_1");
            Intent intent = new Intent();
            intent.putExtra("key_string", uaName);
            intent.putExtra("key_string_1", uaValue);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    // In custom mode the chosen agent is returned to the caller instead of being saved
    @OnClick({R.id.iv_back, R.id.llyt_ua_android, R.id.llyt_ua_pc, R.id.llyt_ua_iphone, R.id.llyt_ua_ipad, R.id.llyt_ua_custom})
    public void onViewClicked(View view) {
        // Each preset case has the same shape. For example, the iPhone row in global mode stores 2
        // and clears the custom strings, so refreshUaSelection later reads index 2. In custom mode
        // the same row returns the name "iPhone" with its agent string and finishes.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llyt_ua_android:
                if (isCustom) {
                    uaName = "Android";
                    uaValue = "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36";
                    Intent intent = new Intent();
                    intent.putExtra("key_string", uaName);
                    intent.putExtra("key_string_1", uaValue);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Emptying the saved custom name and value drops any earlier custom agent,
                    // leaving only the preset index.
                    AppPreferences.putInt("agentchoose", 0);
                    AppPreferences.putString("userAgentName", "");
                    AppPreferences.putString("userAgentValue", "");
                    refreshUaSelection();
                    // Posted after the preference writes, so a subscriber that reads these
                    // preferences finds the new values.
                    EventBus.getDefault().post(new RefreshWebEvent());
                }
                break;
            case R.id.llyt_ua_pc:
                if (isCustom) {
                    uaName = "电脑";
                    uaValue = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36";
                    Intent intent = new Intent();
                    intent.putExtra("key_string", uaName);
                    intent.putExtra("key_string_1", uaValue);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppPreferences.putInt("agentchoose", 1);
                    AppPreferences.putString("userAgentName", "");
                    AppPreferences.putString("userAgentValue", "");
                    refreshUaSelection();
                    EventBus.getDefault().post(new RefreshWebEvent());
                }
                break;
            case R.id.llyt_ua_iphone:
                if (isCustom) {
                    uaName = "iPhone";
                    uaValue = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1";
                    Intent intent = new Intent();
                    intent.putExtra("key_string", uaName);
                    intent.putExtra("key_string_1", uaValue);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppPreferences.putInt("agentchoose", 2);
                    AppPreferences.putString("userAgentName", "");
                    AppPreferences.putString("userAgentValue", "");
                    refreshUaSelection();
                    EventBus.getDefault().post(new RefreshWebEvent());
                }
                break;
            case R.id.llyt_ua_ipad:
                if (isCustom) {
                    uaName = "iPad";
                    uaValue = "Mozilla/5.0 (iPad; CPU OS 11_0 like Mac OS X) AppleWebKit/604.1.34 (KHTML, like Gecko) Version/11.0 Mobile/15A5341f Safari/604.1";
                    Intent intent = new Intent();
                    intent.putExtra("key_string", uaName);
                    intent.putExtra("key_string_1", uaValue);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppPreferences.putInt("agentchoose", 3);
                    AppPreferences.putString("userAgentName", "");
                    AppPreferences.putString("userAgentValue", "");
                    refreshUaSelection();
                    EventBus.getDefault().post(new RefreshWebEvent());
                }
                break;
            case R.id.llyt_ua_custom:
                // The custom row opens CustomUserAgentActivity in both modes and passes the
                // current mode along. Its answer comes back through onActivityResult under request
                // code 70.
                Intent intent = new Intent(mActivity, CustomUserAgentActivity.class);
                intent.putExtra("key_boolean", isCustom);
                mActivity.startActivityForResult(intent, 70);
                break;
        }

    }

    /**
     * Picks one index from 0 to 4 and shows the matching tick. In custom mode the index comes from
     * uaName, and any name other than the four preset names maps to 4; otherwise it is read from
     * "agentchoose". Cases 0 to 3 break to the final lines that hide the custom tick and label,
     * while 4 returns after showing them. For example, uaName "iPad" gives 3, shows only the iPad
     * tick and hides the custom row.
     */
    public final void refreshUaSelection() {
        int uaChoose;
        if (isCustom) {
            switch (uaName) {
                case "Android":
                    uaChoose = 0;
                    break;
                case "电脑":
                    uaChoose = 1;
                    break;
                case "iPhone":
                    uaChoose = 2;
                    break;
                case "iPad":
                    uaChoose = 3;
                    break;
                default:
                    uaChoose = 4;
                    break;
            }
        } else {
            uaChoose = AppPreferences.getInt("agentchoose");
        }

        switch (uaChoose) {
            case 0:
                ivUaAndroid.setVisibility(View.VISIBLE);
                ivUaPc.setVisibility(View.GONE);
                ivUaIphone.setVisibility(View.GONE);
                ivUaIpad.setVisibility(View.GONE);
                break;
            case 1:
                ivUaAndroid.setVisibility(View.GONE);
                ivUaPc.setVisibility(View.VISIBLE);
                ivUaIphone.setVisibility(View.GONE);
                ivUaIpad.setVisibility(View.GONE);
                break;
            case 2:
                ivUaAndroid.setVisibility(View.GONE);
                ivUaPc.setVisibility(View.GONE);
                ivUaIphone.setVisibility(View.VISIBLE);
                ivUaIpad.setVisibility(View.GONE);
                break;
            case 3:
                ivUaAndroid.setVisibility(View.GONE);
                ivUaPc.setVisibility(View.GONE);
                ivUaIphone.setVisibility(View.GONE);
                ivUaIpad.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivUaAndroid.setVisibility(View.GONE);
                ivUaPc.setVisibility(View.GONE);
                ivUaIphone.setVisibility(View.GONE);
                ivUaIpad.setVisibility(View.GONE);
                ivUaCustom.setVisibility(View.VISIBLE);
                tvUaCustom.setVisibility(View.VISIBLE);
                // The custom label shows the passed-in name in custom mode, or the saved
                // "userAgentName" otherwise.
                tvUaCustom.setText(isCustom ? uaName : AppPreferences.getString("userAgentName"));
                return;
            default:
                // Unknown choice: leave the icons untouched
                return;
        }
        ivUaCustom.setVisibility(View.GONE);
        tvUaCustom.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume, so the ticks are right when the screen first appears and after
        // returning from the custom agent screen without a result.
        refreshUaSelection();
    }
}
