/*
 * Supplies request headers through getHeaders. DEFAULT is built once by wrapping an
 * HttpHeadersBuilder's headers, flagged immutable, in HttpHeaders.
 */
package app.browser.lightning;

import java.util.Map;

public interface HeaderProvider {
  HeaderProvider DEFAULT = createDefault();

  Map<String, String> getHeaders();

  static HeaderProvider createDefault() {
    HttpHeaders.HttpHeadersBuilder headersBuilder = new HttpHeaders.HttpHeadersBuilder();
    headersBuilder.immutable = true;
    HttpHeaders headers = new HttpHeaders(headersBuilder.headers);
    return headers;
  }
}
