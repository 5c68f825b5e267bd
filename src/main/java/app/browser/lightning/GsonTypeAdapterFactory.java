/*
 * Contract for creating a Gson TypeAdapter for the type a TypeToken describes.
 */
package app.browser.lightning;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public interface GsonTypeAdapterFactory {
    public abstract <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
