package app.browser.lightning;

import pp.browser.lightning.data.database.WebSourceTxtData;

public interface TxtDataCallback extends BasePresenter2 {

    /**
     * Delivers the loaded text data together with the encode string.
     */
    void onTxtDataLoaded(WebSourceTxtData webSourceTxtData, String encode);

}
