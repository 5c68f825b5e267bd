/*
 * A callback of five typed arguments returning one result, allowed to throw checked exceptions.
 */
package app.browser.lightning;

public interface Function5<T1, T2, T3, T4, T5, R> {
		R invoke(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5) throws Exception;
	}
