/*
 * When a guide overlay is dismissed, opens the reading data for the browser activity's current
 * tab, passing that tab's URL and title and true; being shown does nothing.
 */
package app.browser.lightning;

import com.binioter.guideview.GuideBuilder;

import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.widget.browser.LightningView;

public final class GuideDismissListener implements GuideBuilder.OnVisibilityChangedListener
{
	public final BrowserActivity activity;
	public final WebReadingData readingData;

	public GuideDismissListener(BrowserActivity activity, WebReadingData readingData)
	{
		this.activity = activity;
		this.readingData = readingData;
	}

	@Override
	public void onShown()
	{

	}

	@Override
	public void onDismiss()
	{
		LightningView view = this.activity.getTabModel().currentTab;

		// With no current tab, the dismissal does nothing.
		if (view != null)
		{
			IntentLauncher.openReadingForUrl(this.activity, this.readingData, view.getUrl(), view.getTitle(), true);
		}
	}
}
