/*
 * Steps through the inherited list of SourceToken entries from the current position, treating only
 * channel-0 entries as visible. Positive offsets move forward through nextIndexOnChannel, negative
 * ones go through getPrevious, and sync is called before each index is read.
 */
package app.browser.lightning;

/**
 * Looks up entries relative to the current position, skipping entries that are
 * not on the default channel (0).
 */
public class HistoryList extends AbstractHistoryList
{
    /** Returns the entry count steps before the current position, or null. */
    public SourceToken getPrevious(int count)
    {
        // A zero count returns null, and so does any count reaching before the start. For example,
        // position 2 with count 3 fails the check below.
        if (count != 0)
        {
            int current = position;
            if (current - count >= 0)
            {
                int counter = 1;
                // Each pass moves one step back, then settles on the nearest earlier end marker or
                // channel-0 entry. So count 2 from position 5 returns the second such entry before
                // the position.
                while (counter <= count && current > 0)
                {
                    current--;
                    sync(current);
                    if (current < size())
                    {
                        // walk back to an end marker (-1) or an entry on channel 0
                        while (current >= 0)
                        {
                            SourceToken token = entries.get(current);
                            if (token.getType() == -1 || token.getChannel() == 0)
                            {
                                break;
                            }
                            current--;
                        }
                    }
                    else
                    {
                        // An index past the list end is clamped to the last entry without the
                        // channel check.
                        current = size() - 1;
                    }
                    counter++;
                }
                // current reaches -1 when the backward walk passes index 0 without finding a
                // match.
                if (current < 0)
                {
                    return null;
                }
                return entries.get(current);
            }
        }
        return null;
    }

    public HistoryList(HistoryStore store)
    {
        super(store);
    }

    @Override
    public int getIndexAfter(int total)
    {
        return nextIndexOnChannel(total, 0);
    }

    @Override
    public SourceToken getEntryAt(int total)
    {
        lazyInit();
        if (total == 0)
        {
            return null;
        }
        if (total < 0)
        {
            return getPrevious(-total);
        }
        // The walk starts at the current position, so total 1 returns the entry there and total 3
        // takes two forward hops. A hop whose sync returns false leaves index unchanged but still
        // counts.
        int index = position;
        int count = 1;
        while (count < total)
        {
            int next = index + 1;
            if (sync(next))
                index = nextIndexOnChannel(next, 0);
            count++;
        }
        return entries.get(index);
    }
}
