package app.browser.lightning;

/**
 * An interface that responds and reacts to changes.
 */
public interface OnToggleListener extends IPresenter {

    /**
     * Called when a change occurs.
     * @param enabled the state of the initiator.
     */
    void onToggle(boolean enabled);

}
