/*
 * Callback interface that receives WebSourceVideoData objects and also requires the
 * ContextProvider contract.
 */
package app.browser.lightning;

import pp.browser.lightning.data.database.WebSourceVideoData;

public interface VideoDataListener extends ContextProvider{
    void onVideoData(WebSourceVideoData video);
}
