/*
 * Builds and runs a download dialog that collects a file URL, a file name and, for one engine, a
 * folder name, then sends the request to a built-in downloader or to an external app. The
 * constructor inflates the layout, binds the annotated views with ButterKnife and fills them from
 * its arguments. show() then sizes and displays the window, and onViewClicked routes the taps for
 * the listed view ids. The ariaEngine flag chooses which widgets are visible and which download
 * path the confirm tap takes. Each tap reads the current EditText text, not the constructor
 * arguments, and switching engines dismisses this dialog and builds a new one.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pd.chocobar.ChocoBar;

import java.util.List;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.AppUtils;
import app.browser.lightning.DownloadFileUtils;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.StorageUtils;
import app.browser.lightning.UiUtils;
import app.browser.lightning.UrlUtils;
import app.browser.lightning.XLTaskHelper;
import pp.browser.lightning.data.database.XLTaskInfoDB;
import pp.browser.lightning.utils.ToastHelper;

public class DialogDownManager implements AdapterCallback {
    /**
     * When true, the folder row is hidden and confirm queues the task through XLTaskHelper; when
     * false, the folder row shows and confirm starts the download service. The constructor always
     * overwrites this default.
     */
    public boolean ariaEngine = true;
    public Activity activity;
    /**
     * Formatted free external storage, measured once at construction and not refreshed while the
     * dialog stays open.
     */
    public String availableSpace;
    public Dialog dialog;
    public View contentView;

    @BindView(2131363109)
    public TextView txtTitle;
    @BindView(2131363058)
    public TextView tvSize;
    @BindView(2131363081)
    public TextView tvType;
    @BindView(2131362906)
    public TextView tv1;
    @BindView(2131362910)
    public TextView tv2;
    @BindView(2131362912)
    public TextView tv3;
    @BindView(2131362913)
    public TextView tv4;
    @BindView(2131362440)
    public LinearLayout llytOther;
    @BindView(2131362914)
    public TextView tv5;
    @BindView(2131362336)
    public ImageView ivUrl;
    @BindView(2131362271)
    public ImageView ivFile;
    @BindView(2131362645)
    public RelativeLayout rlytConfirm;
    @BindView(2131362971)
    public TextView tvEditFileName;
    @BindView(2131362050)
    public EditText etFileName;
    @BindView(2131362051)
    public EditText etFileUrl;
    @BindView(2131362069)
    public EditText etPath;
    @BindView(2131362660)
    public RelativeLayout rlytPath;
    @BindView(2131362170)
    public FrameLayout flytBg;

    /**
     * A null or empty fileName becomes the placeholder, and slashes are stripped so the name adds
     * no path segments; for example "a/b.zip" shows as "ab.zip". The same cleaned name seeds the
     * default folder when the service engine is used.
     */
    public DialogDownManager(Activity activity, boolean ariaEngine, String fileUrl, String fileName) {
        this.activity = activity;
        this.ariaEngine = ariaEngine;
        availableSpace = DownloadFileUtils.formatFileSize(StorageUtils.getAvailableExternalBytes());
        final LayoutInflater inflater = LayoutInflater.from(activity);
        this.contentView = inflater.inflate(2131558506, null);
        // Binding has to come before any use of the annotated fields below, since they stay null
        // until then.
        ButterKnife.bind(this, contentView);
        this.dialog = new Dialog(activity, 2131951865);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(contentView);
        // Without the night-mode preference the background frame is removed from layout entirely
        // rather than given another resource.
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            flytBg.setBackgroundResource(2131230872);
        } else {
            flytBg.setVisibility(View.GONE);
        }
        tvSize.setText(new StringBuilder("本机可用空间").append(availableSpace).toString());
        tvType.setText(ariaEngine ? "( 迅雷引擎 )" : "( Aria引擎 )");
        final String currentFileName = TextUtils.isEmpty(fileName) ? "未知" : fileName.replace("/", "");
        etFileName.setText(currentFileName);
        etFileUrl.setText(fileUrl);
        if (ariaEngine) {
            rlytPath.setVisibility(View.GONE);
            tv1.setText("内置Aria引擎");
        } else {
            rlytPath.setVisibility(View.VISIBLE);
            tv1.setText("内置迅雷引擎");
            // The default folder comes from the cleaned name, and the user may edit it before
            // confirming.
            etPath.setText(UrlUtils.buildDownloadPath(currentFileName));
        }
        tv2.setText("IDM+");
        tv3.setText("ADM Pro");
        tv4.setText("ADM Pro+");
    }

    /**
     * A single handler serves every id in this list; an id missing from the annotation never
     * reaches the switch, so each case needs a matching entry here.
     */
    @OnClick({2131362645, 2131363018, 2131362906, 2131362910, 2131362912, 2131362913, 2131362914, 2131362951,
            2131363057, 2131362972, 2131362971})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm tap on the view bound to rlytConfirm; the keyboard is hidden for all three
            // fields before anything is read or the dialog closes.
            case 2131362645:
                UiUtils.hideKeyboard(activity, etFileName);
                UiUtils.hideKeyboard(activity, etPath);
                UiUtils.hideKeyboard(activity, etFileUrl);
                String currentFileName = etFileName.getText().toString();
                // An emptied name field falls back to the placeholder plus the current millis, so
                // two unnamed confirms get different names; slashes are stripped as in the
                // constructor.
                final String fileName = TextUtils.isEmpty(currentFileName) ? new StringBuilder("未知").append(System.currentTimeMillis()).toString() : currentFileName.replace("/", "");
                final String fileUrl = etFileUrl.getText().toString();
                if (!TextUtils.isEmpty(fileUrl)) {
                    if (ariaEngine) {
                        // A refused task (the same file is already listed) closes the dialog
                        // without the "added" bar.
                        if (XLTaskHelper.addTask(activity, fileUrl, fileName, null, -1) == null) {
                            dismiss();
                            return;
                        }
                    } else {
                        // The target path is the download location preference, then the folder
                        // with slashes removed, then "/" and the name; location "L", folder "a/b"
                        // and name "x.zip" give "Lab/x.zip". An empty folder shows a toast and
                        // leaves the dialog open.
                        final String downPath = etPath.getText().toString();
                        if (TextUtils.isEmpty(downPath)) {
                            new ToastHelper("请填写文件夹名称").toast.show();
                            return;
                        }
                        final String path = downPath.replace("/", "");
                        IntentLauncher.startDownloadService(activity, fileUrl, AppPreferences.getDownloadLocation(activity) + path + "/" + fileName, -1L, 0);
                    }
                    // Reached only after an accepted task or a started service. The bar's action
                    // opens the download list with 1 for the service engine and 0 for the
                    // XLTaskHelper one.
                    dismiss();
                    ChocoBar.Builder builder = ChocoBar.builder();
                    builder.setActivity(activity);
                    builder.textTypefaceStyle = 0;
                    builder.actionText = "立即查看";
                    builder.setActionTextTypefaceStyle(1);
                    builder.onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentLauncher.openDownloads(activity, !ariaEngine ? 1 : 0);
                        }
                    };
                    builder.textTypefaceStyle = 0;
                    builder.text = "添加成功";
                    builder.duration = 0;
                    builder.build()
                            .show();

                } else {
                    new ToastHelper("下载链接为空").toast.show();
                }
                break;
            // Tap on tv1. Only the URL is required: an empty name passes "" and the new dialog's
            // constructor turns it into the placeholder. This dialog is dismissed before the URL
            // check, so an empty URL leaves only the toast.
            case 2131362906:
                // Reopen the dialog with the other download engine
                dismiss();
                String otherFileName = "";
                final String editedFileName = etFileName.getText().toString();
                if (!TextUtils.isEmpty(editedFileName)) {
                    otherFileName = editedFileName;
                }
                final String engineUrl = etFileUrl.getText().toString();
                if (!TextUtils.isEmpty(engineUrl)) {
                    if (ariaEngine) {
                        new DialogDownManager(activity, false, engineUrl, otherFileName).show();
                    } else {
                        new DialogDownManager(activity, true, engineUrl, otherFileName).show();
                    }
                } else {
                    new ToastHelper("下载链接为空").toast.show();
                }
                break;
            // Taps on tv2, tv3 and tv4 all dismiss first, then pass the raw URL text to the
            // external downloader named by the label set in the constructor.
            case 2131362910:
                dismiss();
                final String iDMPlus = etFileUrl.getText().toString();
                if (!TextUtils.isEmpty(iDMPlus)) {
                    IntentLauncher.launchDownloader(activity, "IDM+", iDMPlus);
                } else {
                    new ToastHelper("下载链接为空").toast.show();
                }
                break;
            case 2131362912:
                dismiss();
                final String aDMPro = etFileUrl.getText().toString();
                if (!TextUtils.isEmpty(aDMPro)) {
                    IntentLauncher.launchDownloader(activity, "ADM Pro", aDMPro);
                } else {
                    new ToastHelper("下载链接为空").toast.show();
                }
                break;
            case 2131362913:
                dismiss();
                final String aDMProPlus = etFileUrl.getText().toString();
                if (!TextUtils.isEmpty(aDMProPlus)) {
                    IntentLauncher.launchDownloader(activity, "ADM Pro+", aDMProPlus);
                } else {
                    new ToastHelper("下载链接为空").toast.show();
                }
                break;
            // Sharing from tv5 and copying keep the dialog open; copying an empty URL does nothing
            // and shows no toast.
            case 2131362914:
                final String shareUrl = etFileUrl.getText().toString();
                if (!TextUtils.isEmpty(shareUrl)) {
                    IntentLauncher.shareText(activity, shareUrl);
                } else {
                    new ToastHelper("下载链接为空").toast.show();
                }
                break;
            case 2131362951:
                final String url = etFileUrl.getText().toString();
                if (!TextUtils.isEmpty(url)) {
                    AppUtils.copyToClipboard(url);
                }
                break;
            case 2131363057:
                dismiss();
                IntentLauncher.openDownloadSettings(activity);
                break;
            // Reveals llytOther and tv1; no branch here hides them again.
            case 2131363018:
                llytOther.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                break;
            // The tap on tvEditFileName focuses the name field, and the next case does the same
            // for the folder field.
            case 2131362971:
                showSoftInput(activity, etFileName);
                break;
            case 2131362972:
                showSoftInput(activity, etPath);
                break;
        }
    }

    /**
     * Makes the field focusable, focuses it and selects its whole text so typing replaces it, then
     * asks the input method to show. Any exception is printed and swallowed, so a failure leaves
     * the dialog open without the keyboard.
     */
    public static void showSoftInput(final Activity activity, EditText et) {
        try {
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            et.selectAll();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(et, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the dialog is already showing, so repeated calls don't re-apply the layout.
     * After dialog.show() the width is the smaller of the preferred dimension and the screen width
     * minus twice the margin. For example, preferred 600, screen 720 and margin 40 give min(600,
     * 640) = 600, while a 600-wide screen gives 520. Returns this so it can be chained after the
     * constructor.
     */
    public DialogDownManager show() {
        if (!dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(contentView);
            int width = activity.getResources().getDimensionPixelSize(2131166104);
            int offset = activity.getResources().getDimensionPixelSize(2131166105);
            int defaultWidth = UiUtils.getScreenWidth(activity) - offset * 2;
            window.setLayout(width > defaultWidth ? defaultWidth : width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clearing these flags lets the EditTexts take focus and the keyboard. The soft input
            // mode resizes the window for the keyboard and starts with it hidden.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return this;
    }

    /**
     * Checks for null and for showing state, so every tap branch can call it even when the dialog
     * is already gone.
     */
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
