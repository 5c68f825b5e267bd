/*
 * Contract for objects that can render themselves as a JSON string.
 */
package app.browser.lightning;

public interface JsonSerializable {
    String toJSONString();

}
