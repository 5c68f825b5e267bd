package app.browser.lightning;

import com.google.android.exoplayer2.upstream.DataReader;

import java.io.IOException;

public final class ExtractorUtil {

    /**
     * Delegates to the overload that takes a sample data part, passing part 0.
     */
    public static void sampleData(TrackOutput trackOutput, ParsableByteArray data, int length) {
        // Part 0 is fixed, so this helper cannot write any other sample data part.
        trackOutput.sampleData(data, length, 0);
    }

    /**
     * Delegates to the overload that takes a sample data part, passing part 0.
     */
    public static int sampleData(
            TrackOutput trackOutput,
            DataReader input,
            int length,
            boolean allowEndOfInput)
            throws IOException {
        // The result comes straight from the four-argument overload, including any end-of-input
        // value when allowEndOfInput is true.
        return trackOutput.sampleData(input, length, allowEndOfInput, 0);
    }
}
