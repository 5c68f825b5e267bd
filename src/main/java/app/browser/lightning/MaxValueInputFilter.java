package app.browser.lightning;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxValueInputFilter implements InputFilter {

    public int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dst, int dstart, int dend) {
        try {
            // Build the text as it would look after the edit
            StringBuilder newVal = new StringBuilder(dst);
            newVal.replace(dstart, dend, source.subSequence(start, end).toString());
            // Empty or non-numeric text, a lone "-", or a value beyond int range throws and is
            // rejected.
            int input = Integer.parseInt(newVal.toString());

            // Accept the edit only if the result does not exceed the maximum
            if (input <= maxValue) {
                return null;
            }
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops only the inserted text; a pure deletion has an empty source, so it
        // still goes through.
        return "";
    }
}
