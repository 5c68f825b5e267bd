/*
 * Subclass of BaseComponent that adds no members of its own.
 */
package app.browser.lightning;

public class LightningBase extends BaseComponent {
}
