/*
 * One Comparator class whose kind picks among four orderings, each exposed as a shared constant;
 * the arguments are cast to the types that ordering expects.
 */
package app.browser.lightning;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.SpannedToHtmlConverter;

import java.util.Comparator;

public final class SortOrder implements Comparator {
    public final int kind;
    public static final SortOrder OPTION_ORDER = new SortOrder(0);
    public static final SortOrder BITRATE_ORDER = new SortOrder(1);
    public static final SortOrder TRACK_ORDER = new SortOrder(2);
    public static final SortOrder SCORE_ORDER = new SortOrder(3);

    public SortOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                // Option order delegates to the static comparison in OptionsBundle.
                return OptionsBundle.lambda$static$0((Config.Option) o1, (Config.Option) o2);
            case 1:
                // Subtracting o1 from o2 sorts by descending bitrate; e.g. 500 against 800 gives
                // 300, so the 800 entry comes first.
                return ((Format) o2).bitrate - ((Format) o1).bitrate;
            case 2:
                SpannedToHtmlConverter.SpanInfo o1b = (SpannedToHtmlConverter.SpanInfo) o1;
                SpannedToHtmlConverter.SpanInfo o2b = (SpannedToHtmlConverter.SpanInfo) o2;
                // Spans sort by descending end, with ties broken by opening tag and then closing
                // tag in ascending string order.
                int result = Integer.compare(o2b.end, o1b.end);
                if (result != 0) {
                    return result;
                }
                result = o1b.openingTag.compareTo(o2b.openingTag);
                if (result != 0) {
                    return result;
                }
                return o1b.closingTag.compareTo(o2b.closingTag);
            default:
                Scored.Entry e1 = (Scored.Entry) o1;
                Scored.Entry e2 = (Scored.Entry) o2;
                Comparator<Scored.Entry> comparator = Scored.ENTRY_COMPARATOR;
                // Any kind other than 0 to 2 orders entries by ascending score.
                return Float.compare(e1.score, e2.score);
        }
    }
}
