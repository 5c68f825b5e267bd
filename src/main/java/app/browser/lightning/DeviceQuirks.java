package app.browser.lightning;

import android.os.Build;

import androidx.annotation.RestrictTo;

import java.util.Locale;

/**
 * A helper for device-specific quirks that need to be worked around or avoided.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DeviceQuirks {

    public static boolean isLgeOrSamsung() {
        // Lower-casing with Locale.ENGLISH keeps the comparison independent of the device locale.
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("lge")||Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("samsung");
    }
}
