/*
 * Runs when a reading-rule save completes and handles the one-time update notice for it. If the
 * entry is not yet marked as notified, a successful save while the reading-mode view is visible
 * shows a bar whose action opens the current tab in reading mode. Whether or not the save
 * succeeded, the notified flag is then written to the database for the entry's code and to the
 * in-memory copy at index, so later calls do nothing.
 */
package app.browser.lightning;

import android.content.ContentValues;
import android.view.View;

import com.pd.chocobar.ChocoBar;

import kotlin.jvm.internal.Intrinsics;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.widget.browser.LightningView;

public final class ReadingModeNotifier implements SaveCallback
{
    public final BrowserActivity activity;
    public final WebReadingData data;
    /**
     * Position of data in BrowserApp's web reading data list; the in-memory update below writes to
     * that slot.
     */
    public final int index;

    public ReadingModeNotifier(BrowserActivity activity, WebReadingData data, int index)
    {
        this.activity = activity;
        this.data = data;
        this.index = index;
    }

    /** Invoked when saving has finished; success tells whether the save succeeded. */
    @Override
    public final void onFinish(boolean success)
    {
        if (!this.data.isReadingModeUpdateNotified())
        {
            if (success)
            {
                View view = this.activity.readingModeView;
                // A null or hidden view skips the bar, but the entry is still marked as notified
                // below.
                if ((view != null) && (view.getVisibility() == View.VISIBLE))
                {
                    ChocoBar.Builder builder = ChocoBar.builder();
                    builder.setActivity(this.activity);
                    builder.textTypefaceStyle = 0;
                    builder.actionText = "立即查看";
                    builder.setActionTextTypefaceStyle(1);
                    builder.onClickListener = new View.OnClickListener()
                    {
                        @Override
                        public final void onClick(View v)
                        {
                            // The current tab is read when the action is clicked, not when the bar
                            // is built. With no tab open, the click does nothing.
                            LightningView tab = activity.getTabsManager().currentTab;
                            if (tab != null)
                            {
                                IntentLauncher.openReadingForUrl(activity, data, tab.getUrl(),
                                        tab.getTitle(), true);
                            }
                        }
                    };
                    builder.textTypefaceStyle = 0;
                    builder.text = "阅览规则有更新";
                    builder.duration = 0;
                    builder.build().show();
                }
            }

            WebReadingData readingData = this.data;
            ContentValues values = new ContentValues();
            values.put("readingModeUpdateNotified", true);
            // The database update runs asynchronously with no listener, so the in-memory flag
            // below is set without waiting for it.
            LitePal.updateAllAsync(WebReadingData.class, values, "code = ? ", new String[]
                    {readingData.getCode()}).listen(null);

            // keep the in-memory copy in sync with the database
            BrowserApp.Companion companion = BrowserApp.Companion;
            Object item = BrowserApp.Companion.getWebReadingDataList().get(this.index);
            // Throws if the list slot at index holds null.
            Intrinsics.checkNotNull(item, "BrowserApp.webReadingDataList[index]");
            ((WebReadingData) item).setReadingModeUpdateNotified(true);
        }
    }
}
