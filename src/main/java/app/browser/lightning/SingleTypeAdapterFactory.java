/*
 * Supplies one fixed Gson TypeAdapter for exactly one class and for no other.
 */
package app.browser.lightning;

public class SingleTypeAdapterFactory implements GsonTypeAdapterFactory {

  public final Class exactType;

  public final com.google.gson.TypeAdapter typeAdapter;

  public SingleTypeAdapterFactory(Class exactType, com.google.gson.TypeAdapter typeAdapter) {
    this.exactType = exactType;
    this.typeAdapter = typeAdapter;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson, TypeToken<T> type) {
    // Raw types are compared by identity, so subclasses and all other types get null, meaning this
    // factory offers no adapter for them.
    return type.rawType == exactType ? (com.google.gson.TypeAdapter<T>) typeAdapter : null;
  }

  @Override public String toString() {
    return new StringBuilder("Factory[type=")
        .append(exactType.getName())
        .append(",adapter=")
        .append(typeAdapter)
        .append("]").toString();
  }
}
