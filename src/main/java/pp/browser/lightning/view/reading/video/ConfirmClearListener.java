/*
 * Holds the fragment and the keyword picked for deletion; onCancel starts an asynchronous history
 * load, and HistoryRemoveCallback filters, redisplays and saves the result.
 */
package pp.browser.lightning.view.reading.video;

import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/**
 * 删除当前关键字
 */
public class ConfirmClearListener implements BaseAlertDialog.OnCancelListener {

    public final VideoSearchHistoryFragment owner;
    public final String keyword;

    public ConfirmClearListener(VideoSearchHistoryFragment owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }
    @Override
    public void onCancel() {
        owner.loadHistory(new HistoryRemoveCallback(owner, keyword) );
    }
}
