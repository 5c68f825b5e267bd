/*
 * Supplies one fixed table configuration to BaseTableConfig through a no-argument constructor.
 * Three static tables hold the data: codeTableOne has 32 rows and codeTableTwo has 5, each row
 * packing eight values between 0 and 5 with CodeSpec.pack, while codeTableThree holds six plain
 * ints. The constructor wraps the first two tables in CodeSpec objects and passes them, together
 * with codeTableThree and DefaultSettings.DEFAULT, to the superclass.
 */
package app.browser.lightning;

public class ReadingDefaults extends BaseTableConfig {

    /**
     * There are 32 rows of eight packed values, 256 values in all, and each row's values are
     * passed to pack in the order written.
     */
    public static int[] codeTableOne = {
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 5, 5),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 5, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.pack(5, 5, 5, 5, 5, 5, 5, 5),
            CodeSpec.pack(5, 5, 5, 5, 5, 5, 1, 3),
            CodeSpec.pack(5, 5, 5, 5, 5, 5, 5, 5),
            CodeSpec.pack(5, 5, 5, 5, 5, 5, 5, 5),
            CodeSpec.pack(5, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 5)
    };

    /**
     * There are 5 rows, 40 values in all, and the last row ends in four zeros.
     */
    public static int[] codeTableTwo = {
            CodeSpec.pack(3, 4, 3, 5, 0, 1, 1, 1),
            CodeSpec.pack(1, 1, 1, 1, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 0, 1, 0, 1, 1, 1),
            CodeSpec.pack(1, 1, 0, 1, 1, 1, 3, 1),
            CodeSpec.pack(3, 1, 1, 1, 0, 0, 0, 0)
    };

    /**
     * Its length of six equals the literal 6 passed to the superclass just before the second
     * CodeSpec.
     */
    public static int[] codeTableThree = {2, 2, 2, 3, 1, 0};

    public ReadingDefaults() {
        // Both CodeSpecs get the same arguments 3, 7, 2 and 15 and differ only in their table.
        super(new CodeSpec(3, 7, 2, 15, codeTableOne),
                6,
                new CodeSpec(3, 7, 2, 15, codeTableTwo),
                codeTableThree, DefaultSettings.DEFAULT);
    }
}
