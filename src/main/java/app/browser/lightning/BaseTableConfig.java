/*
 * Holds a table configuration: two CodeSpec tables, a bit count, an extra-bits array and a label,
 * all set by the one constructor and publicly mutable afterward.
 */
package app.browser.lightning;

/**
 * Base class for table configurations.
 *
 */
public abstract class BaseTableConfig {
    public CodeSpec literalTable;
    public int tableBits;
    public CodeSpec distanceTable;
    public int[] extraBits;
    public String label;

    public BaseTableConfig(CodeSpec literalTable, int tableBits, CodeSpec distanceTable, int[] extraBits
            , String label) {
        this.literalTable = literalTable;
        this.tableBits = tableBits;
        this.distanceTable = distanceTable;
        this.extraBits = extraBits;
        this.label = label;
    }
}
