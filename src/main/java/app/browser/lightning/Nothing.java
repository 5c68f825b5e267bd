package app.browser.lightning;

public final class Nothing extends JsonElement {
    public static final Nothing INSTANCE = new Nothing();

    /**
     * All instances are equal to each other and share one hash code, so an instance built with
     * this constructor behaves like INSTANCE.
     */
    @Deprecated
    public Nothing() {
    }

    @Override public boolean equals(Object o) {
        // Using instanceof rather than getClass()==o.getClass() is acceptable here because this
        // class is final.
        return this == o || o instanceof Nothing;
    }

    @Override public int hashCode() {
        return Nothing.class.hashCode();
    }
}
