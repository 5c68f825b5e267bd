/*
 * Checks host names by handing each name and session to the platform's default HTTPS verifier,
 * which is read once when the class loads.
 */
package app.browser.lightning;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier {

	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String aHostName, SSLSession aSession) {
		return PLATFORM_VERIFIER.verify(aHostName, aSession);
	}
}
