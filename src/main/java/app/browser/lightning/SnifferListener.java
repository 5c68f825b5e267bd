package app.browser.lightning;

import pp.browser.lightning.data.database.WebSourceVideoData;

/**
 * Presenter of sniffed video addresses: opens the parse dialog of one address and keeps the
 * addresses chosen in it.
 */
public interface SnifferListener {
    void showParseDialog(WebSourceVideoData video, boolean single, String title, String data, String webUrl, String url, int atIndex);

    void clear();

    void updateUrl(boolean done, String data, String url);
}
