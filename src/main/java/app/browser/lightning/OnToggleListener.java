package app.browser.lightning;

/**
 * An interface that responds and reacts to changes.
 */
public interface OnToggleListener extends BasePresenter2 {

    /**
     * Called when a change occurs.
     * @param enabled the state of the initiator.
     */
    void onToggle(boolean enabled);

}
