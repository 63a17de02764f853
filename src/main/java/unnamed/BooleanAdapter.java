package unnamed;

import java.lang.reflect.Type;

/**
 * JSON 值转布尔
 */
public final class BooleanAdapter implements ValueConverter {
    @Override
    public boolean canConvert(Class<?> cls) {
        return Boolean.class == cls || boolean.class == cls;
    }

    @Override
    public Object deserialize(Object value, Type type) {
        // Non-Boolean values go through Boolean.valueOf(String), so only "true" (any case) gives
        // true: 1 or "yes" give false. A null value throws NullPointerException.
        return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
    }
}
