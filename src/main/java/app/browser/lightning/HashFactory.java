package app.browser.lightning;

import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;

/**
 * Supplies fresh hashers and one-shot object hashes built from Guava Funnel and HashCode types.
 */
public interface HashFactory {

    /**
     * Returns a new {@link HashBuilder} instance.
     *
     * @return return {@link HashBuilder}
     */
    HashBuilder newHasher();

    /**
     * Create hash from hash function to the object.
     *
     * @param input  object
     * @param funnel funnel
     * @param <T>    any type
     * @return hashcode
     */
    <T> HashCode hashObject(T input, Funnel<? super T> funnel);

}
