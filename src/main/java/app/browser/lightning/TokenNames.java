/*
 * Maps integer token types to names drawn from three arrays, replacing any null array with a
 * shared empty one. Display-name lookup tries the rule name, then the literal name, then the
 * symbolic name, and falls back to the number as text.
 */
package app.browser.lightning;

import androidx.annotation.Nullable;

public class TokenNames implements Vocabulary {

    public final static String[] EMPTY = new String[0];
    /**
     * Shared instance with no names, so its display name for any type is the number as text,
     * except -1, which gives EOF.
     */
    public final static TokenNames DEFAULT = new TokenNames(EMPTY, EMPTY, EMPTY);

    public final String[] ruleNames;
    public final String[] literalNames;
    public final String[] symbolicNames;

    public TokenNames(@Nullable String[] literalNames,
                      @Nullable String[] symbolicNames,
                      @Nullable String[] ruleNames) {
        this.ruleNames = (ruleNames == null) ? EMPTY : ruleNames;
        this.symbolicNames = (symbolicNames == null) ? EMPTY : symbolicNames;
        this.literalNames = (literalNames == null) ? EMPTY : literalNames;
        Math.max(this.ruleNames.length, Math.max(this.literalNames.length, this.symbolicNames.length));
    }

    @Override
    @Nullable
    public String getSymbolicName(int tokenType) {
        if (tokenType >= 0 && tokenType < symbolicNames.length) {
            return symbolicNames[tokenType];
        }

        // -1 is the end-of-file token type
        if (tokenType == -1) return "EOF";
        return null;
    }

    @Override
    @Nullable
    public String getLiteralName(int tokenType) {
        if (tokenType >= 0 && tokenType < literalNames.length) {
            return literalNames[tokenType];
        }
        return null;
    }

    @Override
    @Nullable
    public String getDisplayName(int tokenType) {

        // A null entry in the rule array falls through to the literal lookup instead of being
        // returned.
        if (tokenType >= 0 && tokenType < ruleNames.length) {
            String rule = ruleNames[tokenType];
            if (rule != null)
                return rule;
        }

        String literal = getLiteralName(tokenType);
        if (literal != null) return literal;

        String symbol = getSymbolicName(tokenType);
        if (symbol != null) return symbol;

        // For example, type 7 with no name at that index in any array returns "7".
        return Integer.toString(tokenType);
    }

}
