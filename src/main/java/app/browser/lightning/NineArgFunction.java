/*
 * Functional interface taking nine typed arguments, returning R and allowing checked exceptions.
 */
package app.browser.lightning;

public interface NineArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    R apply(T1 v1, T2 v2, T3 v3, T4 v4, T5 v5, T6 v6, T7 v7, T8 v8, T9 v9) throws Exception;
}
