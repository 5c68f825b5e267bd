package pp.browser.lightning.widget.codeView2;

import app.browser.lightning.ColorScheme;

/**
 * One styled run of the highlighted text, from start to end (both inclusive), linked to the run
 * that follows it.
 */
public class Span {

    /**
     * A normal span over every offset, used before the first highlight pass and where no span
     * matches a line.
     */
    public static final Span emptySpan = new Span(0, Integer.MAX_VALUE, Style.NORMAL, null);
    public static final Span EMPTY = emptySpan;

    public int start;
    public int end;
    public Style style;
    public Span next;

    public Span(int start, int end, Style style, Span next) {
        this.start = start;
        this.end = end;
        this.style = style;
        this.next = next;
    }

    public enum Style {
        NORMAL(false),
        COMMENT(false),
        KEYWORD(true),
        PACKAGE(false),
        ERROR(false),
        LITERAL(false),
        OPERATOR(false),
        TYPE(true),
        SEPARATOR(false);

        public final boolean isBold;

        Style(boolean isBold) {
            this.isBold = isBold;
        }

        /**
         * The colour of this style in the given scheme.
         */
        public int gerColor(ColorScheme colors) {
            switch (this) {
                case COMMENT:
                    return colors.gray;
                case KEYWORD:
                    return colors.blue;
                case PACKAGE:
                    return colors.teal;
                case ERROR:
                    return colors.red;
                case LITERAL:
                    return colors.green;
                case OPERATOR:
                    return colors.darkGray;
                case TYPE:
                    return colors.orange;
                case SEPARATOR:
                    return colors.slate;
                default:
                    return colors.text;
            }
        }
    }
}
