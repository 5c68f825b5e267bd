/*
 * Pairs an integer priority with a wrapped EventSink and passes handler assignment straight to
 * that sink. Equality compares priority by value and next by its own equals method. hashCode feeds
 * the same two fields through the CommonUtils helpers.
 */
package app.browser.lightning;

/**
 * Sink that forwards the given action visitor to the next sink.
 */
public final class ChainedSink implements EventSink {
    public final int priority;
    public final EventSink next;

    public ChainedSink(final int priority, final EventSink next) {
        this.priority = priority;
        this.next = next;
    }

    @Override
    public void setHandler(final ActionVisitor handler) {
        this.next.setHandler(handler);
    }

    @Override
    public boolean isHandled() {
        // Returns true whatever the wrapped sink would report, because next.isHandled is never
        // consulted.
        return true;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChainedSink)) {
            return false;
        }
        final ChainedSink that = (ChainedSink)o;
        return this.priority == that.priority && this.next.equals(that.next);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = CommonUtils.mixHashCode(result, this.priority);
        result = CommonUtils.combineHash(result, this.next);
        return CommonUtils.finalizeHash(result, 2);
    }
}
