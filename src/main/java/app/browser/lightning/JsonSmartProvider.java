/*
 * Adapts JSON containers for a JSON path engine: it parses text into containers built by a shared
 * factory and answers iteration, length, key and array-write queries on them. Lists and maps are
 * the container types, and most operations throw for other values. The factory is read once in the
 * constructor, and both parse and createObject use it.
 */
package app.browser.lightning;

import com.jayway.jsonpath.InvalidJsonException;
import com.jayway.jsonpath.JsonPathException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minidev.json.parser.ParseException;

public class JsonSmartProvider implements LockHolder {

	public final int index;

    public final JsonParseState<?> containerFactory;

    public JsonSmartProvider() {
        // The factory is read once from a static field, and every parse and createObject call
        // reuses it.
        JsonParseState factory = (JsonParseState) net.minidev.json.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
		// The index is fixed at -1 and passed to both parser constructors in parse.
		this.index = -1;
        containerFactory = factory;
	}

	public Iterable<?> iterate(final Object obj) {
		if (obj instanceof List) {
			return (List<?>) obj;
		} else {
			throw new JsonPathException(TextHelper.concat("Cannot iterate over ", obj != null
					? obj.getClass().getName() : "null"));
		}
	}

	/**
	 * An index equal to the size appends, so idx 3 on a three-element list grows it to four; any
	 * other index goes to List.set, which throws if it is out of range.
	 */
	public void setArrayElement(final Object obj, final int idx, final Object value) {
		if (obj instanceof List) {
			final List<Object> list = (List<Object>) obj;

			if (list.size() == idx) {
				list.add(value);
			} else {
				list.set(idx, value);
			}
		} else {
			throw new UnsupportedOperationException();
		}
	}

	public Object parse(final String json) {
		try {
			final net.minidev.json.parser.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww parser = new net.minidev.json.parser.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(index);

			JsonParseState<?> factory = containerFactory;
			// The nested parser is created only when this field is null.
			if (parser.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww == null) {
				parser.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new net.minidev.json.parser.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(index);
			}

			return parser.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwww(json, factory);

		} catch (ParseException e) {
			// Parse failures are rethrown as InvalidJsonException wrapping the original exception.
			throw new InvalidJsonException(e);
		}

	}

	/**
	 * Returns a list's size, a map's key count or a string's character count, so "abc" gives 3;
	 * null and other types throw.
	 */
	public int length2(Object obj) {
		if (obj instanceof List) {
			return ((List<?>) obj).size();
		}
		if (obj instanceof Map) {
			return keys(obj).size();
		}

		if (obj instanceof String) {
			return ((String) obj).length();
		}

		throw new JsonPathException(TextHelper.concat("length operation cannot be applied to ", obj != null
				? obj.getClass().getName() : "null"));
	}

	
	public Collection<String> keys(Object obj) {
		if (obj instanceof List) {
			throw new UnsupportedOperationException();
		}
		// A non-List, non-Map value fails this cast, and null fails at keySet.
		return ((Map<String, Object>)obj).keySet();		
	}

	
	public Object createObject() {
		return containerFactory.createObject2();
	}
}
