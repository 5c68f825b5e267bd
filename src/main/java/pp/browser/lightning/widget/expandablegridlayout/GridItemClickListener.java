/*
 * Routes a tap on a site tile in the sectioned grid by the site's URL. One special address starts
 * the video search screen with an empty query string and a true flag. Another special address does
 * nothing. Any other URL is first offered to the reading launcher, and falls back to the browser
 * only if reading does not take it.
 */
package pp.browser.lightning.widget.expandablegridlayout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.browser.lightning.BrowserController;
import app.browser.lightning.IntentLauncher;
import pp.browser.lightning.common.view.BaseFragment;
import pp.browser.lightning.data.bean.SiteParcel;
import pp.browser.lightning.view.homepage.WebNavFragment.WebNavClickHandler;
import pp.browser.lightning.view.reading.video.VideoSearchActivity;

public class GridItemClickListener implements View.OnClickListener {

    public final SectionedExpandableGridAdapter adapter;

    public final SiteParcel parcel;

    public GridItemClickListener(SectionedExpandableGridAdapter adapter, SiteParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is cast without a check, so an adapter given any other listener
        // type makes every tile tap throw ClassCastException.
        WebNavClickHandler handler = (WebNavClickHandler) this.adapter.listener;
        // "about://ppso" opens the video search page, "about://webso" is ignored here
        if (parcel.getSiteUrl().equals("about://ppso")) {
            BaseFragment fragment = handler.fragment;
            Context context = fragment.getContext();
            Intent intent = new Intent(context, VideoSearchActivity.class);
            intent.putExtra("key_string", "");
            intent.putExtra("key_boolean", true);
            context.startActivity(intent);
        } else if (!parcel.getSiteUrl().equals("about://webso")) {
            BaseFragment fragment = handler.fragment;
            // A false return means reading mode did not open this URL, so the site is loaded as a
            // normal page instead.
            if (!IntentLauncher.openReadingForUrl(fragment.activity, null,
                parcel.getSiteUrl(), parcel.getSiteName(), false)) {
                BrowserController controller = handler.fragment.browserController;
                // With no browser controller attached to the fragment, the tap is silently
                // dropped.
                if (controller != null) {
                    // The reading-support flag travels with the URL so the browser can offer
                    // reading mode for this site.
                    controller.loadUrl(parcel.getSiteUrl(), parcel.isSupportReading());
                }
            }
        }
    }
}
