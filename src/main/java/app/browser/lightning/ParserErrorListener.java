/*
 * Receives parser reports of ambiguity, full-context retries and context sensitivity, and drops
 * every one, since each method body is empty.
 */
package app.browser.lightning;

import java.util.BitSet;

import org.antlr.v4.runtime.Parser;

/**
 * 空实现的解析错误监听器
 */
public class ParserErrorListener implements ANTLRErrorListener {
    /**
     * Ambiguity reports produce no output or state change here, whatever the alternatives or input
     * range.
     */
    @Override
    public void reportAmbiguity(Parser parser, ParserRecognizer dfa, int startIndex, int stopIndex, BitSet ambigAlts,
                                ConfigSet configSet) {

    }

    @Override
    public void reportAttemptingFullContext(Parser parser, ParserRecognizer dfa, int startIndex, int stopIndex,
                                            boolean b, BitSet bitSet,
                                            ConfigSet configSet) {

    }

    @Override
    public void reportContextSensitivity(Parser parser, ParserRecognizer dfa, int startIndex, int stopIndex, int i,
                                         ConfigSet configSet) {

    }
}
