/*
 * Supplies fixed tables to TableModel. There are two tables of values packed with CodeSpec.pack,
 * eight values per entry, and one all-zero table. The constructor wraps each packed table in a
 * CodeSpec built with identical parameters. It passes these, together with the count 6, the zero
 * table and Constants.MODEL_NAME, to the superclass.
 */
package app.browser.lightning;

public class LookupTables extends TableModel {
    /**
     * There are 32 packed entries. Of the first 16, five hold a single nonzero value: entry 0 has
     * 2 in slot 0, entry 3 has 1 in slot 3, entry 4 has 3 in slot 4, entry 5 has 4 in slot 1, and
     * entry 8 has 5 in slot 3. The last 16 entries have 2 in all eight slots.
     */
    public static int[] ROUTE_TABLE = new int[]{
            CodeSpec.pack(2, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 1, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 3, 0, 0, 0),
            CodeSpec.pack(0, 4, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 5, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(0, 0, 0, 0, 0, 0, 0, 0),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 2, 2, 2, 2, 2, 2)
    };

    /**
     * There are five entries of eight values each, 40 values in all, every one between 0 and 5.
     */
    public static int[] PARAM_TABLE = new int[]{
            CodeSpec.pack(0, 3, 1, 0, 0, 0, 1, 1),
            CodeSpec.pack(1, 1, 1, 1, 2, 2, 2, 2),
            CodeSpec.pack(2, 2, 1, 1, 1, 4, 1, 1),
            CodeSpec.pack(1, 1, 1, 1, 5, 1, 1, 1),
            CodeSpec.pack(1, 1, 1, 2, 0, 0, 0, 0)
    };

    /**
     * Six entries, all zero.
     */
    public static int[] ZERO_TABLE = new int[]{0, 0, 0, 0, 0, 0};

    public LookupTables() {
        // Both CodeSpecs take the same 3, 7, 2, 15 and differ only in their table. Each
        // construction passes these same static arrays, with no copy made here.
        super(
                new CodeSpec(3, 7, 2, 15, ROUTE_TABLE),
                6,
                new CodeSpec(3, 7, 2, 15, PARAM_TABLE),
                ZERO_TABLE,
                Constants.MODEL_NAME
        );
    }
}
