/*
 * Presenter contract that receives loaded text-source data together with its encoding.
 */
package app.browser.lightning;

import pp.browser.lightning.data.database.WebSourceTxtData;

public interface ISourceDownloadPresenter extends IPresenter {

    void onTxtDataLoaded(WebSourceTxtData webSourceTxtData, String encode);

}
