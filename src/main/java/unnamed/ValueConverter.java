package unnamed;

import java.lang.reflect.Type;

/**
 * 把 JSON 值转换为目标类型的对象
 */
public interface ValueConverter {
    boolean canConvert(Class<?> cls);

    /**
     * Expected only for classes that canConvert accepted.
     */
    Object deserialize(Object value, Type type);
}
