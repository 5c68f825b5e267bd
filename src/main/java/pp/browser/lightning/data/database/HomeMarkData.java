package pp.browser.lightning.data.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A home mark: a site shown on the start page, in serialNumber order, with its icon or, without
 * one, its first letters on a coloured tile.
 */
public class HomeMarkData extends LitePalSupport implements Serializable {
    private String url;
    private String title;
    private String iconUrl;
    private String iconTxt;
    private String iconColor;
    private int serialNumber;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconTxt() {
        return iconTxt;
    }

    public void setIconTxt(String iconTxt) {
        this.iconTxt = iconTxt;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }
}
