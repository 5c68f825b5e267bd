/*
 * Abstract base whose subclasses report a Throwable through a single accessor.
 */
package app.browser.lightning;

public abstract class ErrorSource
{
    public abstract Throwable getError();
}
