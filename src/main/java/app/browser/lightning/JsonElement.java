/*
 * Base type for JSON values: getAsJsonPrimitive downcasts or throws IllegalStateException, and
 * toString serializes the element through the JSON_ELEMENT type adapter into a string.
 */
package app.browser.lightning;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
	public JsonPrimitive getAsJsonPrimitive() {
		if (!(this instanceof JsonPrimitive)) {
			throw new IllegalStateException("Not a JSON Primitive: " + this);
		}
		return (JsonPrimitive) this;
	}

	@Override public String toString() {
		try {
			StringWriter stringWriter = new StringWriter();
			JsonWriter jsonWriter = new JsonWriter(stringWriter);
			// Lenient mode lets the writer emit values that strict mode rejects, such as NaN.
			jsonWriter.setLenient(true);
			TypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
			return stringWriter.toString();
		} catch (IOException e) {
			// Writing into a StringWriter does not fail with IOException, so reaching this is
			// treated as impossible.
			throw new AssertionError(e);
		}
	}
}
