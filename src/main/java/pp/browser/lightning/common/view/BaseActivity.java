package pp.browser.lightning.common.view;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import app.browser.lightning.IPresenter;
import app.browser.lightning.ContextProvider;
import app.browser.lightning.LoadingDialog;
import app.browser.lightning.UiUtils;
import pp.browser.lightning.view.ThemeBrowserActivity;

/**
 * Base for screens that own a layout, bound views and a presenter. onCreate sets the layout from
 * getLayoutId, binds the views, creates and attaches the presenter, then calls initView.
 */
public abstract class BaseActivity extends ThemeBrowserActivity implements ContextProvider {
    /**
     * All of these are this activity; subclasses and their listeners read it under each name.
     */
    public BaseActivity activity;
    public BaseActivity mActivity;
    public BaseActivity context;
    public BaseActivity hostActivity;
    public BaseActivity hostContext;
    public BaseActivity baseActivity;
    public IPresenter presenter;
    public LoadingDialog loadingHelper = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        context = this;
        hostActivity = this;
        hostContext = this;
        baseActivity = this;
        setContentView(getLayoutId());
        // Binding happens before initView so subclasses can use bound views there.
        ButterKnife.bind(this);
        // createPresenter may return null, so every presenter use is null-checked.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        initView(savedInstanceState);
        startInitThread();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingHelper != null) {
            if (loadingHelper.isShowing()) loadingHelper.dismiss();
        }
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public abstract int getLayoutId();

    public abstract IPresenter createPresenter();

    public void initView(Bundle savedInstanceState) {
    }

    public void startInitThread() {
    }

    public void setLoading(boolean loading) {
        setLoading(loading, "");
    }

    /**
     * An empty msg shows the loading layout's own text. The dialog is created on first use.
     */
    public void setLoading(boolean loading, String msg) {
        if (loading) {
            if (loadingHelper == null) loadingHelper = new LoadingDialog(this);
            if (!loadingHelper.isShowing()) {
                loadingHelper.showMessage(msg);
            }
        } else {
            if (loadingHelper != null && loadingHelper.isShowing()) {
                loadingHelper.dismiss();
            }
        }
    }

    public void hideKeyboard(EditText editText) {
        UiUtils.hideKeyboard(this, editText);
    }

    /**
     * Shows the keyboard for the focused field once the window has focus, so it works from
     * initView too.
     */
    public void showSoftKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static class InitThread extends Thread {
    }
}
