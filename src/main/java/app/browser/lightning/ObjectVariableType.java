/*
 * Type whose getTypeId always returns the fixed id 11.
 */
package app.browser.lightning;

public final class ObjectVariableType extends TypeBase{
    @Override
    public int getTypeId() {
        return 11;
    }
}
