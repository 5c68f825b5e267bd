package pp.browser.lightning.data.bean;

import java.io.Serializable;

/**
 * One category tag: the label shown and the link put into the page url. Both start non-null.
 */
public class CategoryTagParcel implements Serializable {
    private String name = "";
    private String link = "";

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }
}
