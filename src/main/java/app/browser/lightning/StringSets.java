/*
 * Adds four strings to a raw HashSet; a duplicate argument is stored only once.
 */
package app.browser.lightning;

import java.util.HashSet;

public final class StringSets {

	public static void addFourToSet(HashSet set, String name1, String name2, String name3,
			String name4) {
		set.add(name1);
		set.add(name2);
		set.add(name3);
		set.add(name4);
	}
}
