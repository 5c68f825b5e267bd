package app.browser.lightning;

/**
 * Supplies a boolean and may throw a checked exception.
 */
public interface BooleanCondition {
  /**
   * Callers must handle or rethrow any checked exception thrown here.
   */
  boolean getAsBoolean() throws Exception;
}
