/*
 * Static helpers for unrelated jobs: unwrapping result holders and Kotlin Result failures, reading
 * a timestamp from a byte buffer, encoding and naming verification-type tags against a
 * ConstantPool, emitting boxing calls through a DelegatingVisitor, ASCII case conversion and
 * argument checks, Android view detachment, and array and byte packing. The tag helpers share one
 * encoding. The low byte holds the kind, for example 1 int, 2 float, 3 double, 4 long, 7 object or
 * 8 uninitialized, and for objects bits 8 to 23 hold a pool index. This lets getTypeSize and
 * getTypeIndex produce values that describeVerificationType and getObjectTypeName read back. The
 * drain, handleError and terminate methods form one protocol over a shared AtomicInteger and
 * AtomicThrowable. Items go out only while the counter is zero, and the call that moves it from
 * zero delivers the single terminal event.
 */
package app.browser.lightning;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import io.reactivex.internal.util.AtomicThrowable;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public class GeneralUtils {
    /**
     * Maps Success to its value and the Failure singleton to null; any other holder ends in
     * NoWhenBranchMatchedException.
     */
    public static final <T> T getOrNull(ResultHolder<? extends T> resultHolder) {
        T diagnostic;
        if (resultHolder instanceof ResultHolder.Success) {
            diagnostic = (T)((ResultHolder.Success) resultHolder).value;
        } else if (Intrinsics.areEqual((Object)resultHolder, (Object)ResultHolder.Failure.INSTANCE)) {
            diagnostic = null;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return diagnostic;
    }

    // Returns -9223372036854775807L when the packet carries no usable timestamp.
    public static long readTimestamp(ByteBuffer2 buffer, int n, int n2) {
        // Reads from offset n. The five-byte check covers the four-byte header word plus the
        // length byte read after it.
        buffer.seek(n);
        if (buffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int n3 = buffer.readInt();
        // Three checks on the word just read: bit 0x800000 must be clear, the 13 bits from bit 8
        // to bit 20 must equal n2, and bit 0x20 must be set. Any failure gives the sentinel.
        if ((n3 & 0x800000) != 0) {
            return -9223372036854775807L;
        }
        if (((n3 & 0x1FFF00) >> 8) != n2) {
            return -9223372036854775807L;
        }
        if ((n3 & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // The first byte read is a length that must be at least 7; bytes are signed, so values
        // above 127 fail. Because && short-circuits, the flag byte is read only after the length
        // check and the 7-byte check both pass.
        if (buffer.readByte() >= 7 && buffer.bytesLeft() >= 7 && (buffer.readByte() & 0x10) == 16) {
            byte[] bytes = new byte[6];
            System.arraycopy(buffer.data, buffer.position, bytes, 0, 6);
            buffer.position += 6;
            // Builds a 33-bit value in which the four whole bytes fill bits 32 down to 1 and the
            // top bit of the fifth byte fills bit 0. Masking with 255 undoes sign extension. For
            // example, bytes 00 00 00 01 80 give 2 + 1 = 3. The sixth copied byte is not used but
            // is still consumed.
            long l = bytes[0];
            long l2 = bytes[1];
            long l3 = bytes[2];
            long l4 = bytes[3];
            return (l & 255L) << 25 | (l2 & 255L) << 17 | (l3 & 255L) << 9 | (l4 & 255L) << 1 | ((long)bytes[4] & 255L) >> 7;
        }
        return -9223372036854775807L;
    }

    /**
     * Allocates by reflection so the result keeps the runtime component type: a String[] passed as
     * T[] yields a new String[n], not Object[n].
     */
    public static <T> T[] newArrayLike(T[] array, int n) {
        return (T[])Array.newInstance(array.getClass().getComponentType(), n);
    }

    /**
     * Looks the name up in the pool and packs the returned index with the object tag, as
     * encodeObjectType does.
     */
    public static final int getTypeIndex(String name, ConstantPool constantPool) {
        return GeneralUtils.encodeObjectType(constantPool.utf8Index(name));
    }

    public static final String getObjectTypeName(int n, ConstantPool cache) {
        // Only values whose low byte is the object tag 7 carry a pool index, and the unsigned
        // shift recovers it; for example, 1287 gives index 5.
        if ((n & 255) != 7) {
            throw new IllegalArgumentException("expecting object type");
        }
        return (String)cache.getUtf8(n >>> 8);
    }

    /**
     * Keeps the low 16 bits of the index above the tag byte 7, so index 5 becomes (5 << 8) | 7 =
     * 1287. An index of 65536 wraps to 0.
     */
    public static final int encodeObjectType(int n) {
        return (65535 & n) << 8 | 7;
    }

    public static final int getTypeSize(String descriptor, ConstantPool cache) {
        if (descriptor.length() == 1) {
            char c = descriptor.charAt(0);
            if (c != 'F') {
                if (c != 'S' && c != 'Z' && c != 'I') {
                    if (c == 'J') {
                        return 4;
                    }
                    switch (c) {
                        case 'B':
                        case 'C':
                            break;
                        case 'D': {
                            return 3;
                        }
                        default: {
                            throw new IllegalArgumentException("bad type");
                        }
                    }
                }
                return 1;
            }
            return 2;
        }
        return GeneralUtils.encodeObjectType(cache.utf8Index(descriptor));
    }

    /**
     * True for tags 3 and 4, the double and long kinds named by describeVerificationType.
     */
    public static boolean isThreeOrFour(int n) {
        return n == 3 || n == 4;
    }

    public static String describeVerificationType(int n, ConstantPool cache) {
        // Switches on the low byte only, so the upper bits of a non-object tag are ignored. Case 0
        // falls out of the switch to top, and the default branch handles 7 and 8 and rejects
        // everything else.
        switch (n & 255) {
            default: {
                if ((n & 255) == 7) {
                    return GeneralUtils.getObjectTypeName(n, cache);
                }
                if ((n & 255) != 8) {
                    throw new IllegalArgumentException("bad type");
                }
                return "uninitialized";
            }
            case 6: {
                return "uninitialized_this";
            }
            case 5: {
                return "null";
            }
            case 4: {
                return "long";
            }
            case 3: {
                return "double";
            }
            case 2: {
                return "float";
            }
            case 1: {
                return "int";
            }
            case 0: 
        }
        return "top";
    }

    /**
     * Checks elements in order and stops at the first null, whose index goes into the exception
     * message. Returns the same array so the call can be chained.
     */
    public static Object[] requireNonNullElements(Object... objectArray) {
        int n = objectArray.length;
        for (int i = 0; i < n; ++i) {
            GeneralUtils.requireNonNullAtIndex(objectArray[i], i);
        }
        return objectArray;
    }

    public static Object requireNonNullAtIndex(Object object, int n) {
        if (object == null) {
            throw new NullPointerException(Strings.concat("at index ", n));
        }
        return object;
    }

    public static String getGetterName(String name) {
        int n = name.length();
        char[] chars = new char[n + 3];
        chars[0] = 'g';
        chars[1] = 'e';
        chars[2] = 't';
        // Capitalizes only an ASCII lowercase first character by subtracting 32: name gives
        // getName, while _id gives get_id. An empty name throws here.
        char c5 = name.charAt(0);
        if (c5 >= 'a' && c5 <= 'z') {
            c5 = (char)(c5 - 32);
        }
        chars[3] = c5;
        for (int i = 1; i < n; ++i) {
            chars[i + 3] = name.charAt(i);
        }
        return new String(chars);
    }

    public static void emitBoxing(DelegatingVisitor delegatingVisitor, BoxingType boxingType) {
        String descriptor;
        String owner;
        // Sorts 1 to 8 map to the wrappers Boolean through Double, and any other sort emits
        // nothing. For example, sort 5 passes opcode 184, owner java/lang/Integer, name valueOf
        // and descriptor (I)Ljava/lang/Integer;.
        switch (boxingType.sort) {
            default: {
                return;
            }
            case 8: {
                descriptor = "(D)Ljava/lang/Double;";
                owner = "java/lang/Double";
                break;
            }
            case 7: {
                descriptor = "(J)Ljava/lang/Long;";
                owner = "java/lang/Long";
                break;
            }
            case 6: {
                descriptor = "(F)Ljava/lang/Float;";
                owner = "java/lang/Float";
                break;
            }
            case 5: {
                descriptor = "(I)Ljava/lang/Integer;";
                owner = "java/lang/Integer";
                break;
            }
            case 4: {
                descriptor = "(S)Ljava/lang/Short;";
                owner = "java/lang/Short";
                break;
            }
            case 3: {
                descriptor = "(B)Ljava/lang/Byte;";
                owner = "java/lang/Byte";
                break;
            }
            case 2: {
                descriptor = "(C)Ljava/lang/Character;";
                owner = "java/lang/Character";
                break;
            }
            case 1: {
                descriptor = "(Z)Ljava/lang/Boolean;";
                owner = "java/lang/Boolean";
            }
        }
        delegatingVisitor.delegateMethodInsn(184, owner, "valueOf", descriptor);
    }

    public static final <T> Class<T> getJavaObjectType(ObservableCallback<T> observableCallback) {
        Intrinsics.checkNotNullParameter(observableCallback, "$this$javaObjectType");
        // The callback must also be a ClassSupplier, or this cast throws ClassCastException.
        Class type = ((ClassSupplier)observableCallback).getValueClass();
        // Reference types are returned unchanged; all nine primitive classes, void included, are
        // swapped for their wrappers below.
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    public static boolean isLowerCaseLetter(char c) {
        return c >= 'a' && c <= 'z';
    }

    /**
     * Returns the original string without copying when it holds no ASCII lowercase letter;
     * otherwise it copies once and converts from the first hit onward. XOR 32 flips the ASCII case
     * bit, so a (97) becomes A (65), and non-ASCII letters stay as they are.
     */
    public static String toUpperCaseLetters(String text) {
        int n = text.length();
        for (int n2 = 0; n2 < n; n2++) {
            if (GeneralUtils.isLowerCaseLetter(text.charAt(n2))) {
                char[] chars = text.toCharArray();
                for (; n2 < n; n2++) {
                    char c = chars[n2];
                    if (GeneralUtils.isLowerCaseLetter(c)) {
                        chars[n2] = (char)(c ^ 32);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return text;
    }

    /**
     * Mirror of toUpperCaseLetters for A to Z, with the same no-copy shortcut when nothing
     * changes.
     */
    public static String toLowerCaseLetters(String text) {
        int n = text.length();
        for (int n2 = 0; n2 < n; n2++) {
            char c = text.charAt(n2);
            if (c >= 'A' && c <= 'Z') {
                char[] chars = text.toCharArray();
                for (; n2 < n; n2++) {
                    char c2 = chars[n2];
                    if (c2 >= 'A' && c2 <= 'Z') {
                        chars[n2] = (char)(c2 ^ 32);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return text;
    }

    /**
     * Any value that is not a Failure, null included, returns normally. A Failure's exception is
     * rethrown as it is, checked ones too, without wrapping.
     */
    public static final void throwOnFailure(Object object) {
        if (object instanceof Result.Failure) {
            throw GeneralUtils.<RuntimeException>sneakyThrow(((Result.Failure)object).exception);
        }
    }

    /**
     * Rejects a null throwable before wrapping it as the Result.Failure that throwOnFailure
     * recognises.
     */
    public static final Object createFailure(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "exception");
        return new Result.Failure(throwable);
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Returns UnitValue.INSTANCE only when the view was removed from a ViewGroup parent; a null
     * view, no parent or a non-ViewGroup parent give null.
     */
    public static final UnitValue removeFromParent(View view) {
        UnitValue result = null;
        if (view != null) {
            ViewParent parent = view.getParent();
            ViewGroup group = (ViewGroup) (!(parent instanceof ViewGroup) ? null : parent);
            if (group != null) {
                group.removeView(view);
                result = UnitValue.INSTANCE;
            }
        }
        return result;
    }

    /**
     * Emits t only if no other call holds the counter; the get() precheck skips the CAS when busy,
     * and in that case t is dropped. After onNext, a non-zero decrement result shows that a
     * terminate or error call arrived meanwhile and left delivery to this thread. Example: the
     * counter goes from 0 to 1 by CAS, a concurrent terminate bumps it to 2 and backs off, the
     * decrement gives 1, and this thread sends onError or onComplete.
     */
    public static <T> void drainNextObserver(ReactiveObserver<? super T> observer, T t, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            observer.onNext(t);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable throwable = atomicThrowable.terminate();
                if (throwable != null) {
                    observer.onError(throwable);
                    return;
                }
                observer.onComplete();
            }
        }
    }

    /**
     * Same protocol as drainNextObserver, for a StreamSubscriber.
     */
    public static <T> void drainNextSubscriber(StreamSubscriber<? super T> subscriber, T t, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            subscriber.onNext(t);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable throwable = atomicThrowable.terminate();
                if (throwable != null) {
                    subscriber.onError(throwable);
                    return;
                }
                subscriber.onComplete();
            }
        }
    }

    /**
     * Records the error, or passes it to ErrorReporter.onError if the AtomicThrowable was already
     * terminated. When the counter was 0 the error is delivered now; otherwise the thread inside
     * onNext sees the raised count and delivers it.
     */
    public static void handleErrorObserver(ReactiveObserver<?> observer, Throwable throwable, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicThrowable.addThrowable(throwable)) {
            if (atomicInteger.getAndIncrement() == 0) {
                observer.onError(atomicThrowable.terminate());
            }
        } else {
            ErrorReporter.onError(throwable);
        }
    }

    /**
     * Same as handleErrorObserver, for a StreamSubscriber.
     */
    public static void handleErrorSubscriber(StreamSubscriber<?> subscriber, Throwable throwable, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicThrowable.addThrowable(throwable)) {
            if (atomicInteger.getAndIncrement() == 0) {
                subscriber.onError(atomicThrowable.terminate());
            }
        } else {
            ErrorReporter.onError(throwable);
        }
    }

    /**
     * Only the call that moves the counter from 0 delivers a terminal event, an error if one was
     * recorded and completion otherwise. These helpers never bring the counter back to 0, so later
     * items and terminal calls are ignored.
     */
    public static void terminateObserver(ReactiveObserver<?> observer, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable throwable = atomicThrowable.terminate();
            if (throwable != null) {
                observer.onError(throwable);
                return;
            }
            observer.onComplete();
        }
    }

    /**
     * Same as terminateObserver, for a StreamSubscriber.
     */
    public static void terminateSubscriber(StreamSubscriber<?> subscriber, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable throwable = atomicThrowable.terminate();
            if (throwable != null) {
                subscriber.onError(throwable);
                return;
            }
            subscriber.onComplete();
        }
    }

    /**
     * Each slot gets its own new BufferSegment. An n of 0 gives an empty array, and a negative n
     * throws NegativeArraySizeException.
     */
    public static BufferSegment[] createInstances(int n) {
        BufferSegment[] segments = new BufferSegment[n];
        for (int i = 0; i < n; ++i) {
            segments[i] = new BufferSegment();
        }
        return segments;
    }

    /**
     * Puts the separator only between elements: a, b, c joined with a comma give a,b,c, one
     * element gets no separator, and an empty iterator gives an empty string.
     */
    public static <T> String joinWithSeparator(Iterator<T> iterator, String separator) {
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next());
            if (!iterator.hasNext()) continue;
            stringBuilder.append(separator);
        }
        return stringBuilder.toString();
    }

    public static List<byte[]> buildHeaderPackets(byte[] bytes) {
        // Bytes 10 and 11 form an unsigned 16-bit value with byte 11 high, scaled by 1000000000 /
        // 48000 in long arithmetic. For example, 0x38 and 0x01 give 312, and 312 * 1000000000 /
        // 48000 = 6500000. The array needs at least 12 bytes.
        long l = (long)((bytes[11] & 255) << 8 | bytes[10] & 255) * 1000000000L / 48000L;
        ArrayList<byte[]> arrayList = new ArrayList<byte[]>(3);
        // The list holds the input array itself, then the computed value, then the constant
        // 80000000, each value as eight native-order bytes.
        arrayList.add(bytes);
        arrayList.add(GeneralUtils.longToNativeBytes(l));
        arrayList.add(GeneralUtils.longToNativeBytes(80000000L));
        return arrayList;
    }

    public static byte[] longToNativeBytes(long l) {
        // Native order makes the output depend on the CPU: 1 becomes 01 followed by seven zero
        // bytes on a little-endian CPU and the reverse on a big-endian one.
        ByteOrder byteOrder = ByteOrder.nativeOrder();
        ByteBuffer byteBuffer = ByteBuffer.allocate(8).order(byteOrder);
        byteBuffer.putLong(l);
        byte[] bytes = byteBuffer.array();
        return bytes;
    }

    /**
     * Follows the Collection.toArray(T[]) rule. A too-short array is replaced by a new one of
     * exactly n with the same component type, and a longer one gets null just after the last
     * element. For example, two elements in a length-5 array fill slots 0 and 1, null slot 2 and
     * leave 3 and 4 as they were.
     */
    public static <T> T[] collectionToArray(Collection<?> collection, T[] array) {
        int n = collection.size();
        T[] result = array.length < n ? GeneralUtils.newArrayLike(array, n) : array;
        GeneralUtils.toArrayFromIterable((Iterable<?>)collection, result);
        if (result.length > n) {
            result[n] = null;
        }
        return result;
    }

    /**
     * Does no bounds check: the array must be at least as long as the iterable, or the write
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Object[] toArrayFromIterable(Iterable<?> iterable, Object[] array) {
        Iterator<?> iterator = iterable.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            array[n] = iterator.next();
            ++n;
        }
        return array;
    }

    /**
     * Accepts slash-separated internal names such as java/lang/String. A missing class surfaces
     * unchecked as a RuntimeException wrapping the ClassNotFoundException.
     */
    public static Class<?> loadClassByName(String name) {
        try {
            return Class.forName(name.replace('/', '.'));
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rejects zero along with negatives; the message names the argument and its value.
     */
    public static void requirePositive(int n, String name) {
        if (n > 0) {
            return;
        }
        throw new IllegalArgumentException(name + " must be positive but was: " + n);
    }

    /**
     * Zero passes, and the value is returned so the check can wrap an expression.
     */
    public static long requireNonNegative(long l, String name) {
        if (l >= 0L) {
            return l;
        }
        throw new IllegalArgumentException(name + " cannot be negative but was: " + l);
    }

    /**
     * The int form of the same check.
     */
    public static int requireNonNegative(int n, String name) {
        if (n >= 0) {
            return n;
        }
        throw new IllegalArgumentException(name + " cannot be negative but was: " + n);
    }

    /**
     * The key is checked first, so a pair with both null reports the key.
     */
    public static void checkKeyAndValue(Object object, Object object2) {
        if (object == null) {
            throw new NullPointerException(StringConcat.concat("null key in entry: null=", object2));
        }
        if (object2 == null) {
            throw new NullPointerException("null value in entry: " + object + "=null");
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged while
        // callers declare T as RuntimeException.
        throw (T) thrown;
    }
}
