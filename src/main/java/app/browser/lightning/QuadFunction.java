/*
 * A function that takes four typed arguments and returns one result.
 */
package app.browser.lightning;

public interface QuadFunction<P1, P2, P3, P4, R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
