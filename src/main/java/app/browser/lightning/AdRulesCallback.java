/*
 * Receives the stored ad-rule rows from an asynchronous LitePal query and starts one download
 * thread per filter URL on the owning updater. It first starts the URLs already listed, then each
 * stored rule value, which is also appended to that list.
 */
package app.browser.lightning;

import java.io.File;
import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

import pp.browser.lightning.data.database.AdRulesData;
import pp.browser.lightning.utils.SKUtils;

public class AdRulesCallback implements FindMultiCallback<AdRulesData> {
    public final FilterListUpdater owner;

    public AdRulesCallback(FilterListUpdater filterListUpdater) {
        owner=filterListUpdater;
    }
    @Override
    public void onFinish(List<AdRulesData> list) {
        for (String url :owner.urls) {
            try {
                owner.new DownloadThread(url, owner.cacheDir,
                        new File(owner.cacheDir, SKUtils.toFileName(url) + ".tmp")).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored rules use tempDir both for the temporary file and as the final directory, unlike
        // the preset URLs above, which use cacheDir.
        if (null!=list&&!list.isEmpty()){
            for (AdRulesData data:list) {
                // Appending before starting the thread keeps the owner's completion check, which
                // compares against urls.size(), counting this download.
                owner.urls.add(data.getValue());
                try {
                    owner.new DownloadThread(data.getValue(), owner.tempDir,
                            new File(owner.tempDir, SKUtils.toFileName(data.getValue()) + ".tmp")).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // With no URLs at all no thread exists to report completion, so the callback is invoked
        // here directly.
        if(owner.urls.isEmpty()){
            if (owner.callback != null) {
                owner.callback.onFinish();
            }
        }
    }
}
