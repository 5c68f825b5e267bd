package app.browser.lightning;

/**
 * A queue of elements.
 */
public interface Queue2<T> {

    /**
     * Returns {@code true} if this queue contains no elements.
     *
     * @return {@code true} if this queue contains no elements
     */
    boolean isEmpty();

    /**
     * Adds the element to this queue.
     *
     * @param e the element to add
     * @return whether the element was accepted
     */
    boolean offer(T e);

    /**
     * Retrieves and removes an element from this queue.
     *
     * @return the removed element
     */
    T poll() throws Exception;

    /**
     * Removes all of the elements from this queue.
     */
    void clear();
}
