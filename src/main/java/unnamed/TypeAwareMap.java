package unnamed;

import java.lang.reflect.Type;

public interface TypeAwareMap<K> {
    Object convert(K value, Type type);
    boolean containsKey(K value);
}
