/*
 * Validates a manifest permission against a map from permission name to declared maxSdkVersion.
 */
package app.browser.lightning;

import java.util.HashMap;

public final class PermissionChecker {

    public static void checkPermission(HashMap<String, Integer> permissionsWithMaxSdkVersion, String permission, int requireMaxSdkVersion) {
        if (!permissionsWithMaxSdkVersion.containsKey(permission)) {
            throw new IllegalStateException(StringConcat.concat("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"", permission, "\" />"));
        }
        Integer maxSdkVersion = permissionsWithMaxSdkVersion.get(permission);
        // A null maxSdkVersion passes any requirement; only an unregistered name or a value below
        // requireMaxSdkVersion throws.
        if (maxSdkVersion == null) {
            return;
        }
        if (maxSdkVersion < requireMaxSdkVersion) {
            // With Integer.MAX_VALUE as the requirement, any declared value below it fails, so the
            // message asks to delete the attribute; otherwise it states the minimum, e.g. 28
            // declared against 30 required.
            throw new IllegalArgumentException("The AndroidManifest.xml file <uses-permission android:name=\"" + permission + "\" android:maxSdkVersion=\"" + maxSdkVersion + "\" /> does not meet the requirements, " +
                    (requireMaxSdkVersion != Integer.MAX_VALUE ? Strings.concat("the minimum requirement for maxSdkVersion is ", requireMaxSdkVersion) : "please delete the android:maxSdkVersion=\"" + maxSdkVersion + "\" attribute"));
        }
    }
}
