/*
 * Lets the user add or change one ad-rule address, stored in the value column of AdRulesData
 * through LitePal. initView reads "key_boolean" to decide between adding and editing, and for an
 * edit fills the text box from "key_string". On confirm the text must be non-empty and pass isUrl.
 * A new address is inserted only if no row already has it, while an edit rewrites the rows holding
 * the old address. Both paths reset "adb_timestamp" to 0, set RESULT_OK and close the screen.
 */
package pp.browser.lightning.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import org.litepal.LitePal;
import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.UrlUtilsKt;
import app.browser.lightning.ValuesBuilder;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.AdRulesData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 *  编辑自定义广告规则的Activity
 * */
public class EditCustomAdRulesActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvOk)
    public TextView tvOk;
    @BindView(R.id.etValue)
    public EditText etValue;


    /**
     * The address being edited. The update uses it to find which rows to rewrite.
     */
    public String originalValue;
    /**
     * Defaults to true, so a launch without the extra is treated as adding a rule.
     */
    public boolean isNewRule;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_custom_ad_rules;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstance) {
        StatusBarUtils.setStatusBarColor(hostActivity, ContextCompat.getColor(hostActivity,R.color.white));
        //获取传递的变量
        isNewRule = getIntent().getBooleanExtra("key_boolean", true);
        if (!isNewRule) {
            originalValue = getIntent().getStringExtra("key_string");
            //设置获取到的值
            etValue.setText(originalValue);
            // Places the cursor after the pre-filled text.
            etValue.setSelection(originalValue.length());
        }
        //获取焦点
        etValue.requestFocus();
        showSoftKeyboard();
    }


    @OnClick({R.id.ivBack, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                String value = etValue.getText().toString();
                // Empty input is checked before the URL test, so each failure gets its own
                // message. Either way nothing is written and the screen stays open.
                if (TextUtils.isEmpty(value)) {
                    new ToastHelper("请填写完整").toast.show();
                    return;
                } else if (!UrlUtilsKt.isUrl(value)) {
                    new ToastHelper("请填写正确的网址").toast.show();
                    return;
                }
                if (isNewRule) {
                    //新规则
                    CountCallback countCallback = new CountCallback() {
                        @Override
                        public void onFinish(int i) {
                            // i counts rows with exactly this value. Any count of 1 or more shows
                            // the duplicate message and leaves the screen open without saving.
                            if (i >= 1) {
                                new ToastHelper("已存在此规则地址").toast.show();
                            } else {
                                //重置规则的时间戳
                                AppPreferences.putPreference("adb_timestamp",0L);
                                //没有的话就添加
                                AdRulesData data = new AdRulesData();
                                // The new row holds only the address. The intent carries no data,
                                // so the caller sees only the result code.
                                data.setValue(value);
                                data.save();
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }
                        }
                    };
                    //查询数据库中相同规则地址的行数
                    LitePal.where("value = ?",value).countAsync(AdRulesData.class).listen(countCallback);
                } else {
                    //旧规则，更新
                    UpdateOrDeleteCallback updateOrDeleteCallback = new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int i) {
                            //重置规则的时间戳
                            AppPreferences.putPreference("adb_timestamp",0L);
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }
                    };
                    // Every row whose value equals originalValue receives the new value; a value
                    // another rule already has is refused. The callback finishes with RESULT_OK
                    // whatever row count it gets.
                    if (!value.equals(originalValue) && LitePal.where("value = ?", value).count(AdRulesData.class) >= 1) {
                        new ToastHelper("已存在此规则地址").toast.show();
                        return;
                    }
                    // The update runs asynchronously, and the screen closes only in its callback,
                    // after the rows have been rewritten.
                    LitePal.updateAllAsync(AdRulesData.class,ValuesBuilder.of("value",value),"value = ? ",originalValue).listen(updateOrDeleteCallback);
                }

                break;
        }
    }
}
