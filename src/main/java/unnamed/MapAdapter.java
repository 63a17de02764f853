package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON 对象转 Map，键为字符串，值按泛型参数转换
 */
public final class MapAdapter implements ValueConverter {
    @Override
    public boolean canConvert(Class<?> cls) {
        return Map.class.isAssignableFrom(cls);
    }

    /**
     * Only a JSONObject converts; anything else gives null. Keys stay strings whatever the Map's
     * declared key type. LinkedHashMap keeps the order of json.keys().
     */
    @Override
    public Object deserialize(Object value, Type type) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) value;
        // Values are converted to type argument 1, the map's value type.
        Type valueType = TypeUtils.typeArgument(type, 1);
        Map<String, Object> result = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            result.put(key, JsonConverter.convert(json.opt(key), valueType));
        }
        return result;
    }
}
