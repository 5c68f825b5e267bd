/*
 * Accumulator that adds each number's double value to a running sum starting at zero.
 */
package app.browser.lightning;

public class SumAccumulator extends Accumulator {

    public Double sum = 0D;

    @Override
    public void add(Number number) {
        sum += number.doubleValue();
    }

    @Override
    public Number get() {
        return sum;
    }
}
