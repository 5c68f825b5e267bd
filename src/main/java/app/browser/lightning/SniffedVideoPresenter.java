/*
 * Presenter that opens a parse dialog for a sniffed video and keeps, per data key, the URL last
 * chosen. showParseDialog hides the view and then builds the dialog one of two ways, depending on
 * whether the key already has a stored URL. Both ways forward cancel, confirm, item clicks and
 * selections to the view. updateUrl stores or forgets a URL, and clear empties the map.
 */
package app.browser.lightning;

import android.app.Activity;

import java.util.HashMap;

import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.utils.sniffer.dialog.DialogParse;

public class SniffedVideoPresenter extends BasePresenter<SnifferView> implements SnifferListener {
    // 已记录的视频地址
    public HashMap<String, String> sniffedUrls = new HashMap<>();

    @Override
    public void showParseDialog(WebSourceVideoData video, boolean single, String title, final String data, String webUrl, String url, int atIndex) {
        view.hideAll();
        // For a known key, the dialog is built from the video alone, and the stored URL is handed
        // to load. This branch never calls show itself, unlike the else branch.
        if (sniffedUrls.containsKey(data)) {
            DialogParse dialog = new DialogParse((Activity) view.getContext(), video);
            dialog.buttonListener = new DialogParse.ButtonListener() {
                @Override
                public void onCancel() {
                    view.onParseCancelled();
                }

                @Override
                public void onConfirm() {
                    view.onParseConfirmed();
                }
            };
            dialog.listListener = new DialogParse.ListListener() {
                @Override
                public void onItemClick(int index, DialogParse dialog) {
                    // The dialog passed to the callback is dismissed before the view is notified.
                    dialog.dismiss();
                    view.onItemClick();
                }

                @Override
                public void onSelect(int index, String selectedUrl, boolean playing) {
                    // Only a URL starting with "http", picked while not playing, is stored, and it
                    // replaces any earlier pick for the same key. The view is told of every
                    // selection either way.
                    if (!playing && selectedUrl.startsWith("http")) {
                        // 记录该地址
                        sniffedUrls.put(data, selectedUrl);
                    }
                    view.onSniffedItem(data, url, index, selectedUrl);
                }
            };
            // single is set before load so the loaded dialog sees it.
            dialog.single = single;
            dialog.load(sniffedUrls.get(data), title, data, webUrl, url, atIndex);
        } else {
            DialogParse dialog = new DialogParse((Activity) view.getContext(), webUrl, data, title, url, atIndex, video);
            dialog.single = single;
            dialog.buttonListener = new DialogParse.ButtonListener() {
                @Override
                public void onCancel() {
                    view.onParseCancelled();
                }

                @Override
                public void onConfirm() {
                    view.onParseConfirmed();
                }
            };
            dialog.listListener = new DialogParse.ListListener() {
                @Override
                public void onItemClick(int index, DialogParse dialog) {
                    dialog.dismiss();
                    view.onItemClick();
                }

                @Override
                public void onSelect(int index, String selectedUrl, boolean playing) {
                    if (!playing && selectedUrl.startsWith("http")) {
                        // 记录该地址
                        sniffedUrls.put(data, selectedUrl);
                    }
                    view.onSniffedItem(data, url, index, selectedUrl);
                }
            };
            dialog.show();
        }
    }

    @Override
    public void clear() {
        // The null check only guards the map. It is never reassigned here.
        if (sniffedUrls != null) sniffedUrls.clear();
    }

    @Override
    public void updateUrl(boolean done, String data, String url) {
        // A done update stores or replaces the URL for data. Otherwise the key is dropped, so the
        // next dialog for it takes the fresh-construction branch.
        if (done) {
            sniffedUrls.put(data, url);
        } else {
            sniffedUrls.remove(data);
        }
    }


}
