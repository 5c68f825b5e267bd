package app.browser.lightning;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;

/**
 * A queue for values keyed on a long timestamp, encapsulated in a ring buffer.
 *
 * <p>The capacity of the ring buffer doubles when full, but does not reduce in size.
 * <p>
 * A key that is not larger than the last stored key clears the buffer.
 */
public final class LongKeyedRingBuffer<V> {

  // Start offset + size fully describes the buffer and its content
  public int size;
  /**
   * Index of the oldest entry. Entry i lives at (head + i) % values.length.
   */
  public int head;

  /**
   * Times and values share the same capacity and indexing.
   */
  public long[] times = new long[10];

  @SuppressWarnings("unchecked")
  public V[] values = (V[]) new Object[10];

  /** Doubles the capacity if full. */
  public final void grow() {
    int capacity = values.length;
    if (size < capacity) {
      return;
    }

    long[] timestamps = new long[capacity * 2];
    Object[] values = new Object[capacity * 2];

    // Unwraps the ring so the oldest entry lands at 0. With capacity 10 and head 7, slots 7–9 move
    // to 0–2 and slots 0–6 move to 3–9.
    int tailSize = capacity - head;
    System.arraycopy(this.times, head, timestamps, 0, tailSize);
    System.arraycopy(this.values, head, values, 0, tailSize);
    if (head > 0) {
      System.arraycopy(this.times, 0, timestamps, tailSize, head);
      System.arraycopy(this.values, 0, values, tailSize, head);
    }

    this.times = timestamps;
    this.values = (V[]) values;
    head = 0;
  }

  /** Removes the oldest value. */
  @Nullable
  public final V removeFirst() {
    Assertions.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(size > 0);
    V value = values[head];
    // Clears the slot so the buffer holds no reference to a removed value.
    values[head] = null;
    head = (head + 1) % values.length;
    size--;
    return value;
  }

  /**
   * Appends a value to the tail of the list.
   *
   * <p>If the key is not larger than the last key in the buffer, the buffer is cleared first.
   */
  public synchronized void put(long key, V value) {
    if (size > 0) {
      int lastIndex = (head + size - 1) % values.length;
      // An equal key also clears the buffer, so stored keys strictly increase.
      if (key <= times[lastIndex]) {
        clear();
      }
    }
    // Growing after a possible clear avoids doubling a buffer that was just emptied.
    grow();
    int index = (head + size) % values.length;
    times[index] = key;
    values[index] = value;
    size++;
  }

  /**
   * Removes and returns the latest value whose key is not larger than the provided key. Values
   * before it are discarded, later values are retained.
   *
   * @return The polled value, or null if there is none.
   */
  @Nullable
  public synchronized V pollUntil(long key) {
    return pollClosest(key, true);
  }

  @Nullable
  public final V pollClosest(long timestamp, boolean hasStreamMoved) {
    V value = null;
    // Starts at MAX_VALUE so that, when nothing has been taken yet, the first later key is
    // returned if hasStreamMoved is false.
    long minKeyDifference = Long.MAX_VALUE;
    while (size > 0) {
      long difference = timestamp - times[head];
      if (difference < 0) {
        if (!hasStreamMoved && -difference < minKeyDifference) {
          // The next value lies closer to the timestamp than the last one taken.
          return removeFirst();
        } else {
          // No better match.
          break;
        }
      }
      value = removeFirst();
      minKeyDifference = difference;
    }
    return value;
  }

  public synchronized void clear() {
    // Capacity and old times are kept. Stale times are never read because size is 0.
    head = 0;
    size = 0;
    Arrays.fill(values, null);
  }
}
