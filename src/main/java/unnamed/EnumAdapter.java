package unnamed;

import java.lang.reflect.Type;

/**
 * JSON 字符串转枚举常量（按名称）
 */
public final class EnumAdapter implements ValueConverter {
    @Override
    public boolean canConvert(Class<?> cls) {
        return cls.isEnum();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object deserialize(Object value, Type type) {
        // Needs the exact constant name. An unknown name throws IllegalArgumentException, and a
        // null value throws NullPointerException.
        return Enum.valueOf((Class<Enum>) TypeUtils.rawClass(type), value.toString());
    }
}
