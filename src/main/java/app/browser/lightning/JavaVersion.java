/*
 * Reads the java.version system property once, when the class loads, and turns it into a major
 * version number. When no number can be read, it falls back to 6.
 */
package app.browser.lightning;

public final class JavaVersion {

    public static final int majorVersion;

    static {
        String javaVersion = System.getProperty("java.version");

        int version = -1;
        try {
            // Splitting on dots and underscores covers both schemes: 1.8.0_292 gives parts 1 and
            // 8, so the result is 8, while 17.0.2 gives 17.
            final String[] parts = javaVersion.split("[._]");
            version = Integer.parseInt(parts[0]);
            if (version == 1 && parts.length > 1) {
                version = Integer.parseInt(parts[1]);
            }
        }
        catch (final NumberFormatException ignore) {
            version = -1;
        }

        // This fallback keeps only the leading digits, so 9-ea yields 9. An empty digit run throws
        // and leaves -1.
        if (version == -1) {
            version = -1;
            try {
                final StringBuilder b = new StringBuilder();
                for (int i = 0; i < javaVersion.length(); ++i) {
                    final char c = javaVersion.charAt(i);
                    if (!Character.isDigit(c)) {break;}
                    b.append(c);
                }
                version = Integer.parseInt(b.toString());
            }
            catch (final NumberFormatException ignore) {}
        }

        majorVersion = version == -1 ? 6 : version;
    }
}
