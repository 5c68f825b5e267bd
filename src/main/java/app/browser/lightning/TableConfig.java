/*
 * Supplies fixed code tables to BaseTableConfig. Every instance is built from the same three
 * static arrays, each wrapped with the same CodeSpec parameters, plus DefaultSettings.DEFAULT.
 */
package app.browser.lightning;

public class TableConfig extends BaseTableConfig {
    /**
     * Each CodeSpec.row call yields one int from eight small values. That makes 32 ints here, with
     * values from 0 to 4.
     */
    static public int[] mainTable = new int[]{
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 0, 0),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 0, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 1),
            CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
            CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
            CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
            CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(3, 3, 3, 3, 3, 3, 3, 3),
            CodeSpec.row(3, 3, 3, 3, 3, 4, 4, 4),
            CodeSpec.row(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.row(4, 4, 4, 4, 4, 0, 0, 0),
    };
    /**
     * Three packed rows of eight values, 24 values in all, using the same 0 to 4 range.
     */
    static public int[] auxTable = new int[]{
            CodeSpec.row(1, 0, 0, 3, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 1, 1, 0, 0, 0, 0),
    };
    /**
     * Six plain entries, passed unpacked, the same count as the literal 6 given next to the main
     * spec.
     */
    static public int[] tailTable = new int[]{
            0x0, 0x1, 0x1, 0x2, 0x0, 0x0,
    };
    
    public TableConfig() {
        // The main and auxiliary tables share the CodeSpec arguments 3, 7, 2 and 15 and differ
        // only in their table.
        super(new CodeSpec(3, 7, 2, 15, mainTable), 6,
                new CodeSpec(3, 7, 2, 15, auxTable),
                tailTable, DefaultSettings.DEFAULT);
    }
}
