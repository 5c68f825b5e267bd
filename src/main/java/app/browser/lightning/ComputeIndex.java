/*
 * Maps (tileNum + sourceIndex) to a row of width maxLen, then adds dealtLen; e.g. (2 + 1) * 10 + 4
 * = 34.
 */
package app.browser.lightning;

public final class ComputeIndex {
    public static int combine(int tileNum,int sourceIndex, int maxLen, int dealtLen) {
    	return (tileNum + sourceIndex) * maxLen + dealtLen;
    }
}
