/*
 * One site entry with a name, a URL, an icon string and a supportReading flag. icon defaults to
 * empty and supportReading to false.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;

public class SiteParcel implements Serializable {
    private String icon = "";
    /**
     * Unlike icon, siteName and siteUrl have no initializer, so they stay null until set.
     */
    private String siteName;
    private String siteUrl;
    private boolean supportReading = false;

    public String getIcon() {
        return icon;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public boolean isSupportReading() {
        return supportReading;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setSupportReading(boolean supportReading) {
        this.supportReading = supportReading;
    }
}
