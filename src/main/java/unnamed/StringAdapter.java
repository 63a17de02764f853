package unnamed;

import java.lang.reflect.Type;

/**
 * JSON 值转字符串
 */
public final class StringAdapter implements ValueConverter {
    @Override
    public boolean canConvert(Class<?> cls) {
        return String.class == cls;
    }

    /**
     * Every value becomes its toString, numbers and booleans included. JSONObject.NULL becomes
     * "null", and a Java null throws.
     */
    @Override
    public Object deserialize(Object value, Type type) {
        return value.toString();
    }
}
