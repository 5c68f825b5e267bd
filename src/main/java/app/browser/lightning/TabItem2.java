package app.browser.lightning;

public final class TabItem2 extends ListItemBase {
	/**
	 * Constructor
	 */
	public TabItem2(){
		super();
		tabHolder = null;
	}
	
	/**
	 * Get type of Item View
	 */
	@Override
	public int getViewType() {
		// Fixed view type 8 marks tab items apart from other list items.
		return 8;
	}
	
	/**
	 * Tab Holder
	 */
	public TabHolder tabHolder;
}
