/*
 * Keeps a set of T whose equality and hashing come from an ElementEquivalence, with each slot of
 * buckets holding a growable array instead of a single entry. Both add and addAll go through
 * deduplicate. It grows the table once elementCount passes threshold, and returns the stored
 * equivalent element if there is one. Each bucket keeps its elements in a gap-free prefix, so
 * every scan stops at the first null; removeCanonical and retainAll shift elements left to
 * preserve that. Iteration walks a toArray snapshot, so changes made during it are not seen by the
 * iterator.
 */
package app.browser.lightning;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class BucketHashSet<T> implements Set<T> {
  static final double DEFAULT_LOAD_FACTOR = 0.75;
  public final ElementEquivalence hasher;
  /**
   * bucketSize is the starting length of each new bucket. threshold starts at 12, the 0.75 load of
   * 16 buckets.
   */
  public int bucketSize = 8, elementCount = 0, threshold = (int) Math.floor(16 * 0.75f), resizeCount = 1;
  /**
   * The length must stay a power of two because bucketIndex masks with length - 1; a null slot is
   * an empty bucket.
   */
  public T[][] buckets;

  // Returns the stored element equivalent to the given one, adding the given one if none exists.
  public final T deduplicate(T element) {
    // Growth is checked before the lookup, so it can run even when the element is already present.
    // With 16 buckets, a call made while 13 elements are stored doubles the table to 32 buckets
    // and sets threshold to 24.
    if (elementCount > threshold) {
      T[][] oldBuckets = this.buckets, array;
      resizeCount += 4;
      // sizes counts the keys placed in each new bucket, since rehashing fills buckets by counter
      // instead of scanning for null.
      int[] sizes = new int[(array = this.newBuckets(oldBuckets.length << 1)).length];
      this.buckets = array;
      threshold = (int) (array.length * DEFAULT_LOAD_FACTOR);
      // The inner break relies on the gap-free prefix: the first null ends that old bucket.
      for (T[] bucket : oldBuckets) if (bucket != null) for (T key : bucket)
        if (key != null) {
          int index = bucketIndex(key);
          // The first key for an index gets a fresh bucket of bucketSize. A full bucket doubles,
          // for example from 8 to 16 slots, before the shared store below.
          if (sizes[index] == 0) {
            bucket = this.newBucket(bucketSize);
            bucket[0] = key;
            array[index] = bucket;
          } else if (sizes[index] == (bucket = array[index]).length)
            array[index] = bucket = Arrays.copyOf(bucket, bucket.length << 1);
          bucket[sizes[index]] = key;
          sizes[index] += 1;
        } else break;
    }
    int index = this.bucketIndex(element);
    T[] bucket = this.buckets[index];
    // bucketSize must be at least 1, because a new bucket is written at slot 0 at once.
    if (bucket == null) {
      (bucket = this.newBucket(bucketSize))[0] = element;
      buckets[index] = bucket;
    } else {
      // A null slot means no equivalent exists, so the element takes that slot; an equivalent
      // element is returned instead. If the last slot is full, the bucket doubles and the element
      // lands at the old length, for example slot 8 of 16.
      for (int i = 0; i < bucket.length; ++i)
        if (bucket[i] == null) {
          bucket[i] = element;
          break;
        } else if (hasher.equivalent(bucket[i], element)) return bucket[i];
        else if (i + 1 == bucket.length) {
          bucket = Arrays.copyOf(bucket, bucket.length << 1);
          buckets[index] = bucket;
          bucket[i + 1] = element;
          break;
        }
    }
    // This line is reached only after an insertion, so the count tracks distinct stored elements.
    elementCount += 1;
    return element;
  }

  public BucketHashSet(ElementEquivalence hasher, int initialBuckets, int bucketSize) {
    // A null hasher falls back to ObjectEquivalence.instance.
    this.hasher = hasher == null ? ObjectEquivalence.instance : hasher;
    // initialBuckets must be a power of two for bucketIndex; threshold is not derived from it and
    // stays 12.
    this.buckets = this.newBuckets(initialBuckets);
    this.bucketSize = bucketSize;
  }

  public BucketHashSet() {
    this(null, 16, 8);
  }

  public boolean containsCanonical(T element) {
    if (element == null) return false;
    int index = this.bucketIndex(element);
    T[] bucket = this.buckets[index];
    if (bucket == null) return false;
    Object match = null;
    for (T value : bucket) if (value == null) break;
    else if (hasher.equivalent(value, element)) {
      match = value;
      break;
    }
    return match != null;
  }

  public boolean removeCanonical(T element) {
    if (element == null) return false;
    int index = this.bucketIndex(element);
    T[] bucket = this.buckets[index];
    if (bucket == null) return false;
    for (int i = 0; i < bucket.length; ++i)
      if (bucket[i] == null) return false;
      else if (hasher.equivalent(bucket[i], element)) {
        // Shifting the tail left and nulling the last slot keeps the bucket gap-free: removing a
        // from [a,b,c,null] gives [b,c,null,null].
        System.arraycopy(bucket, i + 1, bucket, i, bucket.length - i - 1);
        bucket[bucket.length - 1] = null;
        elementCount -= 1;
        return true;
      }
    return false;
  }

  @Override public final int size() {
    return elementCount;
  }

  @Override public final boolean isEmpty() {
    return elementCount == 0;
  }

  @Override public final boolean contains(Object value) {
    // castElement is an unchecked cast, so a value of another type is not rejected here but is
    // passed on to the hasher.
    return this.containsCanonical(castElement(value));
  }

  @Override public boolean containsAll(Collection<?> values) {
    // Another BucketHashSet is read bucket by bucket, with no iterator or snapshot array.
    if (values instanceof BucketHashSet)
      for (Object[] bucket : ((BucketHashSet) values).buckets)
        if (bucket == null) continue;
        else for (Object element : bucket) {
          if (element == null) break;
          else if (!containsCanonical(castElement(element))) return false;
        }
    else for (Object value : values) if (!containsCanonical(castElement(value))) return false;
    return true;
  }

  @Override public final boolean add(T element) {
    // Returns true when the returned canonical element is this very reference, compared with ==.
    return deduplicate(element) == element;
  }

  @Override public boolean addAll(Collection<? extends T> collection) {
    int previousCount = elementCount;
    for (T element : collection) deduplicate(element);
    // Change is judged by the count, so elements that are already present add nothing.
    return elementCount != previousCount;
  }

  @Override public void clear() {
    // Resets to 16 buckets and threshold 12, whatever initialBuckets the constructor received.
    this.buckets = newBuckets(16);
    this.elementCount = 0;
    this.threshold = (int) Math.floor(16 * 0.75f);
  }

  @Override public final boolean remove(Object value) {
    return this.removeCanonical(castElement(value));
  }

  @Override public boolean removeAll(Collection<?> values) {
    boolean modified = false;
    // The |= operator keeps calling removeCanonical for every value instead of stopping at the
    // first success.
    for (Object element : values) modified |= this.removeCanonical(castElement(element));
    return modified;
  }

  @Override public boolean retainAll(Collection<?> values) {
    boolean modified = false;
    int retained = 0;
    for (T[] bucket : this.buckets) if (bucket != null) {
      int i = 0, newlength = 0;
      for (; i < bucket.length && bucket[i] != null; ++i) {
        // Membership here is decided by values.contains, not by hasher.
        if (values.contains(bucket[i])) {
          // Kept elements slide left and the freed tail is nulled below: keeping a and c of
          // [a,b,c] gives [a,c,null].
          if (i != newlength) bucket[newlength] = bucket[i];
          newlength += 1;
          retained += 1;
        }
      }
      for (; newlength < i; ++newlength) bucket[newlength] = null;
    }
    modified = retained != this.elementCount;
    this.elementCount = retained;
    return modified;
  }

  @Override public Iterator<T> iterator() {
    // The iterator runs over a snapshot array.
    return new ArrayIterator(this.toArray());
  }

  @Override public T[] toArray() {
    // The array is sized exactly elementCount and filled in bucket order, so the order follows
    // bucketIndex, not insertion.
    T[] array = newBucket(elementCount);
    int i = 0;
    for (T[] bucket : this.buckets) if (bucket != null) for (T element : bucket)
      if (element == null) break;
      else array[i++] = element;
    return array;
  }

  @Override public <U> U[] toArray(U[] array) {
    if (array.length < elementCount) array = Arrays.copyOf(array, elementCount);
    int i = 0;
    for (T[] bucket : this.buckets) if (bucket != null) for (T element : bucket)
      if (element == null) break;
      else array[i++] = (U) element;
    return array;
  }

  @Override public String toString() {
    StringBuilder builder;
    if (elementCount == 0) return "{}";
    boolean first = true;
    builder = StringBuilderUtils.newStringBuilderWith('{');
    for (T[] bucket : this.buckets) if (bucket != null) for (T element : bucket)
      if (element == null) break;
      else {
        if (first) first = false;
        else builder.append(", ");
        builder.append(element.toString());
      }
    return builder.append('}').toString();
  }

  @Override public int hashCode() {
    int hash = 0;
    for (T[] bucket : this.buckets) if (bucket != null) for (T element : bucket)
      if (element == null) break;
      else hash = CommonUtils.mixHashCode(hash, hasher.hash(element));
    return CommonUtils.finalizeHash(hash, elementCount);
  }

  @Override public boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof BucketHashSet)) return false;
    BucketHashSet that = (BucketHashSet) object;
    if (that.elementCount != elementCount) return false;
    // Equal counts plus containsAll means every element of that set has an equivalent here under
    // this set's hasher.
    return containsAll(that);
  }

  public T[][] newBuckets(int size) {
    return (T[][]) new Object[size][];
  }

  public T[] newBucket(int size) {
    return (T[]) new Object[size];
  }

  public final int bucketIndex(T element) {
    // Masking keeps the index in range even for negative hashes: hash 37 with 16 buckets gives 37
    // & 15 = 5.
    return hasher.hash(element) & (this.buckets.length - 1);
  }

  public T castElement(Object element) {
    return (T) element;
  }

  public class ArrayIterator implements Iterator<T> {
    public final T[] items;
    public int index = 0;
    /**
     * true means remove must throw. It starts true, next clears it and remove sets it again, so
     * calling remove before next, or twice in a row, throws.
     */
    public boolean canRemove = true;

    public ArrayIterator(T[] array) {
      this.items = array;
    }

    @Override public boolean hasNext() {
      return this.index < this.items.length;
    }

    @Override public T next() {
      if (!hasNext()) throw new NoSuchElementException();
      canRemove = false;
      return items[index++];
    }

    @Override public void remove() {
      if (canRemove) throw new IllegalStateException();
      // Removes the last returned item from the set; the snapshot array is unchanged, so iteration
      // goes on over it.
      BucketHashSet.this.remove(items[index - 1]);
      canRemove = true;
    }
  }
}
