package app.browser.lightning;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlUtilsKt {
  /**
   * Group 1 is the scheme or any prefix of the form x:y@, and group 2 is the rest. (?i) lets
   * upper-case schemes match so that toUrl can lower-case them.
   */
  public static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

  public static final String toUrl(String url, boolean forceSearch, String searchUrl) {
    String str = searchUrl;
    Intrinsics.checkParameterIsNotNull(url, "url");
    Intrinsics.checkParameterIsNotNull(str, "searchUrl");
    String stripped = StringsKt.trim((CharSequence) url).toString();
    // Tested after trimming, so only inner spaces count.
    boolean hasSpace = StringsKt.contains(stripped, ' ', false);
    Matcher matcher = URL_PATTERN.matcher(stripped);
    if (matcher.matches()) {
      String scheme = matcher.group(1);
      if (scheme == null) {
        throw new IllegalArgumentException("matches() implies this is non null".toString());
      }
      Locale locale = Locale.getDefault();
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
      String scheme2 = scheme.toLowerCase(locale);
      Intrinsics.checkExpressionValueIsNotNull(scheme2, "(this as java.lang.String).toLowerCase(locale)");
      if (!Intrinsics.areEqual(scheme2, scheme)) {
        stripped = new StringBuilder().append(scheme2).append(matcher.group(2)).toString();
      }
      // Spaces become %20 only when the whole string also matches WEB_URL; otherwise the text
      // comes back as it is, spaces included.
      return (!hasSpace || !Patterns.WEB_URL.matcher(stripped).matches()) ? stripped : StringsKt.replace(stripped, " ", "%20", false);
    } else if (hasSpace || !Patterns.WEB_URL.matcher(stripped).matches()) {
      String composeSearchUrl;
      // Without forceSearch, search-like input yields an empty string instead of a query. With it,
      // composeSearchUrl puts the query in place of %@ in searchUrl.
      if (forceSearch) {
        composeSearchUrl = URLUtil.composeSearchUrl(stripped, str, "%@");
        Intrinsics.checkExpressionValueIsNotNull(composeSearchUrl, "URLUtil.composeSearchUrl\u2026hUrl, QUERY_PLACE_HOLDER)");
      } else {
        composeSearchUrl = "";
      }
      return composeSearchUrl;
    } else {
      // guessUrl adds a missing scheme, so a bare example.com comes back as an http URL.
      String guessUrl = URLUtil.guessUrl(stripped);
      Intrinsics.checkExpressionValueIsNotNull(guessUrl, "URLUtil.guessUrl(inUrl)");
      return guessUrl;
    }
  }

  public static final boolean isUrl(String url) {
    Intrinsics.checkParameterIsNotNull(url, "url");
    String trim = StringsKt.trim((CharSequence) url).toString();
    boolean hasSpace = StringsKt.contains(trim, ' ', false);
    // Unlike the search path in toUrl, a scheme match counts even when the text contains spaces.
    return URL_PATTERN.matcher(trim).matches() || (!hasSpace && Patterns.WEB_URL.matcher(trim).matches());
  }

  public static final boolean isHomepage(String str) {
    return str != null && StringsKt.startsWith(str, "file://", false) && StringsKt.endsWith(str, "homepage.html", false);
  }

  /**
   * Same test as isHomepage but without its null check.
   */
  public static final boolean isHomepageUrl(String str) {
    return StringsKt.startsWith(str, "file://", false) && StringsKt.endsWith(str, "homepage.html", false);
  }
}
