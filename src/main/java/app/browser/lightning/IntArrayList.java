/*
 * Growable int list whose value is defined only by the first size entries of elements. toString,
 * equals and hashCode all ignore any spare capacity past size.
 */
package app.browser.lightning;

import java.util.Arrays;

public class IntArrayList {
    public int[] elements;
    public int size;
    public static int[] EMPTY_ARRAY = new int[0];

    /**
     * Starts by sharing the static empty array, so a fresh list allocates nothing.
     */
    public IntArrayList() {
        elements = IntArrayList.EMPTY_ARRAY;
    }

    @Override
    public String toString() {
        return Arrays.toString(size == 0 ? EMPTY_ARRAY : Arrays.copyOf(elements, size));
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof IntArrayList)) {
            return false;
        }

        IntArrayList rhs = (IntArrayList) other;
        if (size != rhs.size) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            if (elements[i] != rhs.elements[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same formula as List.hashCode, so equal lists hash alike. For [1, 2] it goes 1, then 31
        // + 1 = 32, then 992 + 2 = 994.
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            hashCode = (31 * hashCode) + elements[i];
        }
        return hashCode;
    }
}
