package app.browser.lightning;

/**
 * Empty marker interface.
 */
public interface Marker5 {

}
