/*
 * Shows a small dialog for one reading site with its name, address and icon, and offers cancel,
 * share, settings, open-page, auto reading mode and open-at-start actions. The constructor
 * inflates and binds the layout, builds the Dialog and sets every label and icon from readingData
 * and the stored preferences, but it does not show the dialog. Some actions cast the listener to
 * ReadingIndexHost to reach the reading screen. The auto reading mode action writes the new state
 * to the activity's data, to the database and to the app's cached list.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.reading.ReadingIndexActivity;
import pp.browser.lightning.view.reading.ReadingIndexActivity.ReadingIndexHost;

public class DialogReading implements AdapterCallback {
    @BindView(2131362170)
    public FrameLayout flytBg;
    @BindView(2131362282)
    public ImageView ivIcon;
    @BindView(2131362304)
    public ImageView ivReadingMode;
    @BindView(2131362305)
    public ImageView ivReadingWhenStart;

    @BindView(2131362930)
    public TextView tvCancel;
    @BindView(2131363098)
    public TextView tvWebName;
    @BindView(2131363099)
    public TextView tvWebUrl;
    @BindView(2131363035)
    public TextView tvReadingMode;

    public Activity ownerActivity;
    public Dialog dialog;
    public View contentView;
    /**
     * Nothing is called on this interface directly; the open-page and reading-mode actions cast it
     * to ReadingIndexHost, and they are skipped when it is null.
     */
    public ReadingListener listener;
    public int iconRes;
    public String webName;
    public String webUrl;
    public WebReadingData readingData;

    public DialogReading(Activity context, String webName, String webUrl,WebReadingData readingData, int iconRes, ReadingListener listener) {
        this.ownerActivity = context;
        this.listener = listener;
        this.webUrl = webUrl;
        this.webName = webName;
        this.iconRes = iconRes;
        this.readingData = readingData;
        contentView = LayoutInflater.from(ownerActivity).inflate(2131558512, null);
        // Binding must come before the field use below, since every @BindView field is null until
        // then.
        ButterKnife.bind(this, contentView);

        dialog = new Dialog(ownerActivity, 2131951865);
        // Android requires window features to be requested before setContentView, so this order
        // cannot be swapped.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);

        // With night mode on, the overlay frame gets a background; otherwise it is removed from
        // the layout entirely.
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            flytBg.setBackgroundResource(2131230822);
        } else {
            flytBg.setVisibility(View.GONE);
        }

        tvWebName.setText(this.webName);
        tvWebUrl.setText(this.webUrl);
        ivIcon.setImageResource(this.iconRes);

        if (readingData.isGoReadingMode()){
            ivReadingMode.setImageResource(2131231212);
            tvReadingMode.setText("自动阅览模式已开");
        }else {
            ivReadingMode.setImageResource(2131231213);
            tvReadingMode.setText("自动阅览模式已关");
        }

        // The preference holds a single site code, so at most one site shows the "open at start"
        // icon as set.
        if (readingData.getCode().equals(AppPreferences.getString("go_reading_code_when_start"))){
            ivReadingWhenStart.setImageResource(2131231222);
        }else {
            ivReadingWhenStart.setImageResource(2131231221);
        }
    }

    /**
     * Guarding on isShowing makes this a no-op when the dialog was never shown or was already
     * dismissed, so every action can call it freely.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The same ids are listed here and in the switch below, mixing named R.id constants with raw
     * values; both must change together.
     */
    @OnClick({R.id.tv_cancel, 2131362316, 2131362340, R.id.iv_reading_mode, 2131362315, R.id.iv_reading_when_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                break;
            case 2131362316:
                dismissDialog();
                IntentLauncher.shareText(ownerActivity, webUrl);
                break;
            case 2131362315:
                dismissDialog();
                IntentLauncher.openSettings(ownerActivity);
                break;
            // The dialog is dismissed first, then a LoadUrlEvent is posted for the page and the
            // reading screen is closed.
            case 2131362340: {
                dismissDialog();

                if (listener != null){
                    ReadingIndexActivity activity = ((ReadingIndexHost) listener).getActivity();
                    // The screen keeps the page's address under title, as it came in key_string.
                    EventBus.getDefault().post(new LoadUrlEvent(activity.title, false, true));
                    activity.finish();
                }
                break;
            }
            case R.id.iv_reading_mode: {
                if (listener != null){
                    // The new state is the flip of this dialog's copy, for example true becomes
                    // false, and it is then written to the activity's copy, not to this one.
                    boolean goReadingMode = !readingData.isGoReadingMode();
                    ReadingIndexActivity activity = ((ReadingIndexHost) listener).getActivity();
                    new ToastHelper(goReadingMode
                            ? "打开此网站将直接进入阅览模式"
                            : "此网站已取消直接阅览模式").toast.show();
                    activity.readingData.setGoReadingMode(goReadingMode);
                    WebReadingData data = activity.readingData;
                    ContentValues values = new ContentValues();
                    values.put("goReadingMode", data.isGoReadingMode());
                    // The update runs in the background with no callback, so the cached list below
                    // changes at once whether or not the write succeeds.
                    LitePal.updateAllAsync(WebReadingData.class, values, "code = ? ", data.getCode()).listen(null);
                    // keep the cached copy in sync with the stored row
                    for (WebReadingData cached : BrowserApp.webReadingDataList) {
                        // The loop stops at the first matching code, so only one cached entry per
                        // code is updated.
                        if (cached.getCode().equals(data.getCode())) {
                            cached.setGoReadingMode(data.isGoReadingMode());
                            break;
                        }
                    }
                }
                // Dismissal happens even when the listener is null, in which case nothing else is
                // changed.
                dismissDialog();
                break;
            }
            case R.id.iv_reading_when_start:
                dismissDialog();
                // This works as a toggle: if this site's code is stored, it is replaced with an
                // empty string; otherwise this code overwrites whatever site was stored before.
                if (readingData.getCode().equals(AppPreferences.getString("go_reading_code_when_start"))){
                    AppPreferences.putPreference("go_reading_code_when_start","");
                    new ToastHelper("已取消启动App直接进入此阅览").toast.show();
                }else {
                    AppPreferences.putPreference("go_reading_code_when_start",readingData.getCode());
                    new ToastHelper("启动App将直接进入此阅览模式").toast.show();
                }

                break;
        }
    }

    /**
     * A marker with no methods; the click handling relies on the object also being a
     * ReadingIndexHost.
     */
    public interface ReadingListener{
    }
}
