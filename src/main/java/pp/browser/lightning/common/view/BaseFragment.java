/*
 * Serves as a generic base for fragments that own a presenter of type T and show two kinds of
 * loading dialog. onCreate registers the fragment with the default EventBus and builds and
 * attaches the presenter, and onDestroy dismisses any open dialog, unregisters the fragment and
 * detaches the presenter, so these two calls bracket its life. onAttach stores the host as a
 * ThemeBrowserActivity, which onCreateView then uses to build the ProgressDialog and LoadingDialog
 * after it inflates the subclass layout and binds views with ButterKnife. Subclasses supply
 * createPresenter, getLayoutId and initData, and the dialog helpers rely on onCreateView having
 * run.
 */
package pp.browser.lightning.common.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.IPresenter;
import app.browser.lightning.ContextProvider;
import app.browser.lightning.FloatingLogoStub;
import app.browser.lightning.LoadingDialog;
import pp.browser.lightning.view.ThemeBrowserActivity;

public abstract class BaseFragment<T extends IPresenter> extends Fragment implements AdapterCallback,
        ContextProvider {
    public boolean userVisible;


    /**
     * Shows the LoadingDialog with an empty message when visible is true and dismisses it
     * otherwise; the show branch reads loadingHelper directly, so it needs onCreateView to have
     * created it.
     */
    public void setVisibleToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (!loadingHelper.isShowing()) loadingHelper.showMessage("");
        } else {
            if (loadingHelper != null) {
                if (loadingHelper.isShowing()) loadingHelper.dismiss();
            }
        }
    }

    public boolean viewCreated = false;
    public ThemeBrowserActivity activity;
    public ProgressDialog progressDialog = null;
    public LoadingDialog loadingHelper = null;
    public T presenter;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; EventBus requires a subscriber to have at least
        // one @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // createPresenter may return null, in which case no view is attached and onDestroy skips
        // detachView.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs still on screen are dismissed here so they do not outlive the fragment.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
        if (loadingHelper != null) {
            if (loadingHelper.isShowing()) loadingHelper.dismiss();
        }
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other Activity, so every host must extend
        // ThemeBrowserActivity.
        activity = (ThemeBrowserActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId returns 0 unless overridden, and inflating id 0 fails, so subclasses must
        // give a real layout.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        viewCreated = true;
        // Both dialogs are rebuilt on every view creation from the host stored in onAttach, so
        // they exist only once this method has run.
        progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Loading...");
        loadingHelper = new LoadingDialog(activity);
        // Runs last, after views are bound and the dialogs exist, so subclass setup can use both.
        initData(savedInstanceState);
        String packageName = activity.getPackageName();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatingLogoStub logoStub) {
    }

    @Override
    public Context getContext() {
        // Returns the host saved in onAttach instead of the framework context, so it is null
        // before attachment.
        return activity;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Shows the ProgressDialog only if it is hidden and getUserVisibleHint is true, resetting its
     * message each time; false dismisses it if showing.
     */
    public void setProgressShown(boolean loading) {
        if (loading) {
            if (!progressDialog.isShowing() && getUserVisibleHint()) {
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The message is updated even while the dialog is already showing, but the dialog is shown
     * only when the fragment is user visible; before onCreateView the dialog is null and nothing
     * happens.
     */
    public void showProgress(String msg) {
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing() && getUserVisibleHint()) {
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        }
    }

    /**
     * A dialog already showing keeps its old text, because msg is only passed when the dialog is
     * shown.
     */
    public void setLoadingState(boolean loading, String msg) {
        if (loading) {
            if (!loadingHelper.isShowing()) {
                loadingHelper.showMessage(msg);
            }
        } else {
            if (loadingHelper != null && loadingHelper.isShowing()) {
                loadingHelper.dismiss();
            }
        }
    }

    /**
     * Called once from onCreate; returning null is allowed.
     */
    public abstract T createPresenter();

    public int getLayoutId() {
        return 0;
    }

    public void initData(Bundle savedInstanceState) {
    }
}
