package app.browser.lightning;

/**
 * Owner of the sections an expandable grid adapter shows; the adapter keeps it as its host.
 */
public interface SectionHost {
}
