package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型类型工具
 */
public class TypeUtils {

    /**
     * 类型的原始类：Class 本身、参数化类型的原始类、泛型数组的数组类，其余为 Object
     */
    public static Class<?> rawClass(Type type) {
        // Examples: List<String> gives List.class, and List<String>[] gives List[].class.
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // A zero-length array of the component's raw class yields the matching array class.
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        // Type variables and wildcards fall back to Object.
        return Object.class;
    }

    /**
     * 参数化类型的第 index 个类型参数，无参数时为 Object
     */
    static Type typeArgument(Type type, int index) {
        // Throws ArrayIndexOutOfBoundsException when index is past the arguments. A raw Class also
        // gives Object.
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[index] : Object.class;
    }
}
