package app.browser.lightning;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * Every method here is static; the class holds no instance state.
 */
public final class DateFormatUtils extends ErrorLogger {

    public static final int unusedFlag = 0;

    static {
        new ThreadLocal<SimpleDateFormat>();
    }

    /**
     * Describes a time as today or yesterday with its yyyy/MM/dd date, or as earlier.
     *
     * @param date time in milliseconds
     * @return the formatted date text
     */
    public static String formatRelativeDate(final long date) {
        // Today's start is local midnight in the default time zone, so any later time, even a
        // future one, counts as today.
        final Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        final long todayStart = todayCal.getTimeInMillis();
        if (date >= todayStart) {
            return "今天 " + formatDate(date, "yyyy/MM/dd");
        }
        // Yesterday starts a fixed 86400000 ms (24 h) before today's start.
        final long yesterdayStart = todayStart - 86400000L;
        if (date >= yesterdayStart) {
            return "昨天 " + formatDate(date, "yyyy/MM/dd");
        }
        return "更早";
    }

    public static String formatDate(long millis, String pattern) {
        // A null or empty pattern falls back to the full date-and-time pattern.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // An invalid pattern makes SimpleDateFormat throw, which returns an empty string.
        try {
            return new SimpleDateFormat(pattern).format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats a duration as minutes and seconds, or seconds only when under a minute.
     * Values outside the range (0, 86400000) give zero seconds.
     */
    public static String formatDuration(long d) {
        if (d > 0 && d < 24 * 60 * 60 * 1000) {
            // The arithmetic treats d as seconds: d = 125 gives 2 min 5 sec, and d = 3725 also
            // gives 2 min 5 sec because whole hours are dropped.
            int sec = (int) (d % 60);
            int min = (int) ((d / 60) % 60);
            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
            if (min > 0) {
                return formatter.format("%2d 分 %2d 秒", min, sec).toString();
            } else {
                return formatter.format("%2d 秒", sec).toString();
            }
        }
        return " 0 秒";
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
