/*
 * Serializable holder for an int version and four strings: checkVersion, urlSite, conf and
 * readingList. Each starts at zero or empty, so getters return non-null values unless a setter
 * stores null.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;

public class LocalInputParcel implements Serializable {
    /**
     * The int version and the String checkVersion are separate fields, and nothing here keeps them
     * in step.
     */
    private int version = 0;
    private String checkVersion = "";
    private String urlSite = "";
    private String conf = "";
    private String readingList = "";

    public String getCheckVersion() {
        return checkVersion;
    }

    public String getConf() {
        return conf;
    }

    public String getReadingList() {
        return readingList;
    }

    public String getUrlSite() {
        return urlSite;
    }

    public int getVersion() {
        return version;
    }

    public void setCheckVersion(String checkVersion) {
        this.checkVersion = checkVersion;
    }

    public void setConf(String conf) {
        this.conf = conf;
    }

    public void setReadingList(String readingList) {
        this.readingList = readingList;
    }

    public void setUrlSite(String urlSite) {
        this.urlSite = urlSite;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
