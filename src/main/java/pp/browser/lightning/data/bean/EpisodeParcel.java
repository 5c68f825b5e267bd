/*
 * Holds one episode's count and link as Strings; count starts as "00" and link as empty, so
 * neither is null unless a setter stores null.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;

public class EpisodeParcel implements Serializable {
    private String count = "00";
    private String link = "";

    public String getCount() {
        return count;
    }

    public String getLink() {
        return link;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
