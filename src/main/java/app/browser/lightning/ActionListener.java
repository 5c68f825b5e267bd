/*
 * Declares a pair of callbacks, one on entry and one on exit, for each of twenty-seven
 * GrammarParser rule contexts, from FirstRule through TwentySeventhRule. It extends TreeListener,
 * so an implementation serves as that listener type. Each method takes the context class generated
 * for its own rule.
 */
package app.browser.lightning;

/**
 * An implementing class must define all fifty-four methods here, because none has a default body.
 * Adding a rule to this interface therefore means adding its enter and exit pair and updating
 * every implementer.
 */
public interface ActionListener extends TreeListener {

    /**
     * Declarations are not ordered by rule number, and a rule's enter and exit methods are often
     * far apart. For example, enterSixthRule is here and exitSixthRule comes two declarations
     * later.
     */
    void enterSixthRule(GrammarParser.SixthRuleContext context);

    /**
     * The matching exitSecondRule is declared four methods below, after the Sixth and Eleventh
     * pairs.
     */
    void enterSecondRule(GrammarParser.SecondRuleContext context);

    void exitSixthRule(GrammarParser.SixthRuleContext context);

    void enterEleventhRule(GrammarParser.EleventhRuleContext context);

    void exitEleventhRule(GrammarParser.EleventhRuleContext context);

    void exitSecondRule(GrammarParser.SecondRuleContext context);

    void enterTwentySecondRule(GrammarParser.TwentySecondRuleContext context);

    void enterEighteenthRule(GrammarParser.EighteenthRuleContext context);

    void enterSeventhRule(GrammarParser.SeventhRuleContext context);

    void enterTwentySixthRule(GrammarParser.TwentySixthRuleContext context);

    void enterTwelfthRule(GrammarParser.TwelfthRuleContext context);

    void enterTwentiethRule(GrammarParser.TwentiethRuleContext context);

    void exitTwelfthRule(GrammarParser.TwelfthRuleContext context);

    void enterTwentyThirdRule(GrammarParser.TwentyThirdRuleContext context);

    void enterEighthRule(GrammarParser.EighthRuleContext context);

    void exitTwentyThirdRule(GrammarParser.TwentyThirdRuleContext context);

    void enterTenthRule(GrammarParser.TenthRuleContext context);

    void enterNineteenthRule(GrammarParser.NineteenthRuleContext context);

    void enterThirdRule(GrammarParser.ThirdRuleContext context);

    void enterFifthRule(GrammarParser.FifthRuleContext context);

    void enterTwentySeventhRule(GrammarParser.TwentySeventhRuleContext context);

    void enterTwentyFourthRule(GrammarParser.TwentyFourthRuleContext context);

    void exitTwentyFourthRule(GrammarParser.TwentyFourthRuleContext context);

    void enterTwentyFirstRule(GrammarParser.TwentyFirstRuleContext context);

    void enterSeventeenthRule(GrammarParser.SeventeenthRuleContext context);

    void exitTwentySixthRule(GrammarParser.TwentySixthRuleContext context);

    void exitEighthRule(GrammarParser.EighthRuleContext context);

    /**
     * enterFirstRule sits in the middle of the list, and exitFirstRule appears near the end.
     * Search by rule name rather than by position to find both halves of a pair.
     */
    void enterFirstRule(GrammarParser.FirstRuleContext context);

    void enterThirteenthRule(GrammarParser.ThirteenthRuleContext context);

    void exitFifthRule(GrammarParser.FifthRuleContext context);

    void enterFourteenthRule(GrammarParser.FourteenthRuleContext context);

    void enterFourthRule(GrammarParser.FourthRuleContext context);

    void exitTwentySeventhRule(GrammarParser.TwentySeventhRuleContext context);

    void exitFourthRule(GrammarParser.FourthRuleContext context);

    void enterNinthRule(GrammarParser.NinthRuleContext context);

    void exitFourteenthRule(GrammarParser.FourteenthRuleContext context);

    void exitEighteenthRule(GrammarParser.EighteenthRuleContext context);

    void enterTwentyFifthRule(GrammarParser.TwentyFifthRuleContext context);

    void enterSixteenthRule(GrammarParser.SixteenthRuleContext context);

    void exitTwentySecondRule(GrammarParser.TwentySecondRuleContext context);

    void exitThirdRule(GrammarParser.ThirdRuleContext context);

    void enterFifteenthRule(GrammarParser.FifteenthRuleContext context);

    void exitSeventeenthRule(GrammarParser.SeventeenthRuleContext context);

    void exitSixteenthRule(GrammarParser.SixteenthRuleContext context);

    void exitSeventhRule(GrammarParser.SeventhRuleContext context);

    void exitTenthRule(GrammarParser.TenthRuleContext context);

    void exitFirstRule(GrammarParser.FirstRuleContext context);

    void exitNinthRule(GrammarParser.NinthRuleContext context);

    void exitTwentyFirstRule(GrammarParser.TwentyFirstRuleContext context);

    void exitTwentiethRule(GrammarParser.TwentiethRuleContext context);

    void exitThirteenthRule(GrammarParser.ThirteenthRuleContext context);

    void exitTwentyFifthRule(GrammarParser.TwentyFifthRuleContext context);

    void exitFifteenthRule(GrammarParser.FifteenthRuleContext context);

    /**
     * This is the last declaration. With it, each of the twenty-seven context types has exactly
     * one enter method and one exit method, and none is declared twice.
     */
    void exitNineteenthRule(GrammarParser.NineteenthRuleContext context);
}
