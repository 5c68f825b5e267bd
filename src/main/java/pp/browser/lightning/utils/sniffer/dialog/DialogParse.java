package pp.browser.lightning.utils.sniffer.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.AppUtils;
import app.browser.lightning.IntentLauncher;

import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.data.event.LoadUrlEvent;
import pp.browser.lightning.widget.dialog.DialogDlna;
import pp.browser.lightning.widget.dialog.DialogDownManager;

/**
 * Shows the play address of one episode, or of a video sniffed on a page, and hands it on in the
 * play mode chosen (the modes VideoDetailActivity offers): 4 the KSY player, 10 the floating
 * player, 5 and 12 the QQ browser, 6 the UC browser, -1 the clipboard, 2 another app, 8 the page in
 * the browser to be sniffed there, 9 and 3 DialogDlna; 11 (cache) is left to the listeners, and
 * any other mode plays it in APlayer. A sniffed video also offers the other choices under its
 * address.
 */
public class DialogParse {

    /** The choices a sniffed video offers under its address, and the play mode of each. */
    public static final String[] CHOICES = {"※ 悬浮窗播放 (KSY)", "※ 手机第三方播放器", "※ 复制播放链接", "※ DLNA投屏播放", "※ 电脑浏览器播放", "※ 下载"};
    public static final int[] CHOICE_MODES = {10, 2, -1, 9, 3, 11};

    public final Activity activity;
    public final WebSourceVideoData sourceData;
    // 来源页：视频详情页，或嗅探到视频的网页
    public String webUrl = "";
    // 剧集的链接：要播放的地址，调用方也以它为键记下播放过的地址
    public String key = "";
    public String title = "";
    // 剧集名
    public String name = "";
    public int index;
    public boolean single;
    // 嗅探到的视频：地址下另列 CHOICES
    public boolean sniffed;
    public AlertDialog dialog;

    public DismissListener dismissListener;
    public ParseListener parseListener;
    public ButtonListener buttonListener;
    public ListListener listListener;

    public DialogParse(Activity activity, WebSourceVideoData sourceData) {
        this.activity = activity;
        this.sourceData = sourceData;
    }

    public DialogParse(Activity activity, String webUrl, String key, String title, String name, int index, WebSourceVideoData sourceData) {
        this(activity, sourceData);
        this.webUrl = webUrl;
        this.key = key;
        this.title = title;
        this.name = name;
        this.index = index;
    }

    /** Uses the episode's link itself as the play address; it is new, so listeners may keep it. */
    public void show() {
        open(key, false);
    }

    /** Opens an address found earlier for the same key. */
    public void showParsed(String parsedUrl, String title, String key, String webUrl, String name, int index) {
        load(parsedUrl, title, key, webUrl, name, index);
    }

    /** Opens an address found earlier for the same key. */
    public void load(String parsedUrl, String title, String key, String webUrl, String name, int index) {
        this.title = title;
        this.key = key;
        this.webUrl = webUrl;
        this.name = name;
        this.index = index;
        open(parsedUrl, true);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** known is true when the address came from the caller's cache. */
    private void open(String finalUrl, boolean known) {
        if (parseListener != null) parseListener.onShow(index, this);
        String[] items = new String[sniffed ? CHOICES.length + 1 : 1];
        items[0] = finalUrl;
        if (sniffed) System.arraycopy(CHOICES, 0, items, 1, CHOICES.length);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listListener != null) listListener.onItemClick(which, DialogParse.this);
                        // The address plays in the chosen mode, each further choice in its own.
                        select(which, which == 0 ? index : CHOICE_MODES[which - 1], finalUrl, known);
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
                        select(0, index, finalUrl, known);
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

    private void select(int which, int mode, String finalUrl, boolean known) {
        switch (mode) {
            case 4:
                IntentLauncher.openKsyPlayer(activity, sourceData, webUrl, title, name, finalUrl, key);
                break;
            case 10:
                IntentLauncher.startFloatPlay(0, activity, sourceData, key, finalUrl, webUrl,
                        sourceData == null ? "" : sourceData.getWebSourceSiteName(), false, null);
                break;
            case 5:
            case 12:
                IntentLauncher.openInQQBrowser(activity, finalUrl);
                break;
            case 6:
                IntentLauncher.openInUCBrowser(activity, finalUrl);
                break;
            case -1:
                AppUtils.copyToClipboard(finalUrl);
                break;
            case 2:
                IntentLauncher.playExternalVideo(activity, finalUrl);
                break;
            case 8:
                // 网页嗅探播放：剧集的网页在浏览器的新标签页打开，在那里嗅探
                EventBus.getDefault().post(new LoadUrlEvent(key, false, true));
                IntentLauncher.openMainClearTop(activity);
                break;
            case 9:
            case 3:
                // DLNA 投屏 (9) 与电脑浏览器播放 (3)
                new DialogDlna(activity, finalUrl, title, mode == 9 ? 1 : 3).show();
                break;
            case 11:
                // An episode is cached by the listeners; a sniffed video goes to its downloader.
                if (sniffed) download(finalUrl);
                break;
            default:
                IntentLauncher.playVideo(activity, title, finalUrl);
                break;
        }
        if (parseListener != null) parseListener.onParsed(mode, finalUrl, known);
        if (listListener != null) listListener.onSelect(which, finalUrl, known);
    }

    /** The downloader chosen for sniffed videos (download settings) gets the address. */
    private void download(String finalUrl) {
        String downloader = AppPreferences.getPreference("default_sniffer_down", "内置Aria引擎");
        if (downloader.equals("内置Aria引擎")) {
            new DialogDownManager(activity, false, finalUrl, title).show();
        } else {
            IntentLauncher.launchDownloader(activity, downloader, finalUrl);
        }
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
