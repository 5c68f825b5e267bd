/*
 * Downloads an HLS playlist over HTTP or HTTPS and adds up the durations of its #EXTINF segments.
 * If a #EXT-X-STREAM-INF tag appears first, it follows the variant URI on the next line and
 * returns that playlist's total instead. The public entry point creates a visited set that is
 * shared through the recursion, so each URL is fetched at most once. Connections use the shared
 * HttpConfig headers, and for HTTPS also its SSL setup and hostname verifier.
 */
package app.browser.lightning;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HlsDurationFetcher {

    public static double getPlaylistDuration(String url) throws Exception {
        return getPlaylistDuration(url, new HashSet<String>());
    }

    private static double getPlaylistDuration(String url, Set<String> visited) throws Exception {
        // add returns false for a URL already seen, so a playlist that points back to itself
        // yields 0 instead of recursing forever.
        if (!visited.add(url)) {
            return 0;
        }
        Map<String, String> headers = HttpConfig.headers;

        StringBuilder newURLBuilder = new StringBuilder("");
        URL oldURL = new URL(url);
        newURLBuilder.append(oldURL.getProtocol()).append("://").append(oldURL.getHost())
                .append(oldURL.getPort() == -1 ? "" :
                        oldURL.getPort() != oldURL.getDefaultPort() ? ":" + oldURL.getPort() : "")
                .append(oldURL.getPath());
        String query = oldURL.getQuery();
        Map<String, String> urlParameters = new HashMap<>();
        boolean hasQuestionMark = false;
        if (query != null && query.length() != 0 || urlParameters.size() > 0) {
            newURLBuilder.append("?");
            hasQuestionMark = true;
        }
        if (query != null && query.length() != 0) {
            newURLBuilder.append(query).append("&");
        }
        for (Map.Entry<String, String> tempParameter : urlParameters.entrySet()) {
            newURLBuilder.append(tempParameter.getKey()).append("=").append(
                    URLEncoder.encode(tempParameter.getValue(), "UTF-8")).append("&");
        }
        // Removes the '&' appended after the query, so a=1 becomes "?a=1&" and then "?a=1".
        if (hasQuestionMark) {
            newURLBuilder.deleteCharAt(newURLBuilder.length() - 1);
        }

        System.out.println("before:" + url);
        System.out.println("after:" + newURLBuilder.toString());

        URL realURL = new URL(newURLBuilder.toString());
        HttpURLConnection connection = null;
        InputStream in = null;
        InputStreamReader isReader = null;
        BufferedReader bReader = null;
        StringBuffer strBuffer = new StringBuffer();
        String result = "";

        try {
            // The protocol check ignores case. configureSsl runs before the connection is opened.
            if (realURL.getProtocol().toUpperCase().equals("HTTPS")) {
                HttpConfig.configureSsl();
                connection = (HttpsURLConnection) realURL.openConnection();
                ((HttpsURLConnection) connection).setHostnameVerifier(HttpConfig.hostnameVerifier);
            } else {
                connection = (HttpURLConnection) realURL.openConnection();
            }

            // 设置请求方式，默认为GET
            connection.setRequestMethod("GET");
            // 设置连接超时，单位毫秒
            connection.setConnectTimeout(5000);
            // 设置读取数据超时，单位毫秒
            connection.setReadTimeout(10000);

            // 加入 headers
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            // 查询返回值
            connection.getResponseCode();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            if (connection != null) connection.disconnect();
            throw e;
        }

        try {
            // A status of 300 or higher throws, but the catch below swallows it with an empty
            // buffer. The playlist then parses as empty and the method returns 0.
            if (connection.getResponseCode() >= 300) {
                throw new IOException("HTTP Request is not success, Response code is " + connection.getResponseCode());
            }
            in = connection.getInputStream();
            isReader = new InputStreamReader(in, "UTF-8");
            bReader = new BufferedReader(isReader);

            String inputLine;
            while ((inputLine = bReader.readLine()) != null) {
                strBuffer.append(inputLine + "\n");
            }
            result = strBuffer.toString();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            result = strBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = strBuffer.toString();
        } finally {
            // The readers are closed and the connection is disconnected even when reading failed.
            if (bReader != null) bReader.close();
            if (isReader != null) isReader.close();
            if (in != null) in.close();
            connection.disconnect();
        }

        String[] lines = result.split("\n");
        boolean streamInf = false;
        double duration = 0.0;
        for (String line : lines) {
            line = line.trim();
            if (!streamInf) {
                if (line.startsWith("#")) {

                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        streamInf = true;
                    } else if (line.startsWith("#EXTINF:")) {
                        // The value is the text between "#EXTINF:" and the first comma, or the
                        // rest of the line when there is no comma. For example,
                        // "#EXTINF:9.5,title" adds 9.5 and "#EXTINF:4" adds 4.
                        int comma = line.indexOf(",");
                        if (comma <= "#EXTINF:".length()) {
                            comma = line.length();
                        }
                        try {
                            duration += Double.parseDouble(line.substring("#EXTINF:".length(), comma).trim());

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // A single unparsable duration discards the whole sum.
                            return 0;
                        }
                    }
                }
            } else {
                // After a stream tag, the next line must be the variant URI. A tag first gives 0,
                // and a blank line resolves to the current URL, which is already visited, so it
                // also gives 0.
                if (line.startsWith("#")) {

                    return 0;
                } else {
                    // Recursive call
                    return getPlaylistDuration(new URL(new URL(url), line).toString(), visited);
                }
            }
        }

        return duration;
    }
}
