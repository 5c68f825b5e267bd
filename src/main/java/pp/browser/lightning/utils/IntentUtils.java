package pp.browser.lightning.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds intents that hand work to other apps.
 */
public final class IntentUtils {
    /**
     * A mail to one address, for mail apps only (mailto:). The cc address is left out when empty.
     */
    public static Intent createMailIntent(String address, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (cc != null && !cc.isEmpty()) {
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        return intent;
    }
}
