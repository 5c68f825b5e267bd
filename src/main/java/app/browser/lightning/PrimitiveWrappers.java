/*
 * Two read-only lookup tables pair the nine primitive classes, void included, with their wrapper
 * classes. Both are built once in the static initializer. LinkedHashMap keeps them in the order
 * listed, and wrap uses the first table.
 */
package app.browser.lightning;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class PrimitiveWrappers {

    /**
     * The keys are exactly the primitive classes plus void.class, each mapped to its wrapper.
     */
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;
    /**
     * This is the inverse of primitiveToWrapper, keyed by wrapper class.
     */
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // A capacity of 16 holds the nine entries without resizing, because the default load
        // factor puts the threshold at 12.
        Map<Class<?>, Class<?>> primitiveToWrapperMap = new LinkedHashMap<Class<?>, Class<?>>(16);
        Map<Class<?>, Class<?>> wrapperToPrimitiveMap = new LinkedHashMap<Class<?>, Class<?>>(16);
        primitiveToWrapperMap.put(boolean.class, Boolean.class);
        wrapperToPrimitiveMap.put(Boolean.class, boolean.class);
        primitiveToWrapperMap.put(byte.class, Byte.class);
        wrapperToPrimitiveMap.put(Byte.class, byte.class);
        primitiveToWrapperMap.put(char.class, Character.class);
        wrapperToPrimitiveMap.put(Character.class, char.class);
        primitiveToWrapperMap.put(double.class, Double.class);
        wrapperToPrimitiveMap.put(Double.class, double.class);
        primitiveToWrapperMap.put(float.class, Float.class);
        wrapperToPrimitiveMap.put(Float.class, float.class);
        primitiveToWrapperMap.put(int.class, Integer.class);
        wrapperToPrimitiveMap.put(Integer.class, int.class);
        primitiveToWrapperMap.put(long.class, Long.class);
        wrapperToPrimitiveMap.put(Long.class, long.class);
        primitiveToWrapperMap.put(short.class, Short.class);
        wrapperToPrimitiveMap.put(Short.class, short.class);
        primitiveToWrapperMap.put(void.class, Void.class);
        wrapperToPrimitiveMap.put(Void.class, void.class);
        // Only these unmodifiable views are published. The mutable maps stay local, so the tables
        // cannot change after class initialization.
        primitiveToWrapper = Collections.unmodifiableMap(primitiveToWrapperMap);
        wrapperToPrimitive = Collections.unmodifiableMap(wrapperToPrimitiveMap);
    }

    /**
     * A primitive class gives its wrapper and any other class comes back unchanged: int.class
     * yields Integer.class, and String.class yields String.class. A null argument throws
     * NullPointerException from requireNonNull.
     */
    public static final <T> Class<T> wrap(Class<T> type) {
        Class<T> wrapper = (Class) primitiveToWrapper.get(Objects.requireNonNull(type));
        if (wrapper != null) {
            return wrapper;
        }
        return type;
    }
}
