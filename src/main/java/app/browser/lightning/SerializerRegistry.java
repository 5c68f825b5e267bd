/*
 * Serves two roles depending on the constructor: the no-argument form builds a class-to-serializer
 * table, while the other forms make a linked node carrying a string key, a value and a next link.
 * The table maps Date and every primitive and boxed array type to fixed serializers, and the
 * json-smart types to one shared JsonSmartState. As a chain, nodes hold byte payloads;
 * estimateSize and writeEntries walk next until null, and slice makes a standalone node from a
 * byte range.
 */
package app.browser.lightning;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

public class SerializerRegistry implements Supplier2 {
    public final Object serializers;
    public Object value;
    public Object next;

    /**
     * Wraps the node's byte payload without copying, with position set to the array length so
     * position reads as the payload size.
     */
    public BufferWriter getByteChunk() {
        BufferWriter c = new BufferWriter(0);
        c.data = (byte[]) this.value;
        c.position = ((byte[]) this.value).length;
        return c;
    }

    public SerializerRegistry() {
        this.serializers = new ConcurrentHashMap(100);
        ((ConcurrentHashMap) this.serializers).put(Date.class, DateSerializers.DATE);
        ((ConcurrentHashMap) this.serializers).put(int[].class, Serializers.INT_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(Integer[].class, Serializers.INTEGER_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(short[].class, Serializers.SHORT_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(Short[].class, Serializers.SHORT_OBJECT_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(long[].class, Serializers.LONG_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(Long[].class, Serializers.LONG_OBJECT_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(byte[].class, Serializers.BYTE_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(Byte[].class, Serializers.BYTE_OBJECT_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(char[].class, Serializers.CHAR_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(Character[].class, Serializers.CHARACTER_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(float[].class, Serializers.FLOAT_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(Float[].class, Serializers.FLOAT_OBJECT_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(double[].class, Serializers.DOUBLE_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(Double[].class, Serializers.DOUBLE_OBJECT_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(boolean[].class, Serializers.BOOLEAN_ARRAY);
        ((ConcurrentHashMap) this.serializers).put(Boolean[].class, Serializers.BOOLEAN_OBJECT_ARRAY);
        // The same JsonSmartState instance is stored in value and then registered for four
        // json-smart related classes, so they share one state.
        JsonSmartState smart = new JsonSmartState<>(this);
        this.value = smart;
        this.next = new ObjectSerializer(this);
        ((ConcurrentHashMap) this.serializers).put(JsonObjectType.class, smart);
        ((ConcurrentHashMap) this.serializers).put(JsonSerializable.class, (JsonParseState) this.value);
        ((ConcurrentHashMap) this.serializers).put(JSONArray.class, (JsonParseState) this.value);
        ((ConcurrentHashMap) this.serializers).put(JSONObject.class, (JsonParseState) this.value);
    }

    /**
     * Replaces any serializer already registered for the class, since the map keeps one entry per
     * key.
     */
    public <T> void register(Class<T> cls, JsonParseState<T> ser) {
        ((ConcurrentHashMap) this.serializers).put(cls, ser);
    }

    public SerializerRegistry slice(ByteSource source, int off, int len) {
        // The copy keeps this node's key and has no next link; e.g. off 3 and len 4 copy source
        // bytes 3 to 6 into a new 4-byte payload.
        SerializerRegistry copy = new SerializerRegistry((String) this.serializers);
        copy.value = new byte[len];
        System.arraycopy((byte[]) source.data, off, (byte[]) copy.value, 0, len);
        return copy;
    }

    /**
     * Counts this node and each one reached through next, so a lone node gives 1.
     */
    public int chainLength() {
        int size = 0;
        for (SerializerRegistry molecule = this; molecule != null; molecule = (SerializerRegistry) molecule.next) {
            size++;
        }
        return size;
    }

    @Override
    public Object get() {
        return ((Value) ((Resolver) this.serializers).resolve(this.value, this.value, (Context2) this.next)).get();
    }

    public SerializerRegistry(Expression keys, Object value, Context2 next) {
        this.serializers = keys;
        this.value = value;
        this.next = next;
    }

    public SerializerRegistry(final String keys) {
        this.serializers = keys;
    }

    public int estimateSize(Generator encoding, byte[] prefix, int prefixOff, int prefixLen, int qualOff) {
        int size = 0;
        // Each entry adds its payload length plus 6, which lines up with the short key index and
        // int length that writeEntries writes first; two payloads of 10 and 4 bytes give 26.
        // keyIndex is called for every key even though its result is not added.
        for (SerializerRegistry molecule = this; molecule != null; molecule = (SerializerRegistry) molecule.next) {
            encoding.keyIndex((String) molecule.serializers);
            size += molecule.getByteChunk().position + 6;
        }
        return size;
    }

    /**
     * Writes each node in chain order as key index, payload length, then the payload bytes.
     */
    public void writeEntries(Generator encoding, byte[] prefix, int prefixOff, int prefixLen, int qualOff, BufferWriter buffer) {
        for (SerializerRegistry molecule = this; molecule != null; molecule = (SerializerRegistry) molecule.next) {
            BufferWriter serialized = molecule.getByteChunk();
            buffer.writeShort(encoding.keyIndex((String) molecule.serializers));
            buffer.writeInt(serialized.position);
            buffer.writeBytes((byte[]) serialized.data, 0, serialized.position);
        }
    }
}
