package app.browser.lightning;

/**
 * A subscriber method on a specific object, plus the mechanism for appropriate invocation.
 */
public final class Subscription2 {
    /**
     * Object with the method.
     */
    public final Object key;
    /**
     * Handle the call event.
     */
    public final EventHandler handler;
    /**
     * Subscriber method is still valid.
     */
    public volatile boolean active;

    /**
     * Subscriptions start active; the flag is volatile so other threads see a change.
     */
    public Subscription2(Object object, EventHandler handler) {
        this.key = object;
        this.handler = handler;
        this.active = true;
    }

    /**
     * Check if the other subscription is a match to this.
     */
    @Override
    public boolean equals(Object other) {
        boolean retVal = false;

        if (other instanceof Subscription2) {
            Subscription2 otherSubscription = (Subscription2) other;
            // Keys match only when they are the same object, while handlers match through equals.
            if (this.key == otherSubscription.key && this.handler.equals(otherSubscription.handler)) {
                retVal = true;
            }
        }
        return retVal;
    }

    @Override
    public int hashCode() {
        // A null key throws here. Handlers that are equal must have methods with equal hash codes,
        // or equal subscriptions could hash apart.
        int retval = key.hashCode();
        int methodName = handler.method.hashCode();
        retval += methodName;
        return retval;
    }
}
