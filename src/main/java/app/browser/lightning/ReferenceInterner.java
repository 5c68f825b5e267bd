package app.browser.lightning;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReferenceInterner {
    public final Object pool;

    public ReferenceInterner(){
        pool = new HashMap<>();
    }
    public ReferenceInterner(Field field){ pool = field; }

    /**
     * Returns the pooled instance equal to the key, pooling the key itself on first use.
     */
    @SuppressWarnings("unchecked")
    public Interned intern(Interned key){
        final Interned result;

        EmptyInterned empty = Interned.EMPTY;
        // The shared EMPTY instance bypasses the pool and is returned as is.
        if (key == empty) {return empty;}
        // A pool that is not a map cannot hold instances, so the key is returned as is.
        if (!(this.pool instanceof Map)) {return key;}

        // Lookup uses equals and hashCode, so later equal keys get the first instance stored.
        if ((result = (Interned) ((Map<?, ?>) this.pool).get(key)) != null) {
            return result;
        }

        ((Map<Interned, Interned>) this.pool).put(key, key);

        return key;
    }
}
