/*
 * Narrows ResultCallback to RemovalResult values and adds no members.
 */
package app.browser.lightning;

public interface ResultCallback3<V> extends ResultCallback<RemovalResult> {

}
