/*
 * Keeps a public, growable list of registrations, each pairing a data class with a validator typed
 * to that same class, so registrations for different types can share one list.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistry {
    public final List<Registration<?>> registrations = new ArrayList<>();

    /**
     * The type parameter ties the validator to the class it was registered with, and both fields
     * are set once in the constructor.
     */
    public static final class Registration<T> {

        public final Class<T> dataClass;

        public final FileValidator<T> validator;

        public Registration(@NonNull Class<T> cls, @NonNull FileValidator<T> fileValidator) {
            this.dataClass = cls;
            this.validator = fileValidator;
        }
    }
}
