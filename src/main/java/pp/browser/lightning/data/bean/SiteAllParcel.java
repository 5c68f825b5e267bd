/*
 * A versioned collection of SiteParcel entries under one siteName. version starts at 0 and
 * siteList starts empty, but siteName starts null.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteAllParcel implements Serializable {
    private int version = 0;
    private String siteName;
    private List<SiteParcel> siteList = new ArrayList<>();

    /**
     * Returns the live list; edits through it change this object.
     */
    public List<SiteParcel> getSiteList() {
        return siteList;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Stores the given reference as is, without copying; null is accepted.
     */
    public void setSiteList(List<SiteParcel> siteList) {
        this.siteList = siteList;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
