package pp.browser.lightning.data.database;

import org.litepal.crud.LitePalSupport;

/**
 * Stored row for one custom search engine: its name as listed and its search URL.
 */
public class EngineData extends LitePalSupport {
    private String name;
    private String value;

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
