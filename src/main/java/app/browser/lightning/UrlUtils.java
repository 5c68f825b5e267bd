package app.browser.lightning;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers that take a url, a file name or a page text apart. Null or empty input gives "".
 */
public final class UrlUtils {

    /**
     * The last path segment without query or fragment, e.g. "http://a.com/p/1.jpg?w=2" gives
     * "1.jpg".
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = stripQuery(url);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The host of url, e.g. "https://m.a.com/x" gives "m.a.com". Text without a scheme counts as
     * a host followed by an optional path, so "a.com/x" gives "a.com".
     */
    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            int slash = url.indexOf('/');
            host = slash >= 0 ? url.substring(0, slash) : url;
        }
        return host;
    }

    /**
     * Scheme, host and port followed by "/", as Retrofit wants a base url, e.g.
     * "https://a.com:8080/s?q=1" gives "https://a.com:8080/".
     */
    public static String toBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return url.endsWith("/") ? url : url + "/";
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
    }

    /**
     * The url as a list shows it: without "http://" or "https://" and without a trailing "/".
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String shown = url;
        if (shown.startsWith("http://")) {
            shown = shown.substring(7);
        } else if (shown.startsWith("https://")) {
            shown = shown.substring(8);
        }
        if (shown.endsWith("/")) {
            shown = shown.substring(0, shown.length() - 1);
        }
        return shown;
    }

    /**
     * "/favicon.ico" on the url's own scheme and host; "" when the url has no host.
     */
    public static String getFaviconUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return "";
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/favicon.ico";
    }

    /**
     * Compares dotted versions part by part as numbers, a missing part counting as 0, so "1.10"
     * is newer than "1.9" and "1.0" equals "1". Returns -1, 0 or 1. A part that is not a number
     * throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int count = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < count; i++) {
            long part1 = i < parts1.length ? Long.parseLong(parts1[i].trim()) : 0;
            long part2 = i < parts2.length ? Long.parseLong(parts2[i].trim()) : 0;
            if (part1 != part2) {
                return part1 < part2 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Drops the characters a file or folder name may not hold (\ / : * ? " < > |) and trims.
     */
    public static String sanitize(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|]", "").trim();
    }

    /**
     * A title as a list shows it: line breaks and runs of spaces become one space, and the ends
     * are trimmed.
     */
    public static String cleanTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title.replaceAll("\\s+", " ").trim();
    }

    /**
     * The part of url that the rule, a regular expression, matches; the url itself when the rule
     * is empty, does not compile or does not match.
     */
    public static String matchDetailUrl(String url, String rule) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(rule)) {
            return url;
        }
        try {
            Matcher matcher = Pattern.compile(rule).matcher(url);
            if (matcher.find()) {
                return matcher.group();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Page text as the code views show it: "" for null, and "\r\n" line ends as "\n".
     */
    public static String normalizeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replace("\r\n", "\n");
    }

    /**
     * The lowercased suffix of a url or file name, without the dot and without query or fragment,
     * e.g. "http://a.com/v/1.M3U8?t=2" gives "m3u8". A name without a dot gives "".
     */
    public static String processUrl(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
    }

    /**
     * The folder name a download dialog offers for a file: the name without its suffix, e.g.
     * "movie.mp4" gives "movie".
     */
    public static String buildDownloadPath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    private static String stripQuery(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
