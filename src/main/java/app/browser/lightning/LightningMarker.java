package app.browser.lightning;

/**
 * Marker interface without members.
 */
public interface LightningMarker {
}
