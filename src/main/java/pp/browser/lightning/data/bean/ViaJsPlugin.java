package pp.browser.lightning.data.bean;

/**
 * A script a page hands to the browser to install: its name and code.
 */
public class ViaJsPlugin {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
