/*
 * Supplies fixed lookup tables to BaseCodec and builds the codec from them. Two tables of packed
 * rows are each wrapped in a CodeSpec with the same four leading arguments. Those specs go to the
 * BaseCodec constructor, together with the count 16, a 16-entry base table and the model name from
 * CodecConstants. The codec keeps no other state, so all behaviour comes from the base class
 * reading these values.
 */
package app.browser.lightning;

/**
 * insertLengthTable holds 32 rows of eight entries, 256 in all; entry k sits in row k / 8,
 * argument position k % 8, and every value lies in 0–15, so it fits its 4-bit slot.
 */
public class PrefixCodeTables extends BaseCodec {

    // Each row packs eight 4-bit entries into one int.
    public static int[] insertLengthTable = {
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 0, 0),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 0, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(2, 2, 2, 2, 3, 3, 3, 3),
            CodeSpec.row(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.row(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.row(4, 4, 4, 4, 4, 4, 4, 4),
            CodeSpec.row(5, 5, 5, 5, 5, 5, 5, 5),
            CodeSpec.row(5, 5, 5, 5, 5, 5, 5, 5),
            CodeSpec.row(5, 5, 5, 5, 5, 5, 5, 5),
            CodeSpec.row(5, 5, 5, 5, 5, 5, 5, 5),
            CodeSpec.row(0, 0, 6, 6, 6, 6, 6, 6),
            CodeSpec.row(6, 6, 6, 6, 6, 6, 6, 6),
            CodeSpec.row(6, 6, 6, 6, 6, 6, 6, 6),
            CodeSpec.row(6, 6, 6, 6, 6, 6, 6, 6),
            CodeSpec.row(7, 8, 8, 8, 8, 8, 8, 8),
            CodeSpec.row(8, 8, 8, 8, 8, 9, 8, 8),
            CodeSpec.row(10, 11, 11, 11, 11, 11, 11, 11),
            CodeSpec.row(12, 13, 13, 13, 14, 15, 0, 0)
    };

    /**
     * Uses the same eight-per-row packing as insertLengthTable, but with 26 rows, so it covers 208
     * entries; its values range from 0 to 12.
     */
    public static int[] copyLengthTable = {
            CodeSpec.row(1, 0, 1, 1, 1, 1, 12, 10),
            CodeSpec.row(9, 11, 8, 7, 6, 5, 4, 3),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(2, 2, 2, 2, 2, 2, 2, 2),
            CodeSpec.row(1, 1, 5, 5, 5, 5, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 5, 5, 5, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 7, 7, 7, 7, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 7, 7, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 9, 9, 9, 9, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 9, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 12, 12, 12, 12, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 12, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 12, 12, 12, 1, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1),
            CodeSpec.row(1, 1, 0, 0, 0, 0, 1, 1),
            CodeSpec.row(1, 1, 1, 1, 1, 1, 1, 1)
    };

    /**
     * Plain int array of 16 values from 0 to 6, passed as is without CodeSpec packing.
     */
    public static int[] symbolBaseTable = {
            0, 1, 0, 0, 0, 0, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6
    };

    public PrefixCodeTables() {
        // Both CodeSpecs share the arguments 3, 7, 2, 15 and differ only in their table; the third
        // argument to BaseCodec is the plain array, not a spec.
        super(new CodeSpec(3, 7, 2, 15, insertLengthTable),
                16,
                new CodeSpec(3, 7, 2, 15, copyLengthTable),
                symbolBaseTable,
                CodecConstants.MODEL_NAME);
    }

}
