/*
 * Builds Gson type adapters for Map types and writes maps as JSON. create resolves the key and
 * value types, gets adapters for them from the Gson instance and returns a MapTypeAdapter. That
 * inner adapter reads the factory's complexMapKeySerialization flag. The flag decides whether keys
 * are written as String.valueOf text in a JSON object, or first turned into JSON trees.
 */
package app.browser.lightning;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

public final class GsonMapAdapterFactory implements TypeAdapterFactory {
  public final Module constructorConstructor;
  public final boolean complexMapKeySerialization;

  public GsonMapAdapterFactory(
    final Module constructorConstructor,
    final boolean complexMapKeySerialization
  ) {
    this.constructorConstructor = constructorConstructor;
    this.complexMapKeySerialization = complexMapKeySerialization;
  }

  @Override public <T> TypeAdapter<T> create(
    final Gson gson,
    final TypeToken<T> typeToken
  ) {
    final Type type = typeToken.type;

    // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
    // next factory.
    if (!Map.class.isAssignableFrom(typeToken.rawType)) {
      return null;
    }

    final Class<?> rawType = $Gson$Types.getRawType(type);
    final Type[] keyAndValueTypes;

    // Properties is fixed to String keys and values. A raw Map, whose Map supertype is not
    // parameterized, falls back to Object for both.
    if (type == Properties.class) {
      keyAndValueTypes = new Type[]{String.class, String.class};
    } else {
      final Type supertype = $Gson$Types.getSupertype(type, rawType, Map.class);
      keyAndValueTypes =
        supertype instanceof ParameterizedType ?
          ((ParameterizedType) supertype).getActualTypeArguments() :
          new Type[]{Object.class, Object.class};
    }

    // Boolean or boolean keys get a dedicated key adapter; every other key type uses whatever
    // adapter Gson has registered.
    final TypeAdapter<?> keyAdapter = keyAndValueTypes[0] != boolean.class && keyAndValueTypes[0] != Boolean.class ?
      gson.getAdapter(new TypeToken<>(keyAndValueTypes[0])) :
      JsonAdapters.BOOLEAN_KEY_ADAPTER;
    final TypeAdapter<?> valueAdapter = gson.getAdapter(new TypeToken<>(keyAndValueTypes[1]));
    final Factory<?> constructor = constructorConstructor.get(typeToken);

    @SuppressWarnings({"unchecked", "rawtypes"})
    final TypeAdapter<T> result = new MapTypeAdapter(gson, keyAndValueTypes[0], keyAdapter, keyAndValueTypes[1], valueAdapter, constructor);

    return result;
  }

  public final class MapTypeAdapter<K, V> extends TypeAdapter<Map<K, V>> {
    public final TypeAdapter<K> keyAdapter;
    public final TypeAdapter<V> valueAdapter;

    public MapTypeAdapter(
      final Gson context,
      final Type keyType,
      final TypeAdapter<K> keyAdapter,
      final Type valueType,
      final TypeAdapter<V> valueAdapter,
      final Factory<? extends Map<K, V>> constructor
    ) {
      this.keyAdapter = new RuntimeTypeAdapter<>(context, keyAdapter, keyType);
      this.valueAdapter = new RuntimeTypeAdapter<>(context, valueAdapter, valueType);
    }

    @Override
    public void write(final JsonWriter out, final Map<K, V> map) throws IOException {
      // A null map becomes JSON null and returns before the shared endObject at the end.
      if (map == null) {
        out.nullValue();
        return;
      } else if (!complexMapKeySerialization) {
        out.beginObject();

        for (final Map.Entry<K, V> entry : map.entrySet()) {
          // Without complex key serialization every key becomes its String.valueOf text, so key 7
          // gives name "7" and a null key gives "null".
          out.name(String.valueOf(entry.getKey()));
          valueAdapter.write(out, entry.getValue());
        }
      } else {
        final ArrayList<JsonElement> keys = new ArrayList<>(map.size());
        final ArrayList<V> values = new ArrayList<>(map.size());
        boolean hasComplexKeys = false;

        for (final Map.Entry<K, V> entry : map.entrySet()) {
          final K key = entry.getKey();
          final JsonElement keyElement;
          // Serialize the key into a single tree element.
          try {
            final JsonTreeWriter treeWriter = new JsonTreeWriter();
            keyAdapter.write(treeWriter, key);
            // A non-empty stack means the key adapter left an array or object open, so the key did
            // not form exactly one element.
            if (!treeWriter.stack.isEmpty()) {
              throw new IllegalStateException("Expected one JSON element but was " + treeWriter.stack);
            }
            keyElement = treeWriter.product;
          } catch (IOException e) {
            throw new JsonIOException(e);
          }
          keys.add(keyElement);
          values.add(entry.getValue());
          // A single ItemList or JsonObject key is enough to switch the whole map to the array
          // form below.
          hasComplexKeys |= keyElement instanceof ItemList || keyElement instanceof JsonObject;
        }

        // In the array form each entry is a two-element array of key tree and value. For example,
        // a list key [1,2] mapped to "a" is written as [[[1,2],"a"]].
        if (hasComplexKeys) {
          out.beginArray();

          for (int i = 0, size = keys.size(); i < size; i++) {
            out.beginArray(); // Start entry

            JsonAdapters.JSON_ELEMENT_ADAPTER.write(out, keys.get(i));
            valueAdapter.write(out, values.get(i));

            out.endArray(); // End entry
          }

          out.endArray();
          // Returns here because this branch closes its own array and must skip the endObject
          // below.
          return;
        } else {
          out.beginObject();

          for (int i = 0, size = keys.size(); i < size; i++) {
            final JsonElement keyElement = keys.get(i);

            // Only primitive and null keys reach this object form: a number 3 is named "3", true
            // is named "true", and JsonNull is named "null".
            if (keyElement instanceof JsonPrimitive) {
              final JsonPrimitive primitive = keyElement.getAsJsonPrimitive();
              final Object value = primitive.value;
              final String name;
              if (value instanceof Number) {
                name = String.valueOf(primitive.getAsNumber());
              } else if (value instanceof Boolean) {
                name = Boolean.toString(primitive.getAsBoolean());
              } else if (value instanceof String) {
                name = primitive.getAsString();
              } else {
                throw new AssertionError();
              }

              out.name(name);
            } else if (keyElement instanceof JsonNull) {
              out.name("null");
            } else {
              throw new AssertionError();
            }

            valueAdapter.write(out, values.get(i));
          }
        }
      }

      // Closes the object opened by either object-writing branch.
      out.endObject();
    }
  }
}
