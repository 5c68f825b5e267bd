/*
 * Records a history entry as a LitePal row holding a directory name, a title and a timestamp; it
 * is Serializable but has no parcel form.
 */
package pp.browser.lightning.data.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.AdapterCallback;

public class DownPlayHistoryData extends LitePalSupport implements Serializable, AdapterCallback {
    private String dirName = "";
    private long timestamp;
    private String title = "";

    /**
     * The only constructor requires all three values, which replace the empty-string field
     * defaults; null arguments are stored as given.
     */
    public DownPlayHistoryData(String dirName, String title, long timestamp) {
        this.dirName = dirName;
        this.title = title;
        this.timestamp = timestamp;
    }

    public String getDirName() {
        return this.dirName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
