/*
 * Adds or edits one named custom entry, either a user agent (UAData) or a search engine
 * (EngineData), in a mode chosen by intent extras. initView reads the mode flags and, when
 * editing, the old name and value, then fills the fields and opens the keyboard. onViewClicked
 * checks both fields and that the name is free, then saves a new row or updates the row matching
 * oldName through LitePal. It finishes with RESULT_OK from the write callback. When the edited
 * entry is the one stored as current in AppPreferences, the stored name and value are rewritten
 * too.
 */
package pp.browser.lightning.view.setting;

import android.content.ContentValues;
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
import pp.browser.lightning.common.view.BaseActivity;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.data.database.EngineData;
import pp.browser.lightning.data.database.UAData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class EditCustomUA_EngineActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_ok)
    public TextView tvOk;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_value)
    public EditText etValue;
    @BindView(R.id.tv_engine_msg)
    public TextView tvEngineMsg;

    /**
     * True for a new entry; false for editing the row whose name is oldName.
     */
    public boolean isAdding;
    /**
     * Filled only in edit mode; it is the update key and is used to tell whether the edited entry
     * is the current one in preferences.
     */
    public String oldName;
    public String oldValue;
    /**
     * When true, the screen works on UAData and the userAgentName/userAgentValue keys; when false,
     * on EngineData and the customEngineName/customEngineValue keys.
     */
    public boolean isUserAgent = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_custom_ua_engine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseActivity activity = mActivity;
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));

        // Both flags default to true, so an intent with no extras opens the screen to add a user
        // agent.
        isAdding = getIntent().getBooleanExtra("key_boolean", true);
        isUserAgent = getIntent().getBooleanExtra("key_boolean_1", true);
        if (!isAdding) {
            oldName = getIntent().getStringExtra("key_string");
            oldValue = getIntent().getStringExtra("key_string_1");
            etName.setText(oldName);
            // Puts the cursor after the existing name.
            etName.setSelection(oldName.length());
            etValue.setText(oldValue);
        }
        // The engine message is shown only for engines, and the value hint differs: plain text for
        // a user agent, a sample search URL template with a placeholder for an engine.
        if (isUserAgent) {
            tvEngineMsg.setVisibility(View.GONE);
            etValue.setHint("输入UA");
        } else {
            tvEngineMsg.setVisibility(View.VISIBLE);
            etValue.setHint("https://www.baidu.com/s?wd=%@");
        }
        etName.requestFocus();

        showSoftKeyboard();
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                String name = etName.getText().toString();
                String value = etValue.getText().toString();
                // If either field is empty, a toast shows and nothing is written. Whitespace-only
                // text counts as filled, because TextUtils.isEmpty checks only for null or zero
                // length.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                    new ToastHelper("请填写完整").toast.show();
                    return;
                }
                // Adding checks for a duplicate name. Saving and closing wait for the async
                // count, so nothing is written when a row with the same name exists.
                if (isAdding) {
                    if (isUserAgent) {
                        CountCallback callback = new CountCallback() {
                            @Override
                            public void onFinish(int count) {
                                // One or more rows with exactly this name means a duplicate; zero
                                // means the new row is saved and the screen closes.
                                if (count >= 1) {
                                    new ToastHelper("已存在同名UA").toast.show();
                                } else {
                                    UAData uaData = new UAData();
                                    uaData.setName(name);
                                    uaData.setValue(value);
                                    uaData.save();
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        };
                        LitePal.where("name = ?", name).countAsync(UAData.class).listen(callback);
                    } else {
                        CountCallback callback = new CountCallback() {
                            @Override
                            public void onFinish(int count) {
                                if (count >= 1) {
                                    new ToastHelper("已存在同名引擎").toast.show();
                                } else {
                                    EngineData engineData = new EngineData();
                                    engineData.setName(name);
                                    engineData.setValue(value);
                                    engineData.save();
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        };
                        LitePal.where("name = ?", name).countAsync(EngineData.class).listen(callback);
                    }
                } else {
                    // Edit mode rewrites the name and value of every row whose name equals
                    // oldName, using an async update.
                    if (isUserAgent) {
                        UpdateOrDeleteCallback callback = new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                //检查更改的是否为当前的UA
                                if (AppPreferences.getString("userAgentName").equals(oldName)) {
                                    //改动当前UA信息
                                    AppPreferences.putString("userAgentName", name);
                                    AppPreferences.putString("userAgentValue", value);
                                }
                                // The result is set and the screen closes from the callback
                                // whatever rowsAffected is, so an update that matched no rows
                                // still reports RESULT_OK.
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        };
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("name", name);
                        contentValues.put("value", value);
                        // Renaming to a name already in use is refused, while keeping the same
                        // name skips the check so a value-only edit never collides with the row
                        // itself. For example, renaming A to B while a row B exists gives a count
                        // of 1, so a toast shows and no update runs. This count runs
                        // synchronously, unlike the count in add mode.
                        if (!name.equals(oldName) && LitePal.where("name = ?", name).count(UAData.class) >= 1) {
                            new ToastHelper("已存在同名UA").toast.show();
                            return;
                        }
                        LitePal.updateAllAsync(UAData.class, contentValues, "name = ? ", oldName).listen(callback);
                    } else {
                        UpdateOrDeleteCallback callback = new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                //检查更改的是否为当前的引擎
                                if (AppPreferences.getString("customEngineName").equals(oldName)) {
                                    //改动当前引擎信息
                                    AppPreferences.putString("customEngineName", name);
                                    AppPreferences.putString("customEngineValue", value);
                                }
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        };
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("name", name);
                        contentValues.put("value", value);
                        // Same rename guard as the user agent branch, checked against EngineData.
                        if (!name.equals(oldName) && LitePal.where("name = ?", name).count(EngineData.class) >= 1) {
                            new ToastHelper("已存在同名引擎").toast.show();
                            return;
                        }
                        LitePal.updateAllAsync(EngineData.class, contentValues, "name = ? ", oldName).listen(callback);
                    }
                }
                break;
        }
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; all database work happens directly in onViewClicked.
        return null;
    }
}
