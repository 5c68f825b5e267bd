/*
 * Supplies one fixed table configuration built entirely from static data. The constructor wraps
 * stateTransitions as the literal table and actionTable as the distance table, each in a CodeSpec
 * with identical leading arguments. It passes 7 as the table bit count, lengthCodes as the extra
 * bits and the default label. The static fields are public and not final, so a reassignment
 * affects only instances constructed after it.
 */
package app.browser.lightning;

/**
 * Builds a table configuration.
 *
 */
public class CodeTableConfig extends BaseTableConfig {
    /**
     * Each entry is one int packed by CodeSpec.row from eight values, so the thirty-two rows
     * labeled 0 to 31 give a 32-element array.
     */
    public static int[] stateTransitions =
            {
                    /*  0 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /*  1 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 0, 0),
                    /*  2 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /*  3 */        CodeSpec.row(2, 2, 2, 0, 2, 2, 2, 2),
                    /*  4 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /*  5 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /*  6 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /*  7 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /*  8 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /*  9 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),

                    /* 10 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /* 11 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /* 12 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /* 13 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /* 14 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /* 15 */        CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
                    /* 16 */        CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0),
                    /* 17 */        CodeSpec.row(0, 0, 0, 0, 0, 0, 6, 0),
                    /* 18 */        CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0),
                    /* 19 */        CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0),

                    /* 20 */        CodeSpec.row(0, 3, 4, 4, 4, 4, 4, 4),
                    /* 21 */        CodeSpec.row(5, 5, 1, 1, 1, 1, 1, 1),
                    /* 22 */        CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
                    /* 23 */        CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
                    /* 24 */        CodeSpec.row(1, 1, 3, 1, 3, 3, 3, 3),

                    /* 25 */        CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
                    /* 26 */        CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
                    /* 27 */        CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
                    /* 28 */        CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
                    /* 29 */        CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),

                    /* 30 */        CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
                    /* 31 */        CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 0),
            };

    /**
     * Six packed rows; the inline labels advance by eight, marking each row as covering eight
     * consecutive positions, 0 through 47 in all.
     */
    public static int[] actionTable = {
            /* 0 */ CodeSpec.row(1, 1, 0, 3, 3, 3, 4, 1),
            /* 8 */ CodeSpec.row(1, 1, 1, 1, 1, 1, 2, 2),
            /* 16 */ CodeSpec.row(2, 2, 2, 2, 2, 1, 0, 1),
            /* 24 */ CodeSpec.row(0, 0, 0, 1, 1, 1, 1, 1),
            /* 32 */ CodeSpec.row(5, 1, 1, 1, 0, 1, 0, 0),
            /* 40 */ CodeSpec.row(0, 1, 0, 0, 0, 0, 0, 0),

    };

    /**
     * Seven values, indices 0 to 6, handed to the superclass as extraBits.
     */
    public static int[] lengthCodes = {0, 0, 1, 2, 2, 2, 3};

    /**
     * Takes no arguments, so every instance built while the static fields are unchanged receives
     * the same arrays and label.
     */
    public CodeTableConfig() {
        super(
                new CodeSpec(3, 7, 2, 15, stateTransitions),
                7,
                new CodeSpec(3, 7, 2, 15, actionTable),
                lengthCodes,
                DefaultSettings.DEFAULT_LABEL);
    }
}
