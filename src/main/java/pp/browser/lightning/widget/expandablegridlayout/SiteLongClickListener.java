/*
 * On long press of a site tile, shows a popup menu at the last recorded touch point with two
 * actions for that site's URL. It reaches the fragment through the adapter's listener, which must
 * be a WebNavFragment.WebNavClickHandler. The popup appears only when the fragment has both a
 * touch point and a browser controller. The choices are handled by an ActionClickListener bound to
 * that controller and URL.
 */
package pp.browser.lightning.widget.expandablegridlayout;

import android.graphics.Point;
import android.view.View;

import app.browser.lightning.ActionClickListener;
import app.browser.lightning.BrowserController;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.PopupMenus;
import pp.browser.lightning.data.bean.SiteParcel;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.view.homepage.WebNavFragment;

public class SiteLongClickListener implements View.OnLongClickListener{

    public final SectionedExpandableGridAdapter adapter;
    public final SiteParcel parcel;

    public SiteLongClickListener(SectionedExpandableGridAdapter adapter, SiteParcel parcel){
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public boolean onLongClick(View v) {
        WebNavFragment.WebNavClickHandler handler = (WebNavFragment.WebNavClickHandler) adapter.listener;
        WebNavFragment fragment = handler.fragment;
        // Without a touch point or a browser controller, nothing is shown, but the press is still
        // consumed.
        if (fragment.touchPoint != null) {
            BrowserController controller = fragment.browserController;
            if (controller != null) {
                ThemeBrowserActivity activity = fragment.activity;
                String siteUrl = parcel.getSiteUrl();
                Point point = fragment.touchPoint;
                ContextMenuPopup popup = new ContextMenuPopup(activity, v);
                popup.setItems("\u65b0\u7a97\u53e3\u6253\u5f00", "\u540e\u53f0\u6253\u5f00");
                // The chosen entry is passed to ActionClickListener together with the controller
                // and this site's URL.
                popup.setOnItemClickListener(new ActionClickListener(controller, siteUrl));
                PopupMenus.showPopup(true, popup, v, point, null);
            }
        }
        // Returning true consumes the long press, so the tile's click listener does not also fire.
        return true;
    }
}
