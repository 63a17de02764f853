package unnamed;

import java.lang.reflect.Type;

public interface TypeAwareMap<K> {
    Object get(K key, Type type);
    boolean containsKey(K key);
}
