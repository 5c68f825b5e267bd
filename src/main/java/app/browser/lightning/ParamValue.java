/*
 * Holds one parameter as plain text typed JSON, or as an Expression typed PATH; its value comes
 * from a supplier.
 */
package app.browser.lightning;

import com.jayway.jsonpath.internal.function.ParamType;

public class ParamValue {
    public String text;
    public ParamType type;
    public Expression value;

    /**
     * Starts false with every constructor.
     */
    public Boolean enabled = false;

    // 返回具体的值
    public Supplier2 supplier;

    public Object getValue() {
        // Throws NullPointerException if no supplier has been assigned.
        return supplier.get();
    }

    public ParamValue(String text) {
        this.text = text;
        this.type = ParamType.JSON;
    }

    public ParamValue(Expression value) {
        this.value = value;
        this.type = ParamType.PATH;
    }

    /**
     * Leaves text, value, type and supplier all null.
     */
    public ParamValue() {

    }
}
