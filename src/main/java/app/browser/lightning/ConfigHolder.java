/*
 * Creates a config holder with a true flag whose defaults are a config built around the shared
 * ObjectEquivalence instance.
 */
package app.browser.lightning;

public class ConfigHolder extends BaseConfigHolder {
    public ConfigHolder() {
        super(true);
        defaults = new DefaultConfig();
    }

    public static class DefaultConfig extends BaseConfigHolder.Config {

        public DefaultConfig() {
            super(ObjectEquivalence.instance);
        }
    }
}
