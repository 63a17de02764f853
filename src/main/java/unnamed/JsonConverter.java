/*
 * Converts a JSON string, or an already parsed value, into a target type through a fixed chain of
 * converters. The first converter that accepts the raw target class and returns non-null wins.
 * Registration order therefore sets priority: StringAdapter is asked first and ObjectAdapter last.
 * fromString parses only text wrapped in [] or {} and passes any other text through as a plain
 * string.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonConverter {
    /**
     * Filled once by the static block below; convert walks it in list order.
     */
    static List<ValueConverter> converters;

    public final static <T> T convert(Object value, Type type) {
        for (ValueConverter converter : converters) {
            Class<?> targetClass = TypeUtils.rawClass(type);
            if (converter.canConvert(targetClass)) {
                Object result = converter.deserialize(value, type);
                
                // A null result lets the next converter try; if every converter declines, convert
                // returns null.
                if (result != null) {
                    return (T) result;
                }
            }
        }

        return null;
    }

    public final static Object fromString(String jsonString, Type targetType) throws JSONException {
        // Null or empty input returns null before trimming; text made only of spaces trims to ""
        // and goes to convert as a string.
        if (jsonString == null || jsonString.length() == 0) {
            return null;
        }
        
        jsonString = jsonString.trim();
        
        Object jsonObjectOrArray = null;
        // Example: " [1,2] " trims to "[1,2]" and becomes a JSONArray; "42" matches neither form
        // and is converted as a string.
        if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
            jsonObjectOrArray = new JSONArray(jsonString);
        } else if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
            jsonObjectOrArray = new JSONObject(jsonString);
        } else {
            return convert(jsonString, targetType);
        }
        
        return convert(jsonObjectOrArray, targetType);
    }

    static {
        converters = new ArrayList<ValueConverter>();
        converters.add(new StringAdapter());
        converters.add(new BooleanAdapter());
        converters.add(new DateAdapter());
        converters.add(new EnumAdapter());
        converters.add(new ListAdapter());
        converters.add(new ArrayAdapter());
        converters.add(new MapAdapter());
        converters.add(new ObjectAdapter());
    }

}
