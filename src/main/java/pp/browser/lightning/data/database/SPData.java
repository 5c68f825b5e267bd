/*
 * Keeps a block word JSON string and a search history string together in one LitePal row that is
 * also Serializable.
 */
package pp.browser.lightning.data.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.AdapterCallback;

public class SPData extends LitePalSupport implements Serializable, AdapterCallback {
    private String blockWordJson;
    private String searchHistory;

    /**
     * Both fields start empty, so readers get "" rather than null before any value is set.
     */
    public SPData() {
        this.searchHistory = "";
        this.blockWordJson = "";
    }

    public String getBlockWordJson() {
        return this.blockWordJson;
    }

    public String getSearchHistory() {
        return this.searchHistory;
    }

    public void setBlockWordJson(String blockWordJson) {
        this.blockWordJson = blockWordJson;
    }

    public void setSearchHistory(String searchHistory) {
        this.searchHistory = searchHistory;
    }
}
