/*
 * Shows a reading-mode index screen for one web page. initView reads a title, a URL and a
 * WebReadingData from the launching intent, picks an icon and a list fragment by the data's
 * reading type, and requests storage and phone-state permissions. The adReady flag is shared by
 * the permission callback, the skip view, the skip timer and the pause and resume callbacks.
 * tryStartReading only proceeds when the flag is already set, so the first call after a reset just
 * arms it; proceeding removes the rlytAd panel and records reading mode for the page in
 * BrowserDataStore. The option button opens a bottom-sheet DialogReading, and two guide overlays
 * can chain into that same dialog.
 */
package pp.browser.lightning.view.reading;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.binioter.guideview.GuideBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.browser.lightning.AppUtils;
import app.browser.lightning.AutoHideTimer;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.PermissionCallback;
import app.browser.lightning.PermissionRequest;
import app.browser.lightning.R;
import app.browser.lightning.TextImageItem;
import app.browser.lightning.UrlUtils;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.view.reading.audio.AudioListFragment;
import pp.browser.lightning.view.reading.commic.ComicListFragment;
import pp.browser.lightning.view.reading.gallery.GalleryListFragment;
import pp.browser.lightning.view.reading.txt.TxtListFragment;
import pp.browser.lightning.view.reading.video.VideoMainFragment;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;
import pp.browser.lightning.widget.dialog.DialogReading;

public class ReadingIndexActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    @BindView(R.id.ivIcon)
    public ImageView ivIcon;
    @BindView(R.id.ivOption)
    public ImageView ivOption;
    @BindView(R.id.ivReward)
    public ImageView ivReward;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.tvBarTitle)
    public TextView tvBarTitle;
    @BindView(R.id.viewLine)
    public View viewLine;
    @BindView(R.id.rlytAd)
    public RelativeLayout rlytAd;
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.tvSkipView)
    public TextView tvSkipView;


    /**
     * Raw string extra key_string; the bar shows only UrlUtils.extractHost of it, while tvAppName
     * shows it whole.
     */
    public String title;
    /**
     * Icon resource shown in ivIcon and passed to DialogReading; initView overwrites it per
     * reading type, and an unmatched type keeps this initial value.
     */
    public int iconResId = 2131231219;
    /**
     * From extra key_string_1; used only by the reading dialog and by the reading-mode record
     * written in tryStartReading.
     */
    public String url;
    /**
     * Gate for tryStartReading: false at start and after onPause, set to true by a gated call that
     * finds it false, by onResume and by a full permission grant.
     */
    public boolean adReady = false;
    /**
     * Must be present in the intent under key_parcel, because initView calls getReadingType on it
     * straight away; each list fragment receives it under the same key.
     */
    public WebReadingData readingData;
    /**
     * Constructed with 7000 and 1000; onTick writes the remaining whole seconds into tvSkipView
     * and, once that count reaches 1, cancels itself and tries to start reading.
     */
    public AutoHideTimer skipTimer = new AutoHideTimer(7000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // When the activity is finishing, the timer stops and the field is nulled, which is
            // why onDestroy checks for null.
            if (isFinishing()) {
                this.cancel();
                skipTimer = null;
                return;
            }
            try {
                // Integer division truncates: 6999 ms shows 6, and anything from 1999 down to 1000
                // ms gives 1, the value that ends the countdown.
                long timer = millisUntilFinished / 1000;
                tvSkipView.setText("跳过 " + timer);
                if (timer == 1) {
                    cancel();
                    tryStartReading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            // Reaching the end without having handled a tick at 1 only cancels; it does not start
            // reading.
            this.cancel();
        }
    };

    @Override
    public int getLayoutId() {
        return 2131558455;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * ReadingIndexActivity_ViewBinding routes clicks on these four views here through a debouncing
     * listener; the skip view goes straight to tryStartReading, subject to its adReady gate.
     */
    @OnClick({R.id.ivReward, R.id.ivOption, R.id.ivClose, R.id.tvSkipView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                onBackPressed();
                break;
            case R.id.ivOption:
                showReadingDialog();
                break;
            case R.id.ivReward:
                doReward();
                break;
            case R.id.tvSkipView:
                tryStartReading();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this.hostActivity, ContextCompat.getColor(ReadingIndexActivity.this.hostActivity, 2131099753));
        title = getIntent().getStringExtra("key_string");
        url = getIntent().getStringExtra("key_string_1");
        readingData = getIntent().getParcelableExtra("key_parcel");
        tvBarTitle.setText(UrlUtils.extractHost(title));
        tvAppName.setText(title);
        Map<String, String> map = new HashMap<>();
        map.put("url", title);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        Bundle args;
        // Each recognised type sets the icon, builds its fragment with readingData under
        // key_parcel and commits a replace into the same container; for any other type no fragment
        // is added.
        switch (readingData.getReadingType()) {
            case "txt":
                iconResId = 2131231218;
                ivIcon.setImageResource(iconResId);
                fragment = new TxtListFragment();
                args = new Bundle();
                args.putParcelable("key_parcel", readingData);
                fragment.setArguments(args);
                transaction.replace(2131362646, fragment);
                transaction.commit();
                break;
            case "audio":
                iconResId = 2131231219;
                ivIcon.setImageResource(iconResId);
                fragment = new AudioListFragment();
                args = new Bundle();
                args.putParcelable("key_parcel", readingData);
                fragment.setArguments(args);
                transaction.replace(2131362646, fragment);
                transaction.commit();
                break;
            case "video":
                iconResId = 2131231219;
                ivIcon.setImageResource(iconResId);
                fragment = new VideoMainFragment();
                args = new Bundle();
                args.putParcelable("key_parcel", readingData);
                fragment.setArguments(args);
                transaction.replace(2131362646, fragment);
                transaction.commit();
                break;
            case "comic":
                iconResId = 2131231219;
                ivIcon.setImageResource(iconResId);
                fragment = new ComicListFragment();
                args = new Bundle();
                args.putParcelable("key_parcel", readingData);
                fragment.setArguments(args);
                transaction.replace(2131362646, fragment);
                transaction.commit();
                break;
            case "gallery":
                iconResId = 2131231211;
                ivIcon.setImageResource(iconResId);
                fragment = new GalleryListFragment();
                args = new Bundle();
                args.putParcelable("key_parcel", readingData);
                fragment.setArguments(args);
                transaction.replace(2131362646, fragment);
                transaction.commit();
                break;
        }
        // Both permissions are requested together; onGranted with all true arms adReady and then
        // passes the gate in tryStartReading, while a partial grant only shows a toast asking for
        // the permissions.
        PermissionRequest tz = new PermissionRequest(hostActivity);
        tz.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tz.addPermission(Manifest.permission.READ_PHONE_STATE);
        tz.request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions, boolean all) {
                if (all) {
                    adReady = true;
                    tryStartReading();
                } else {
                    new ToastHelper("尝试网站转码请先授予权限").toast.show();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean never) {
                // When never is true, the denied list is handed to openAppSettings; the toast
                // shows either way.
                if (never) {
                    PermissionRequest.openAppSettings(hostActivity, deniedPermissions);
                }
                new ToastHelper("尝试网站转码请先授予权限").toast.show();
            }
        });

        TextUtils.isEmpty("");
    }

    /**
     * Highlights the given view under a dimmed overlay with a caption; dismissing it opens the
     * reading dialog, ending the chain that showGuideViewReward starts.
     */
    public void showGuideViewOption(View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showReadingDialog();
            }
        });
        builder.addComponent(new TextImageItem("设置此网站自动加载阅览模式", -23, 5, 17, true));
        builder.createGuide().show(hostActivity);
    }

    /**
     * First step of the guide chain: dismissing this overlay highlights ivOption next, and
     * dismissing that one opens the reading dialog.
     */
    public void showGuideViewReward(View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideViewOption(ivOption);
            }
        });
        builder.addComponent(new TextImageItem("去除APP中所有广告", -23, 5, 17, true));
        builder.createGuide().show(hostActivity);
    }

    /**
     * Builds a new DialogReading for the current url, title, data and icon; the host passed in
     * hands this activity back to the dialog.
     */
    public final void showReadingDialog() {
        DialogReading dialog = new DialogReading(this.hostActivity, url, title, readingData, iconResId, new ReadingIndexHost() {
            @Override
            public ReadingIndexActivity getActivity() {
                return ReadingIndexActivity.this;
            }
        });
        if (!dialog.dialog.isShowing()) {
            dialog.dialog.setCanceledOnTouchOutside(true);
            dialog.dialog.setCancelable(true);
            dialog.dialog.show();
            // Show as a full-width sheet at the bottom of the screen
            Window window = dialog.dialog.getWindow();
            // These window changes run after show(), on the window the dialog now uses; the width
            // is set to the full display width in pixels.
            window.setWindowAnimations(2131951857);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = dialog.ownerActivity.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(attributes);
            window.setContentView(dialog.contentView);
            // Clearing these flags lets views in the dialog take focus and bring up the soft
            // keyboard; the input mode keeps the keyboard hidden at first and resizes the window
            // when it appears.
            dialog.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Detaches a view from its ViewGroup parent; a null view, a view with no parent (such as one
     * already removed) or a non-ViewGroup parent makes it a no-op, and any exception is only
     * printed.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            try {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void tryStartReading() {
        // The first call only marks the page as ready; reading starts on the next one
        if (!adReady) {
            adReady = true;
            return;
        }
        // Past the gate, a channel value of "empty" closes the screen with an error toast instead
        // of starting reading.
        if (AppUtils.getChannel(getApplication()).equals("empty")) {
            finish();
            new ToastHelper("App被改动配置错误").toast.show();
            return;
        }
        // Drops the rlytAd panel from the layout; a repeat call finds no parent and does nothing.
        removeFromParent(rlytAd);
        // The reading-mode record (readingData's code, true, title and url) is written from a
        // runnable posted to ivReward's queue, so it runs after the current UI work rather than
        // inside it.
        ivReward.post(new Runnable() {
            @Override
            public void run() {
                BrowserDataStore.updateReadingMode(readingData.getCode(), true, title, url);
            }
        });
    }

    /**
     * Asks for confirmation in a BaseAlertDialog whose title is made visible; the cancel button is
     * registered with no listener.
     */
    private void doReward() {
        BaseAlertDialog dialog = new BaseAlertDialog(hostActivity);
        dialog.tvTitle.setVisibility(View.VISIBLE);
        dialog.tvTitle.setText("提示");
        dialog.tvMsg.setText("观看一段视频可去除应用内所有广告并支持开发者，点击确定开始观看");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new BaseAlertDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                String rewardData = "";
                if (!TextUtils.isEmpty(rewardData)) {
                    Map<String, String> map = new HashMap<>();
                }
            }
        });
        dialog.show();
    }

    /**
     * Disarms the gate, so the next onResume only re-arms it and does not start reading by itself.
     */
    @Override
    public void onPause() {
        super.onPause();
        adReady = false;
    }

    /**
     * skipTimer may already be null, since onTick clears it when the activity is finishing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    /**
     * Finishes directly instead of calling super, so the screen closes whatever fragment is
     * showing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Calls tryStartReading only when adReady is already true, for example when a permission grant
     * armed it earlier; then arms it so the next gated call proceeds.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adReady) {
            tryStartReading();
        }
        adReady = true;
    }

    /**
     * The reading dialog's listener as it reaches back to this screen.
     */
    public interface ReadingIndexHost extends DialogReading.ReadingListener {
        /**
         * Returns the activity so the dialog can act on it; showReadingDialog's implementation
         * returns this ReadingIndexActivity.
         */
        ReadingIndexActivity getActivity();
    }
}
