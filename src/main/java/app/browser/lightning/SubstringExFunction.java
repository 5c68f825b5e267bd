/*
 * The XPath function "substring-ex" returns part of a string from a start index to an optional end
 * index. It uses StringUtils.substring, which clamps out-of-range indices and counts negative ones
 * from the end instead of throwing.
 */
package app.browser.lightning;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SubstringExFunction implements NamedFunction {


	@Override
	public ChildElements evaluate(Context3 context, List<ChildElements> arguments) {
		String str = arguments.get(0).asString();
		int start = arguments.get(1).asNumber().intValue();
		// A third argument that is missing or null means "to the end", so ("abcdef", 2, 4) gives
		// "cd" and ("abc", -2) gives "bc".
		if (arguments.size() > 2 && arguments.get(2) != null) {
			int end = arguments.get(2).asNumber().intValue();
			return new ChildElements(StringUtils.substring(str, start, end));
		} else {
			return new ChildElements(StringUtils.substring(str, start));
		}
	}

	@Override
	public String name() {
		return "substring-ex";
	}
}
