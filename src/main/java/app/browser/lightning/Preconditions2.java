package app.browser.lightning;

import java.util.Arrays;

/**
 * The stack-trace trimming that Kotlin's Intrinsics keeps package-private; its public null and
 * equality checks are called on Intrinsics directly.
 */
public final class Preconditions2 {

    /**
     * Drops the stack frames up to and including the last one of the named class, so the trace
     * starts at that class's caller.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }
}
