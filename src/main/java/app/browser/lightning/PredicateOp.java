/*
 * Operation that keeps an input index, an output index and a negation flag; toString shows only
 * the two indices, so inputIndex 2 and outputIndex 5 give "pred_2:5" whether or not it is negated.
 */
package app.browser.lightning;

public final class PredicateOp extends BaseOp {

    public final boolean negated;
    public final int inputIndex;
    public final int outputIndex;

    public PredicateOp(OpTarget input, int inputIndex, int outputIndex, boolean negated) {
        super(input);
        this.inputIndex = inputIndex;
        this.outputIndex = outputIndex;
        this.negated = negated;
    }

    @Override
    public boolean isDeterministic() {
        return true;
    }

    @Override
    public boolean isSupported(int developerApi, int gpuRequirement, int sdk) {
        // Returns false for every combination of arguments.
        return false;
    }

    @Override
    public int getNumInputs() {
        // A fixed count of four, independent of the stored indices.
        return 4;
    }

    @Override
    public String toString() {
        return new StringBuilder("pred_").append(inputIndex).append(":").append(outputIndex).toString();
    }
}
