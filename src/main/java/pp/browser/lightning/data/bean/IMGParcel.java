/*
 * Describes one image by URL and title, with an isADPos flag that defaults to false. The two
 * strings start empty, not null.
 */
package pp.browser.lightning.data.bean;

public class IMGParcel {
    private String imageUrl = "";
    private String imageTitle = "";
    private boolean isADPos = false;

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isADPos() {
        return isADPos;
    }

    /**
     * The setter name drops the "is" prefix that the field and getter keep.
     */
    public void setADPos(boolean ADPos) {
        isADPos = ADPos;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
