package pp.browser.lightning.data.event;

/**
 * Posted when search results for a blocked keyword were hidden.
 */
public class NotifyBlockEvent {
}
