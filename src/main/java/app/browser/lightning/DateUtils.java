/*
 * Static helpers build UTC calendars and date formats: day starts and truncations keep the year,
 * month and date with zeroed time fields, formats work in UTC, and patterns can be localized or
 * scanned past quoted literals.
 */
package app.browser.lightning;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.icu.text.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

public class DateUtils {

    public static AtomicReference<DayStartConfig> CALENDAR_TZ_HOLDER = new AtomicReference<>();

    public static Calendar getDayStartCalendar() {
        DayStartConfig dayStartConfig = CALENDAR_TZ_HOLDER.get();
        if (dayStartConfig == null) {
            dayStartConfig = DayStartConfig.DEFAULT;
        }
        // A null zone falls back to the default zone, and a null time falls back to now.
        Calendar calendar = dayStartConfig.timeZone == null ? Calendar.getInstance() : Calendar.getInstance(dayStartConfig.timeZone);
        Long l = dayStartConfig.timeInMillis;
        if (l != null) {
            calendar.setTimeInMillis(l.longValue());
        }
        // Field numbers 11 to 14 are hour of day, minute, second and millisecond.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        calendar.setTimeZone(getUtcTimeZone());
        return calendar;
    }

    @TargetApi(24)
    public static DateFormat getIcuDateFormat(String skeleton, Locale locale) {
        DateFormat instanceForSkeleton = DateFormat.getInstanceForSkeleton(skeleton, locale);
        instanceForSkeleton.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        return instanceForSkeleton;
    }

    /**
     * Null gives a cleared calendar, whose time is the epoch start.
     */
    public static Calendar getUtcCalendar(@Nullable Calendar calendar) {
        Calendar instance = Calendar.getInstance(getUtcTimeZone());
        if (calendar == null) {
            instance.clear();
        } else {
            instance.setTimeInMillis(calendar.getTimeInMillis());
        }
        return instance;
    }

    public static Calendar getUtcCalendar() {
        return getUtcCalendar(null);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }


    /**
     * Replaces every d, then M, then y in the localized pattern with resource strings, giving a
     * hint for typed dates.
     */
    public static String localizeDatePattern(Resources resources, SimpleDateFormat format) {
        String localizedPattern = format.toLocalizedPattern();
        String yearAbbr = resources.getString(2131886441);
        String monthAbbr = resources.getString(2131886440);
        return localizedPattern.replaceAll("d", resources.getString(2131886439)).replaceAll("M", monthAbbr).replaceAll("y", yearAbbr);
    }

    public static SimpleDateFormat getLocalizedDateFormat() {
        Locale locale = Locale.getDefault();

        // Whitespace is dropped, so dd. MM. yy would become dd.MM.yy; non-lenient parsing rejects
        // values such as month 13.
        String pattern = ((SimpleDateFormat) java.text.DateFormat.getDateInstance(3, Locale.getDefault())).toLocalizedPattern();

        String noSpacePattern = pattern.replaceAll("\\s+", "");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(noSpacePattern, locale);
        simpleDateFormat.setTimeZone(DateUtils.getUtcTimeZone());
        simpleDateFormat.setLenient(false);
        return simpleDateFormat;
    }

    public static Calendar truncateToDay(Calendar calendar) {
        Calendar utcCalendar = getUtcCalendar(calendar);
        Calendar utcCalendar2 = getUtcCalendar();
        // Only the year, month and day of month are copied into the cleared target.
        utcCalendar2.set(utcCalendar.get(1), utcCalendar.get(2), utcCalendar.get(5));
        return utcCalendar2;
    }

    /**
     * Steps by increment until it reaches a char in characters, jumping over quoted literals.
     * Example: d 'de' MMM with characters dM from index 1 skips the quote pair at 2 and 5 and
     * returns 7. With no match it returns an index outside the pattern, up to length+1 or -2 after
     * an unclosed quote.
     */
    public static int skipPatternLiteral(@NonNull String pattern, @NonNull String characters, int increment, int index) {
        while (index >= 0 && index < pattern.length() && characters.indexOf(pattern.charAt(index)) == -1) {
            if (pattern.charAt(index) == '\'') {
                do {
                    index += increment;
                    if (index < 0 || index >= pattern.length()) {
                        break;
                    }
                } while (pattern.charAt(index) != '\'');
            }
            index += increment;
        }
        return index;
    }

    /**
     * Example: 90061000 ms, which is one day plus 1 h 1 min 1 s, gives 86400000.
     */
    public static long truncateToDayMillis(long timestamp) {
        Calendar utcCalendar = DateUtils.getUtcCalendar();
        utcCalendar.setTimeInMillis(timestamp);
        return DateUtils.truncateToDay(utcCalendar).getTimeInMillis();
    }
}
