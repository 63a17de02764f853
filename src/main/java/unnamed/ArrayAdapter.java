package unnamed;

import org.json.JSONArray;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * JSON 数组转 Java 数组，元素按数组元素类型转换
 */
public final class ArrayAdapter implements ValueConverter {
    @Override
    public boolean canConvert(Class<?> cls) {
        return cls.isArray();
    }

    @Override
    public Object deserialize(Object value, Type type) {
        // Anything that is not a JSONArray, null included, gives null rather than an empty array.
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        // Generic arrays such as List<String>[] keep their element type, so each element converts
        // as List<String>.
        Type componentType = type instanceof GenericArrayType
                ? ((GenericArrayType) type).getGenericComponentType() : TypeUtils.rawClass(type).getComponentType();
        Object result = Array.newInstance(TypeUtils.rawClass(componentType), array.length());
        for (int i = 0; i < array.length(); i++) {
            Array.set(result, i, JsonConverter.convert(array.opt(i), componentType));
        }
        return result;
    }
}
