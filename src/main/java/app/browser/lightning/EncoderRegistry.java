/*
 * Maps data classes to encoder providers and looks one up by class under the registry's lock.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final EncodeStrategyProvider<T> encoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull EncodeStrategyProvider<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }


    /**
     * Scans entries in insertion order and returns the first whose class equals or is a supertype
     * of dataClass, so an earlier broad entry such as Object shadows later specific ones; returns
     * null when nothing matches.
     */
    public @Nullable
    synchronized <Z> EncodeStrategyProvider<Z> getEncoder(@NonNull Class<Z> dataClass) {
        final int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return (EncodeStrategyProvider<Z>) entry.encoder;
            }
        }
        return null;
    }

}
