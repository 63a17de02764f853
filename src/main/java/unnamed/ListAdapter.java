package unnamed;

import org.json.JSONArray;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * JSON 数组转 List 或 Set，元素按泛型参数转换
 */
public final class ListAdapter implements ValueConverter {
    @Override
    public boolean canConvert(Class<?> cls) {
        return Collection.class.isAssignableFrom(cls);
    }

    /**
     * Only a JSONArray converts; any other value gives null. A Set target gets a LinkedHashSet,
     * which keeps array order and drops duplicates. Any other collection type gets an ArrayList.
     */
    @Override
    public Object deserialize(Object value, Type type) {
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        Collection<Object> result = Set.class.isAssignableFrom(TypeUtils.rawClass(type)) ? new LinkedHashSet<>() : new ArrayList<>();
        // Each element is converted to type argument 0.
        Type elementType = TypeUtils.typeArgument(type, 0);
        for (int i = 0; i < array.length(); i++) {
            result.add(JsonConverter.convert(array.opt(i), elementType));
        }
        return result;
    }
}
