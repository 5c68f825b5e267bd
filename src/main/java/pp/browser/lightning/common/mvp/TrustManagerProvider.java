/*
 * Builds the platform's default TrustManagerFactory over the system key store on the first call
 * and keeps the first X509TrustManager it returns in a static field. The method is synchronized,
 * so calls made at the same time do only one lookup.
 */
package pp.browser.lightning.common.mvp;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The system's default trust manager, looked up once.
 */
public class TrustManagerProvider {
    public static X509TrustManager trustManager;

    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's trusted CA certificates.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        // If no X509TrustManager was found, the field stays null, null is returned, and the next
        // call looks again.
        return trustManager;
    }
}
