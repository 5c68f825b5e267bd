/*
 * Adds a single accessor returning a Class object on top of LightningMarker.
 */
package app.browser.lightning;

public interface ClassSupplier extends LightningMarker {

    Class<?> getValueClass();
}
