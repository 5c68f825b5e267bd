/*
 * Stores two configurable URLs, one used for version checks and one for a site list, as a single
 * LitePal row.
 */
package pp.browser.lightning.data.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.AdapterCallback;

public class CustomConfUrlData extends LitePalSupport implements Serializable, AdapterCallback {
    private String checkVersionUrl;
    private String UrlSiteListUrl;

    /**
     * Empty defaults let callers read either URL before anything is set without a null check.
     */
    public CustomConfUrlData() {
        this.checkVersionUrl = "";
        this.UrlSiteListUrl = "";
    }

    public String getCheckVersionUrl() {
        return this.checkVersionUrl;
    }

    public String getUrlSiteListUrl() {
        return this.UrlSiteListUrl;
    }

    public void setCheckVersionUrl(String checkVersionUrl) {
        this.checkVersionUrl = checkVersionUrl;
    }

    public void setUrlSiteListUrl(String urlSiteListUrl) {
        this.UrlSiteListUrl = urlSiteListUrl;
    }
}
