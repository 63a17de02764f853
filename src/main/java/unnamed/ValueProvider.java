package unnamed;

import java.lang.reflect.Type;

public interface ValueProvider<K> {
    /**
     * type is the target the value should be converted to. containsKey can be asked first.
     */
    Object value(K key, Type type);
    boolean containsKey(K key);
}
