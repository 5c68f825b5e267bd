/*
 * Keeps a set of ints as a list of ranges sorted by start, with touching or overlapping ranges
 * merged as they are added. Sorted order lets contains use binary search and lets subtract walk
 * two sets with one cursor each. Most changes go through addRange, directly or via add, the
 * constructor, or the split in remove. add, addRange and remove throw once the readonly flag is
 * set. The two toString forms print either numeric ranges or names from a Vocabulary.
 */
package app.browser.lightning;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class IntervalSet implements IntSet {

    static {
        // Read-only full character range and empty set; the instances are not kept.
        range(0, 1114111).setReadonly(true);
        new IntervalSet().setReadonly(true);
    }
    /**
     * Ranges sorted by start; subtract and remove also edit this list directly.
     */
    public List<Interval> intervals;
    /**
     * When true, add, addRange and remove throw IllegalStateException.
     */
    public boolean readonly;

    /**
     * Builds a set holding a..b inclusive; with b < a, addRange adds nothing and the set stays
     * empty.
     */
    public static IntervalSet range(int a, int b) {
        IntervalSet res = new IntervalSet();
        res.addRange(a, b);
        return res;
    }

    /**
     * Both lists are kept sorted and merged, so equal sets compare equal element by element even
     * when their ranges were added in different orders.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof IntervalSet)) {
            return false;
        }
        return this.intervals.equals(((IntervalSet) obj).intervals);
    }

    @Override
    public int hashCode() {
        // Mixes each range's start and then its end into the hash, and finishes with the count of
        // values mixed, two per range; three ranges give a length of 6.
        int hash = 0;
        for (Interval I : this.intervals) {
            hash = MurmurHash.update(MurmurHash.update(hash, I.start), I.end);
        }
        return MurmurHash.finish(hash, this.intervals.size() * 2);
    }

    /**
     * Each element goes through add, so duplicates and neighbours collapse: new IntervalSet(3, 1,
     * 2) ends as the single range 1..3.
     */
    public IntervalSet(int... els) {
        this.intervals = new ArrayList<>(els.length);
        for (int e : els) {
            add(e);
        }
    }

    public IntervalSet add(IntSet set) {
        if (set == null) {
            return this;
        }
        IntervalSet other = (IntervalSet) set;
        // For another IntervalSet, each of its ranges is merged in through addRange; the other set
        // itself is not changed.
        if (set instanceof IntervalSet) {
            int n = other.intervals.size();
            for (int i = 0; i < n; i++) {
                Interval I = other.intervals.get(i);
                addRange(I.start, I.end);
            }
        } else {
            List<Integer> els = new ArrayList<>();
            int n = other.intervals.size();
            for (int i = 0; i < n; i++) {
                Interval I = other.intervals.get(i);
                for (int v = I.start; v <= I.end; v++) {
                    els.add(v);
                }
            }
            for (Integer num : els) {
                int I2 = num.intValue();
                add(I2);
            }
        }
        return this;
    }

    /**
     * Returns a new set holding left minus right. Neither argument is changed, because left is
     * copied into result before any trimming.
     */
    public static IntervalSet subtract(IntervalSet left, IntervalSet right) {
        if (left.isNil()) {
            return new IntervalSet();
        }
        IntervalSet result = new IntervalSet();
        result.add(left);
        if (right.isNil()) {
            return result;
        }
        int al = 0;
        int bl = 0;
        while (al < result.intervals.size() && bl < right.intervals.size()) {
            Interval A = result.intervals.get(al);
            Interval B = right.intervals.get(bl);
            // B lies wholly below A, so it can't reach A or any later range; move on to the next
            // B.
            if (B.end < A.start) {
                bl++;
            } else if (B.start > A.end) {
                al++;
            } else {
                // On overlap, keep the parts of A below and above B: A=1..10 and B=3..4 give
                // before 1..2 and after 5..10.
                Interval before = null;
                Interval after = null;
                if (B.start > A.start) {
                    before = new Interval(A.start, B.start - 1);
                }
                if (B.end < A.end) {
                    after = new Interval(B.end + 1, A.end);
                }
                if (before == null) {
                    if (after == null) {
                        // A is covered completely. Removing it shifts the next range to index al,
                        // so al stays.
                        result.intervals.remove(al);
                    } else {
                        // B ends inside A, so B is used up, while the rest of A may still meet the
                        // next B.
                        result.intervals.set(al, after);
                        bl++;
                    }
                } else if (after == null) {
                    // B runs past A's end and may still cut the next A, so only al moves.
                    result.intervals.set(al, before);
                    al++;
                } else {
                    result.intervals.set(al, before);
                    result.intervals.add(al + 1, after);
                    al++;
                    bl++;
                }
            }
        }
        return result;
    }

    public boolean isNil() {
        return this.intervals == null || this.intervals.isEmpty();
    }

    /**
     * Sorted order makes the first range's start the smallest element; an empty or null list
     * throws instead.
     */
    public int getMinElement() {
        if (!isNil()) {
            return this.intervals.get(0).start;
        }
        throw new RuntimeException("set is empty");
    }

    public void add(int el) {
        if (this.readonly) {
            throw new IllegalStateException("can't alter readonly IntervalSet");
        }
        addRange(el, el);
    }

    /**
     * Merges a..b into the sorted list in one pass; a reversed range adds nothing. With {1..3,
     * 7..9}, addRange(4,6) touches 1..3 and becomes 1..6, then absorbs 7..9, leaving {1..9}.
     */
    public void addRange(int a, int b) {
        Interval addition = Interval.of(a, b);
        if (this.readonly) {
            throw new IllegalStateException("can't alter readonly IntervalSet");
        }
        if (addition.end < addition.start) {
            return;
        }
        ListIterator<Interval> iter = this.intervals.listIterator();
        while (iter.hasNext()) {
            Interval r = iter.next();
            if (addition.equals(r)) {
                return;
            }
            // When separate from r and lying wholly before it, the addition is inserted just ahead
            // of r, which keeps the order. Otherwise scanning continues.
            if (!addition.isAdjacentTo(r) && addition.isDisjointFrom(r)) {
                if (addition.start < r.start && (addition.end < r.start)) {
                    iter.previous();
                    iter.add(addition);
                    return;
                }
            } else {
                // On touching or overlapping r, r is replaced by the union, and the following
                // ranges are folded in while they still touch.
                addition = addition.union(r);
                iter.set(addition);
                while (iter.hasNext()) {
                    Interval next = iter.next();
                    if (addition.isAdjacentTo(next) || !addition.isDisjointFrom(next)) {
                        // remove drops next, previous steps back to the merged slot, set widens
                        // that slot, and next restores the cursor for the following check.
                        iter.remove();
                        iter.previous();
                        iter.set(addition.union(next));
                        iter.next();
                    } else {
                        return;
                    }
                }
                return;
            }
        }
        // No range lay after the addition, so it goes at the end.
        this.intervals.add(addition);
    }

    /**
     * Sums end - start + 1 over the ranges: {1..3, 7..9} gives 3 + 3 = 6. The one-range branch is
     * a shortcut for the same sum.
     */
    public int elementCount() {
        if (this.intervals.size() == 1) {
            return (this.intervals.get(0).end - this.intervals.get(0).start) + 1;
        }
        int n = 0;
        int numIntervals = this.intervals.size();
        int i = 0;
        while (i < numIntervals) {
            Interval I = this.intervals.get(i);
            n += (I.end - I.start) + 1;
            i++;
        }
        return n;
    }

    /**
     * Prints ranges as a..b, single values alone and -1 as <EOF>. Braces appear only when there is
     * more than one element: {5} prints 5, {1..3, 5} prints {1..3, 5}, and an empty set prints {}.
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();
        if (this.intervals != null && !this.intervals.isEmpty()) {
            if (elementCount() > 1) {
                buf.append("{");
            }
            Iterator<Interval> iter = this.intervals.iterator();
            while (iter.hasNext()) {
                Interval I = iter.next();
                int a = I.start;
                int b = I.end;
                if (a == b) {
                    if (a == -1) {
                        buf.append("<EOF>");
                    } else {
                        buf.append(a);
                    }
                } else {
                    buf.append(a).append("..").append(b);
                }
                if (iter.hasNext()) {
                    buf.append(", ");
                }
            }
            if (elementCount() > 1) {
                buf.append("}");
            }
            return buf.toString();
        }
        return "{}";
    }

    /**
     * -1 and -2 get fixed names; any other value is named by the vocabulary.
     */
    public String elementName(Vocabulary vocabulary, int a) {
        if (a == -1) {
            return "<EOF>";
        }
        if (a == -2) {
            return "<EPSILON>";
        }
        return vocabulary.getDisplayName(a);
    }

    /**
     * Works like toString but expands each range into one name per value, so 4..6 lists three
     * names.
     */
    public String toString(Vocabulary vocabulary) {
        StringBuilder buf = new StringBuilder();
        if (this.intervals == null || this.intervals.isEmpty()) {
            return "{}";
        }
        if (elementCount() > 1) {
            buf.append("{");
        }
        Iterator<Interval> iter = this.intervals.iterator();
        while (iter.hasNext()) {
            Interval I = iter.next();
            int a = I.start;
            int b = I.end;
            if (a == b) {
                buf.append(elementName(vocabulary, a));
            } else {
                for (int i = a; i <= b; i++) {
                    if (i > a) {
                        buf.append(", ");
                    }
                    buf.append(elementName(vocabulary, i));
                }
            }
            if (iter.hasNext()) {
                buf.append(", ");
            }
        }
        if (elementCount() > 1) {
            buf.append("}");
        }
        return buf.toString();
    }

    /**
     * Binary search over the sorted ranges: in {1..3, 7..9, 12..15}, contains(8) checks the middle
     * range 7..9 first and hits. An empty list starts with r = -1 and returns false at once.
     */
    public boolean contains(int el) {
        int n = this.intervals.size();
        int l = 0;
        int r = n - 1;
        while (l <= r) {
            int m = (l + r) / 2;
            Interval I = this.intervals.get(m);
            int a = I.start;
            int b = I.end;
            if (b < el) {
                l = m + 1;
            } else if (a > el) {
                r = m - 1;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Adjusts the range holding el in place: it drops a one-value range, moves the start or end at
     * an edge, or splits the range on an inner hit. Removing 3 from 1..5 cuts the range to 1..2
     * and re-adds 4..5, giving {1..2, 4..5}.
     */
    public void remove(int el) {
        if (this.readonly) {
            throw new IllegalStateException("can't alter readonly IntervalSet");
        }
        int n = this.intervals.size();
        for (int i = 0; i < n; i++) {
            Interval I = this.intervals.get(i);
            int a = I.start;
            int b = I.end;
            // Ranges are sorted, so once el falls below a range's start, no later range holds it.
            if (el < a) {
                return;
            }
            if (el == a && el == b) {
                this.intervals.remove(i);
                return;
            }
            if (el == a) {
                I.start++;
                return;
            }
            if (el == b) {
                I.end--;
                return;
            } else if (el > a && el < b) {
                I.end = el - 1;
                addRange(el + 1, b);
                return;
            }
        }
    }

    /**
     * Once readonly is true it can't be cleared. Setting true again, or false on a writable set,
     * is allowed.
     */
    public void setReadonly(boolean readonly) {
        if (this.readonly && !readonly) {
            throw new IllegalStateException("can't alter readonly IntervalSet");
        }
        this.readonly = readonly;
    }
}
