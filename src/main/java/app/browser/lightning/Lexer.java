/*
 * Splits a character stream into highlighting tokens, one per nextToken call. Each call skips
 * whitespace, reads the first character, picks a token kind from it and then consumes as far as
 * that kind reaches. The token text is read back from the stream between the token's start and the
 * last consumed index, so the stream must still allow getText over ranges it has already consumed.
 * An unterminated comment or string comes back as an ERROR token rather than raising an exception.
 */
package app.browser.lightning;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.IntStream;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.misc.Interval;

/**
 * JavaScript lexer for the script editor's highlighting. Whitespace is skipped; every other
 * token carries one of the types below, which SyntaxHighlighter maps to styles.
 */
public class Lexer {
    public static final int ERROR = 32;
    public static final int STRING = 33;
    public static final int NUMBER = 34;
    public static final int CONSTANT = 35;
    public static final int OPERATOR = 46;
    public static final int COMMENT = 55;
    public static final int KEYWORD = 56;
    public static final int IDENTIFIER = 113;
    public static final int DOT = 118;
    public static final int SEPARATOR = 120;

    public static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
            "async", "await", "break", "case", "catch", "class", "const", "continue", "debugger",
            "default", "delete", "do", "else", "export", "extends", "finally", "for", "function",
            "if", "import", "in", "instanceof", "let", "new", "of", "return", "static", "super",
            "switch", "this", "throw", "try", "typeof", "var", "void", "while", "with", "yield"));
    /**
     * Looked up only after KEYWORDS; none of these words is in both sets.
     */
    public static final Set<String> CONSTANTS = new HashSet<>(Arrays.asList(
            "null", "true", "false", "undefined", "NaN", "Infinity"));

    public CharStream input;

    public Lexer(CharStream input) {
        this.input = input;
    }

    public void setInputStream(CharStream input) {
        this.input = input;
    }

    public Token nextToken() {
        while (isWhitespace(input.LA(1))) {
            input.consume();
        }
        int start = input.index();
        int c = input.LA(1);
        if (c == IntStream.EOF) {
            return new CommonToken(Token.EOF);
        }
        int type;
        // The first character is consumed before any branch, so every token is at least one
        // character long and each call moves forward.
        input.consume();
        if (c == '/' && input.LA(1) == '/') {
            while (input.LA(1) != IntStream.EOF && input.LA(1) != '\n') input.consume();
            type = COMMENT;
        } else if (c == '/' && input.LA(1) == '*') {
            input.consume();
            type = ERROR;
            while (input.LA(1) != IntStream.EOF) {
                int ch = input.LA(1);
                input.consume();
                if (ch == '*' && input.LA(1) == '/') {
                    input.consume();
                    type = COMMENT;
                    break;
                }
            }
        } else if (c == '"' || c == '\'' || c == '`') {
            // A line break ends an unclosed quote (not a template) as an error.
            type = ERROR;
            // A newline that stops an ordinary quote is left in the stream, so the next call skips
            // it as whitespace.
            while (input.LA(1) != IntStream.EOF && (c == '`' || input.LA(1) != '\n')) {
                int ch = input.LA(1);
                input.consume();
                // A backslash also consumes the character after it, so an escaped quote such as \"
                // does not close the string.
                if (ch == '\\' && input.LA(1) != IntStream.EOF) {
                    input.consume();
                } else if (ch == c) {
                    type = STRING;
                    break;
                }
            }
        } else if (Character.isDigit(c) || (c == '.' && Character.isDigit(input.LA(1)))) {
            while (Character.isLetterOrDigit(input.LA(1)) || input.LA(1) == '.') input.consume();
            // Letters and dots are swallowed as well, so 0x1F and 1.2.3 each form one NUMBER
            // token. For 1e-5, the number stops at "-", which gives NUMBER "1e", OPERATOR "-" and
            // NUMBER "5".
            type = NUMBER;
        } else if (Character.isJavaIdentifierStart(c)) {
            while (input.LA(1) != IntStream.EOF && Character.isJavaIdentifierPart(input.LA(1))) input.consume();
            String word = input.getText(Interval.of(start, input.index() - 1));
            type = KEYWORDS.contains(word) ? KEYWORD : CONSTANTS.contains(word) ? CONSTANT : IDENTIFIER;
        } else if (c == '.') {
            // A lone dot, one not followed by a digit.
            type = DOT;
        } else if ("(){}[];,".indexOf(c) >= 0) {
            type = SEPARATOR;
        } else {
            // Only one character is consumed here, so === becomes three separate OPERATOR tokens.
            type = OPERATOR;
        }
        // The start and stop indexes are inclusive stream offsets that match the token text.
        CommonToken token = new CommonToken(type, input.getText(Interval.of(start, input.index() - 1)));
        token.setStartIndex(start);
        token.setStopIndex(input.index() - 1);
        return token;
    }

    /**
     * The explicit EOF check keeps the end of input from counting as whitespace, so the skipping
     * loop in nextToken stops there.
     */
    public static boolean isWhitespace(int c) {
        return c != IntStream.EOF && Character.isWhitespace(c);
    }
}
