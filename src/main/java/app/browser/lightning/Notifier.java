/*
 * Declares no members of its own; it only implements Subscription.
 */
package app.browser.lightning;

public final class Notifier<T> implements Subscription {
}
