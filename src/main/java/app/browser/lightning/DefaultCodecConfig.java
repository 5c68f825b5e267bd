/*
 * Hands fixed lookup tables to BaseTableConfig: two tables wrapped in CodeSpec objects with the
 * same four parameters, plus a ten-element zero table, the count 10 and the shared
 * DefaultSettings.defaults. The tables are static fields, so every instance passes the same arrays
 * to its superclass.
 */
package app.browser.lightning;

public class DefaultCodecConfig extends BaseTableConfig {
    /**
     * Thirty-two rows, each built from eight values by CodeSpec.row; all sixteen of the last rows
     * hold 2 in every position, while the first sixteen are mostly zero.
     */
    public static int[] stateTable = {CodeSpec.row(2, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 2, 2), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 1, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 7, 0, 0, 0), CodeSpec.row(3, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(6, 0, 4, 0, 8, 0, 0, 0), CodeSpec.row(0, 9, 5, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 0, 0, 0, 0, 0, 0), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2)};
    /**
     * Nine rows of eight values each, wrapped in its own CodeSpec with the same four parameters as
     * the state table.
     */
    public static int[] lengthTable = {CodeSpec.row(0, 3, 1, 0, 0, 0, 0, 0), CodeSpec.row(0, 0, 1, 1, 1, 1, 1, 1), CodeSpec.row(1, 1, 1, 1, 2, 2, 2, 2), CodeSpec.row(2, 2, 2, 2, 2, 2, 1, 1), CodeSpec.row(1, 5, 1, 1, 1, 4, 1, 1), CodeSpec.row(1, 1, 1, 6, 2, 1, 2, 1), CodeSpec.row(1, 1, 1, 1, 1, 1, 2, 2), CodeSpec.row(1, 1, 1, 2, 1, 1, 1, 1), CodeSpec.row(1, 1, 1, 1, 2, 1, 0, 0)};
    /**
     * Its ten elements start at zero by default initialisation, and its length matches the 10
     * passed beside the first CodeSpec.
     */
    public static int[] zeroTable = new int[10];

    public DefaultCodecConfig() {
        super(new CodeSpec(3, 7, 2, 15, stateTable), 10, new CodeSpec(3, 7, 2, 15, lengthTable), zeroTable, DefaultSettings.defaults);
    }

}
