/*
 * Lets the user enter a download URL, either typed, pre-filled from the clipboard or filled from a
 * scanned code, and sends it as an AddUrlDownEvent on the default EventBus. The text watcher keeps
 * the clear icon visible only while the field has text. Tapping add checks the trimmed input: it
 * posts the event and closes the screen, or shows a toast and stays open. A QrCodeEvent delivered
 * on the main thread replaces the field with its URL.
 */
package pp.browser.lightning.view.download;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.browser.lightning.AppUtils;
import app.browser.lightning.IPresenter;
import app.browser.lightning.IntentLauncher;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.event.AddUrlDownEvent;
import pp.browser.lightning.data.event.QrCodeEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

/**
 * The view fields are public so the binding class can assign them directly and null them again on
 * unbind.
 */
public class AddUrlDownActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.te_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.et_url)
    public EditText etUrl;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.btn_add)
    public Button btnAdd;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;

    @Override
    public int getLayoutId() {
        // The layout must contain every id used by the @BindView and @OnClick annotations below,
        // or binding fails.
        return R.layout.activity_sort_down;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvBarTitle.setText("新建下载链接");
        StatusBarUtils.setStatusBarColor(context, ContextCompat.getColor(context, R.color.white));
        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon on empty text. Calling setText("") from the clear icon
                // comes back through here, so the icon hides itself.
                if (TextUtils.isEmpty(s.toString())) {
                    ivDel.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }
        });
        // 获取剪切版内容
        AppUtils.readClipboard(context, new AppUtils.ClipboardCallback() {
            @Override
            public void onTextReady(String text) {
                // Empty or null clipboard text leaves the field as it is. Any other text goes
                // through setText, which also fires the watcher and shows the clear icon.
                if(!TextUtils.isEmpty(text)){
                    etUrl.setText(text);
                }
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }

    /**
     * One handler serves all four clickable ids. The binding class routes each click here.
     */
    @OnClick({R.id.iv_back, R.id.iv_del, R.id.btn_add, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del:
                etUrl.setText("");
                break;
            case R.id.btn_add:
                // Trimming makes whitespace-only input such as "   " count as empty, so it goes to
                // the toast branch.
                String url = etUrl.getText().toString().trim();
                if (!TextUtils.isEmpty(url)) {
                    EventBus.getDefault().post(new AddUrlDownEvent(url));
                } else {
                    new ToastHelper("下载地址不能为空").toast.show();
                    // Returning early keeps the activity open so the user can correct the input.
                    return;
                }
                // The keyboard is hidden before finishing, only after a URL has been posted.
                hideKeyboard(etUrl);
                finish();
                break;
            case R.id.cancel:
                // Opens the capture screen with request value 1. This class changes the field only
                // through onQrCodeEvent, not from an activity result.
                IntentLauncher.openCapture(context, 1);
                break;
        }
    }

    /**
     * MAIN thread mode allows setText to touch the view directly. An empty URL is ignored, so the
     * current text is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQrCodeEvent(QrCodeEvent codeEvent) {
        if(!TextUtils.isEmpty(codeEvent.getUrl())){
            etUrl.setText(codeEvent.getUrl());
        }
    }
}
