/*
 * Declares an empty public class whose only role is implementing Callback.
 */
package app.browser.lightning;

public class Base implements Callback {


}
