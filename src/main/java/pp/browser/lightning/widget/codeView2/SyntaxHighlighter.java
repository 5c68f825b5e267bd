/*
 * Turns a string into a linked list of styled spans by running one ANTLR lexer over it and mapping
 * each token type to a Span.Style. The list starts with a sentinel span at -1..-1, then holds one
 * span per token, with NORMAL spans filling any chars no returned token covers, and ends with a
 * NORMAL span running to Integer.MAX_VALUE. Span bounds are inclusive char offsets into the
 * string, while the lexer reports code point indexes, so each token's bounds are converted during
 * the walk. The lexer is reset by every call, so one instance lexes one string at a time.
 */
package pp.browser.lightning.widget.codeView2;

import java.util.Arrays;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CodePointCharStream;
import org.antlr.v4.runtime.misc.Pair;

import app.browser.lightning.Lexer;
import org.antlr.v4.runtime.Token;

public class SyntaxHighlighter implements SpanLookup {

    public Lexer lexer;

    {
        // Built with no input; getSpan attaches a fresh stream on each call.
        lexer = new Lexer(null);
    }

    @Override
    public Span getSpan(String chars) {

        CodePointCharStream input = CharStreams.fromString(chars);

        // Sentinel with end -1, so the first offset conversion starts from char 0; callers receive
        // this head, not the first real span.
        Span head = new Span(-1, -1, Span.Style.NORMAL, null);

        // Reset the lexer state and attach it to the new input.
        lexer.setInputStream(input);

        Span current = head;
        // Set by token 118 so that the next token 113 is styled as an operator.
        boolean increaseSpan = false;
        // Code point stop index of the previous token, matching current.end in chars.
        int prevStop = -1;

        processing:
        while (true) {
            Token token = lexer.nextToken();
            int sym = token.getType();

            Span.Style style;

            switch (sym) {
                // Token type -1 is ANTLR's end of file, which ends the walk.
                case -1:
                    break processing;
                case 55:
                    style = Span.Style.COMMENT;
                    break;
                case 47:
                case 48:
                case 91:
                case 98:
                    style = Span.Style.KEYWORD;
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                    style = Span.Style.PACKAGE;
                    break;
                case 32:
                    style = Span.Style.ERROR;
                    break;
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                    style = Span.Style.LITERAL;
                    break;
                case 46:
                case 115:
                case 116:
                case 117:
                case 119:
                case 124:
                    style = Span.Style.OPERATOR;
                    break;
                case 107:
                case 108:
                case 109:
                case 110:
                case 111:
                case 112:
                    style = Span.Style.TYPE;
                    break;
                case 113:
                    if (increaseSpan) {
                        style = Span.Style.OPERATOR;
                        increaseSpan = false;
                    } else
                        style = Span.Style.NORMAL;
                    break;
                // The flag stays set across tokens of other types until a 113 consumes it or a 125
                // clears it.
                case 118:
                    style = Span.Style.OPERATOR;
                    increaseSpan = true;
                    break;
                case 120:
                case 121:
                case 122:
                case 123:
                    style = Span.Style.SEPARATOR;
                    break;
                case 125:
                    increaseSpan = false;
                    style = Span.Style.NORMAL;
                    break;
                default:
                    // Types 56 to 106 not listed above are keywords; any other type is plain.
                    if (sym >= 56 && sym <= 106)
                        style = Span.Style.KEYWORD;
                    else
                        style = Span.Style.NORMAL;
                    break;
            }

            // Start and stop indexes are inclusive code point indexes; convert them to char offsets.
            int tokenStart = chars.offsetByCodePoints(current.end + 1, token.getStartIndex() - prevStop - 1);
            int tokenEnd = chars.offsetByCodePoints(tokenStart, token.getStopIndex() - token.getStartIndex() + 1) - 1;
            prevStop = token.getStopIndex();

            // Chars no returned token covers, e.g. when the previous token ended at 4 and this one
            // starts at 7, become a NORMAL gap span 5..6 so the list stays contiguous.
            if (tokenStart - 1 > current.end) {
                Span gap = new Span(current.end + 1, tokenStart - 1, Span.Style.NORMAL, null);
                current.next = gap;
                current = gap;
            }

            Span newSpan = new Span(tokenStart, tokenEnd, style, null);
            current.next = newSpan;
            current = newSpan;
        }
        // Tail span covers everything after the last token; for an empty string it starts at 0,
        // right after the sentinel.
        Span last = new Span(current.end + 1, Integer.MAX_VALUE, Span.Style.NORMAL, null);
        current.next = last;
        return head;
    }
}
