/*
 * Checks at run time that an object is a function taking a required number of arguments. When it
 * is not, it throws a ClassCastException naming the expected kotlin.jvm.functions type.
 * castToFunction works out the object's arity and, on a mismatch, calls throwCastException. That
 * method builds the message and sanitizes the stack trace before throwing.
 */
package app.browser.lightning;

public class FunctionCastsKt {

    public static void throwCastException(Object object, String name) {
        // A null object is reported as the text null instead of causing a NullPointerException
        // while the message is built.
        String klassName = object == null ? "null" : object.getClass().getName();
        String message = StringConcat2.concat(klassName, " cannot be cast to ", name);
        ClassCastException e = new ClassCastException(message);
        Preconditions2.sanitizeStackTrace(e, FunctionCastsKt.class.getName());
        throw e;
    }

    public static Object castToFunction(Object object, int arity) {
        boolean isFun = false;
        // Stays -1 for null, or for an object implementing none of the listed interfaces, so such
        // objects fail for any arity of 0 or more.
        int i = -1;
            // ArityFunction is tested first, so an object that also implements a fixed-arity
            // interface is judged by its own getArity value. The rest of the chain stops at the
            // first match.
            if (object instanceof ArityFunction) {
                i = (((ArityFunction) object).getArity());
            } else if (object instanceof Callback0) {
                i = 0;
            } else if (object instanceof Invoker) {
                i = 1;
            } else if (object instanceof TwoArgFunction) {
                i = 2;
            } else if (object instanceof ThreeArgFunction) {
                i = 3;
            } else if (object instanceof QuadFunction) {
                i = 4;
            } else if (object instanceof FiveArgFunction) {
                i = 5;
            } else if (object instanceof SixArgFunction) {
                i = 6;
            } else if (object instanceof SevenArgFunction) {
                i = 7;
            } else if (object instanceof EightArgFunction) {
                i = 8;
            } else if (object instanceof NineArgFunction) {
                i = 9;
            } else if (object instanceof TenArgFunction) {
                i = 10;
            } else if (object instanceof ElevenArgFunction) {
                i = 11;
            } else if (object instanceof TwelveArgFunction) {
                i = 12;
            } else if (object instanceof ThirteenArgFunction) {
                i = 13;
            } else if (object instanceof FourteenArgFunction) {
                i = 14;
            } else if (object instanceof FifteenArgFunction) {
                i = 15;
            } else if (object instanceof SixteenArgFunction) {
                i = 16;
            } else if (object instanceof SeventeenArgFunction) {
                i = 17;
            } else if (object instanceof EighteenArgFunction) {
                i = 18;
            } else if (object instanceof NineteenArgFunction) {
                i = 19;
            } else if (object instanceof TwentyArgFunction) {
                i = 20;
            } else if (object instanceof TwentyOneArgFunction) {
                i = 21;
            } else if (object instanceof TwentyTwoArgFunction) {
                i = 22;
            }
        // Example: a TwoArgFunction checked with arity 3 gives i = 2, so the cast fails with a
        // message ending in cannot be cast to kotlin.jvm.functions.Function3. On success the same
        // object is returned unchanged.
        isFun = i == arity;
        if (!isFun) {
            throwCastException(object, "kotlin.jvm.functions.Function" + arity);
        }
        return object;
    }
}
