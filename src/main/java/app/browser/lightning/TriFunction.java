package app.browser.lightning;

/** A function that accepts three arguments and returns a result. */
interface TriFunction<T1, T2, T3, R> {

  /**
   * Performs this operation on the given arguments.
   *
   * @param input1 the first input parameter
   * @param input2 the second input parameter
   * @param input3 the third input parameter
   *
   * @throws Exception If an exception was thrown while invoking the function.
   */
  R invoke(T1 input1, T2 input2, T3 input3) throws Exception;

}
