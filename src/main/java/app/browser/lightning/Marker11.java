package app.browser.lightning;

/**
 * 占位
 */
public interface Marker11 {
}
