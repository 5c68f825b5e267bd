/*
 * Holds the headers and length recorded for a request, plus a process-wide counter that hands out
 * sequential ids.
 */
package app.browser.lightning;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestInfo {
    public final Map<String, List<String>> headers;
    public final long length;

    /**
     * This form always records empty headers and a length of zero; none of its arguments are
     * stored.
     */
    public RequestInfo(long j, Request request, long j2) {
        Uri uri = request.uri;
        Map<String, List<String>> emptyMap = Collections.emptyMap();
        this.headers = emptyMap;
        this.length = 0L;
    }

    public static final AtomicLong idCounter = new AtomicLong();

    /**
     * Only the header map, stored as given, and the third long, as length, are kept.
     */
    public RequestInfo(long j, Request request, Uri uri, Map<String, List<String>> map, long j2, long j3, long j4) {
        this.headers = map;
        this.length = j3;
    }

    /**
     * Atomic, so concurrent callers get distinct ids 0, 1, 2 and so on.
     */
    public static long nextId() {
        return idCounter.getAndIncrement();
    }
}
