/*
 * Configures a table-driven codec by passing fixed packed tables and constants to BaseTableConfig.
 * The class adds no behaviour of its own; everything it supplies lives in the three static arrays
 * and the constructor arguments.
 */
package app.browser.lightning;

public class TrellisCodec extends BaseTableConfig {
	// Packed tables handed to the base configuration.
	public static int[] firstTable = {
		CodeSpec.lengths(1,1,1,1,1,1,1,1),
		CodeSpec.lengths(1,1,1,1,1,1,0,0),
		CodeSpec.lengths(1,1,1,1,1,1,1,1),
		CodeSpec.lengths(1,1,1,0,1,1,1,1),
		CodeSpec.lengths(1,1,1,1,1,1,1,1),
		CodeSpec.lengths(1,1,1,1,1,1,1,1),
		CodeSpec.lengths(1,1,1,1,1,1,1,1),
		CodeSpec.lengths(1,1,1,1,1,1,1,1),
		CodeSpec.lengths(2,2,2,2,2,2,2,2),
		CodeSpec.lengths(2,2,2,2,2,2,2,2),
		CodeSpec.lengths(2,2,2,2,2,2,2,2),
		CodeSpec.lengths(2,2,2,2,2,2,2,2),
		CodeSpec.lengths(2,2,2,2,2,2,2,2),
		CodeSpec.lengths(2,2,2,2,2,2,2,2),
		CodeSpec.lengths(2,2,2,2,2,2,2,2),
		CodeSpec.lengths(2,2,2,2,2,2,2,1),
		CodeSpec.lengths(4,4,4,4,4,4,4,4),
		CodeSpec.lengths(4,4,4,4,4,4,4,4),
		CodeSpec.lengths(4,4,4,4,4,4,4,4),
		CodeSpec.lengths(4,4,4,4,4,4,4,4),
		CodeSpec.lengths(4,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,3),
		CodeSpec.lengths(3,3,3,3,3,3,3,0),
	};

	/**
	 * Three rows, each packed by CodeSpec.lengths from eight values, in the same way as the 32
	 * rows of firstTable.
	 */
	public static int[] secondTable = {
		CodeSpec.lengths(1,0,0,3,1,1,1,1),
		CodeSpec.lengths(1,1,2,2,2,2,2,1),
		CodeSpec.lengths(1,0,0,0,0,0,0,0),	
	};

	public static int[] thirdTable = {
		0,1,1,2,0
	};

	/**
	 * Both CodeSpec objects get the same four leading arguments and differ only in their table.
	 * The arrays are public, static and not final, so whatever they hold at construction time is
	 * what gets passed in.
	 */
	public TrellisCodec() {
		super (new CodeSpec(3,7,2,15,firstTable), 5,
				new CodeSpec(3,7,2,15,secondTable),
				thirdTable, CodecSettings.DEFAULT_SETTINGS);
	}
}
