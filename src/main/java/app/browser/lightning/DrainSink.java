/*
 * Contract with two callbacks: drain, and innerError taking a Throwable.
 */
package app.browser.lightning;

public interface DrainSink {
    void drain();

    void innerError(Throwable t);
}
