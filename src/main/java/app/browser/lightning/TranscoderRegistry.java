/*
 * Holds transcoder entries and answers which transcode classes a data class can reach.
 * getTranscodeClasses is synchronized on the registry, so its read of entries is serialized with
 * any other synchronized access.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    /**
     * Binds a transcoder to the data class it reads and the class it produces.
     */
    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodeClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        /**
         * Matches when the requested data class is a subtype of this entry's, and this entry's
         * output is a subtype of the requested class. Entry (Object, String) matches request
         * (Integer, CharSequence).
         */
        public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> transcodeClass) {
            return this.dataClass.isAssignableFrom(dataClass) && transcodeClass.isAssignableFrom(this.transcodeClass);
        }
    }

    public final List<Entry<?, ?>> entries = new ArrayList<>();

    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass) {
        List<Class<R>> result = new ArrayList<>();
        if (transcodeClass.isAssignableFrom(dataClass)) {
            result.add(transcodeClass);
            return result;
        }
        for (Entry<?, ?> entry : this.entries) {
            if (entry.matches(dataClass, transcodeClass)) {
                result.add(transcodeClass);
            }
        }
        return result;
    }
}
