/*
 * Keeps running sums and computes the population standard deviation as sqrt(mean of squares minus
 * squared mean).
 */
package app.browser.lightning;

public class StdDevAccumulator extends Accumulator {
    public Double sumOfSquares = 0d;
    public Double sum = 0d;
    public Double count = 0d;

    @Override
    public void add(Number operand) {
        sum += operand.doubleValue();
        sumOfSquares += operand.doubleValue() * operand.doubleValue();
        count++;
    }

    @Override
    public Number getResult() {
        // For example, 2 and 4 give sqrt(20/2 - 36/2/2) = sqrt(1) = 1; with no values count is
        // zero and the result is NaN.
        return Math.sqrt( (sumOfSquares / count) - (sum * sum) / count / count);
    }
}
