package app.browser.lightning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/**
 * Static helpers for the stream operators, the number checks and the permission flow. Not final:
 * DateFormatUtils extends it.
 */
public class ErrorLogger {

    /**
     * Rethrows the errors a catch block must not swallow (VirtualMachineError, ThreadDeath,
     * LinkageError); any other throwable returns so the caller can pass it downstream.
     */
    public static void log(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    public static void logError(Throwable t) {
        log(t);
    }

    public static void check(Throwable t) {
        log(t);
    }

    public static void report(Throwable t) {
        log(t);
    }

    /**
     * False for NaN and both infinities, whose exponent lies above Double.MAX_EXPONENT.
     */
    public static boolean isFinite(double d) {
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    /**
     * The app's details page in system settings, where the denied permissions can be granted by
     * hand. The caller adds FLAG_ACTIVITY_NEW_TASK when it starts this from a non-Activity context.
     */
    public static Intent buildSettingsIntent(Context context, List<String> permissionsDenied) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
