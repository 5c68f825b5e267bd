package app.browser.lightning;

import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.misc.Pair;

/**
 * This default implementation of {@link TokenFactory} creates
 * {@link CommonToken} objects.
 *
 */
public class CommonTokenFactory implements TokenFactory<CommonToken> {
    /**
     * The default {@link CommonTokenFactory} instance.
     *
     * <p>
     * This token factory does not explicitly copy token text when constructing
     * tokens.</p>
     */
    public static final TokenFactory<CommonToken> INSTANCE = new CommonTokenFactory();

    @Override
    public Token newToken(Pair source, int type, String text,
                          int channel, int start, int stop,
                          int line, int charPositionInLine)
    {
        // The token covers the start..stop character range of the source; line and column are set
        // separately below.
        CommonToken t = new CommonToken(source, type, channel, start, stop);
        t.setLine(line);
        t.setCharPositionInLine(charPositionInLine);
        // When text is null none is set, so the token's text is read from its range in the source
        // input stream.
        if (text != null) {
            t.setText(text);
        }

        return t;
    }
}
