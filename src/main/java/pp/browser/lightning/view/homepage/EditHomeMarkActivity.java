/*
 * Lets the user change the title and url of one stored home mark. initView fills both fields from
 * the serialized mark and opens the keyboard on the title. The confirm button checks the input,
 * then asynchronously updates the rows whose url equals the mark's original url. After that it
 * posts RefreshHomeMarkEvent and closes. The back button hides the keyboard and closes without
 * saving anything.
 */
package pp.browser.lightning.view.homepage;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.just.agentweb.R;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import app.browser.lightning.IPresenter;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.data.event.RefreshHomeMarkEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * Edits the title and url of a home mark, handed in under "key_parcel".
 */
public class EditHomeMarkActivity extends BaseActivity implements View.OnClickListener {
    public EditText etTitle;
    public EditText etUrl;

    /**
     * The mark the screen was opened with; its url finds the row to update.
     */
    public HomeMarkData homeMark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_home_mark;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(hostActivity, ContextCompat.getColor(hostActivity, R.color.white));
        etTitle = findViewById(R.id.et_title);
        etUrl = findViewById(R.id.et_url);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The url read here stays the lookup key for the update, even if the user edits the url
        // field.
        homeMark = (HomeMarkData) getIntent().getSerializableExtra("key_parcel");
        etTitle.setText(homeMark.getTitle());
        etUrl.setText(homeMark.getUrl());
        // Places the cursor after the existing title.
        etTitle.setSelection(etTitle.getText().length());
        etTitle.requestFocus();
        showSoftKeyboard();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideKeyboard(etTitle);
                hideKeyboard(etUrl);
                finish();
                break;
            case R.id.tv_ok:
                String title = etTitle.getText().toString();
                String url = etUrl.getText().toString();
                // Both fields must be non-empty. Otherwise a toast shows, and the break leaves the
                // screen open without touching the database.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                    new ToastHelper("请完整填写").toast.show();
                    break;
                }
                // The tile text follows the title, as when the mark was added.
                ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("url", url);
                values.put("iconTxt", title);
                // Rows are matched on the old url, so every row that shares that url gets the new
                // values. rowsAffected is not checked, so the screen closes and the event fires
                // even when zero rows matched.
                LitePal.updateAllAsync(HomeMarkData.class, values, "url = ?", homeMark.getUrl())
                        .listen(new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                hideKeyboard(etTitle);
                                hideKeyboard(etUrl);
                                // Posted before finish, so subscribers of RefreshHomeMarkEvent
                                // hear of the change while this screen is still alive.
                                EventBus.getDefault().post(new RefreshHomeMarkEvent());
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
