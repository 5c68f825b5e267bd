/*
 * Casts an element to ElementInfo by passing a shared visitor to its accept method. Elements
 * handled by visitOther make the visitor throw IllegalArgumentException naming the expected kind,
 * which here is "type element".
 */
package app.browser.lightning;

public final class TypeElements {

    public static final class TypeElementVisitor extends AbstractTypeVisitor<ElementInfo> {
        public static final TypeElementVisitor INSTANCE = new TypeElementVisitor();

        public TypeElementVisitor() {
            super("type element");
        }
    }


    public static ElementInfo asTypeElement(Element2 e) {
        // One shared INSTANCE is enough because the visitor holds only its fixed description.
        return (ElementInfo) e.accept(TypeElementVisitor.INSTANCE, null);
    }

    public abstract static class AbstractTypeVisitor<T> extends ActionStub {
        public final String description;

        public AbstractTypeVisitor(String description) {
            this.description = description;
        }

        @Override
        public Object visitOther(Element2 e, Object notUsed) {
            // The message joins the element with description, for example "X does not represent a
            // type element".
            throw new IllegalArgumentException(e + " does not represent a " + description);
        }
    }
}
