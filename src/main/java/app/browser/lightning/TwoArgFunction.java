/*
 * Generic function that takes two arguments and returns one computed result.
 */
package app.browser.lightning;

/**
 * 传入两个参数，进行计算。
 */
public interface TwoArgFunction<P1, P2, R>{
	public R invoke(P1 arg1,P2 arg2);
}
