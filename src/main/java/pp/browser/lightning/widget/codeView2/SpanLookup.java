/*
 * Maps a span name to a Span; the nested default lookup ignores the name and always returns
 * Span.EMPTY.
 */
package pp.browser.lightning.widget.codeView2;

public interface SpanLookup {

    Span getSpan(String spanName);

    class DefaultSpanLookup implements SpanLookup {

        public static SpanLookup instance = new DefaultSpanLookup();

        @Override
        public Span getSpan(String spanName) {
            return Span.EMPTY;
        }
    }
}
