package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.data.bean.TxtParcel;
import pp.browser.lightning.data.database.WebSourceTxtData;

/**
 * The txt list screen as WebSourceTxtPresenter sees it.
 */
public interface ITxtListView extends ContextProvider {
    /**
     * One parsed list page; text is the decoded page.
     */
    void showResult(boolean success, List<TxtParcel> txtList, String text, int page);

    /**
     * The loaded source rules, or null when loading them failed.
     */
    void showData(WebSourceTxtData webSourceTxtData);
}
