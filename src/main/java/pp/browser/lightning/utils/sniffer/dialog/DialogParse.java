package pp.browser.lightning.utils.sniffer.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.browser.lightning.IntentLauncher;

import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.widget.dialog.DialogDlna;

/**
 * Shows the play address of one episode and hands it on by the chosen index: 11 leaves it to the
 * listeners (cache), 12 opens it in another app, any other index plays it here.
 */
public class DialogParse {

    public final Activity activity;
    public final WebSourceVideoData sourceData;
    public String webUrl = "";
    public String key = "";
    public String title = "";
    public String url = "";
    public int index;
    public boolean single;
    public AlertDialog dialog;

    public DismissListener dismissListener;
    public ParseListener parseListener;
    public ButtonListener buttonListener;
    public ListListener listListener;

    public DialogParse(Activity activity, WebSourceVideoData sourceData) {
        this.activity = activity;
        this.sourceData = sourceData;
    }

    public DialogParse(Activity activity, String webUrl, String key, String title, String url, int index, WebSourceVideoData sourceData) {
        this(activity, sourceData);
        this.webUrl = webUrl;
        this.key = key;
        this.title = title;
        this.url = url;
        this.index = index;
    }

    /** Uses the episode address itself as the play address; it is new, so listeners may keep it. */
    public void show() {
        open(url, false);
    }

    /** Opens an address found earlier for the same key. */
    public void showParsed(String parsedUrl, String title, String key, String webUrl, String url, int index) {
        load(parsedUrl, title, key, webUrl, url, index);
    }

    /** Opens an address found earlier for the same key. */
    public void load(String parsedUrl, String title, String key, String webUrl, String url, int index) {
        this.title = title;
        this.key = key;
        this.webUrl = webUrl;
        this.url = url;
        this.index = index;
        open(parsedUrl, true);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** known is true when the address came from the caller's cache. */
    private void open(String finalUrl, boolean known) {
        if (parseListener != null) parseListener.onShow(index, this);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{finalUrl}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listListener != null) listListener.onItemClick(which, DialogParse.this);
                        select(which, finalUrl, known);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (buttonListener != null) buttonListener.onCancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (buttonListener != null) buttonListener.onConfirm();
                        select(0, finalUrl, known);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        if (dismissListener != null) dismissListener.onDismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private void select(int which, String finalUrl, boolean known) {
        if (index == 12) {
            IntentLauncher.playExternalVideo(activity, finalUrl);
        } else if (index == 9 || index == 3) {
            // DLNA 投屏 (9) 与电脑浏览器播放 (3)
            new DialogDlna(activity, finalUrl, title, index == 9 ? 1 : 3).show();
        } else if (index != 11) {
            IntentLauncher.playVideo(activity, title, finalUrl);
        }
        if (parseListener != null) parseListener.onParsed(index, finalUrl, known);
        if (listListener != null) listListener.onSelect(which, finalUrl, known);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ParseListener {
        void onShow(int targetIndex, DialogParse parse);

        void onParsed(int targetIndex, String finalUrl, boolean isGet);
    }

    public interface ButtonListener {
        void onCancel();

        void onConfirm();
    }

    public interface ListListener {
        void onItemClick(int index, DialogParse dialog);

        void onSelect(int index, String selectedUrl, boolean playing);
    }
}
