/*
 * Implements Action2 with an invoke that throws NullPointerException on every call.
 */
package app.browser.lightning;

public class ActionStub<R, P> implements Action2 {
    public R invoke(Element2 element, P params) {
        throw null;
    }
}
