package app.browser.lightning;

/**
 * Marker interface with a shared empty instance.
 */
public interface EmptyMarker {
    /** Shared empty instance. */
    EmptyMarker EMPTY = new EmptyMarker() {};
}
