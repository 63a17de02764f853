/*
 * Reads a field declared on cls itself by reflection, forcing access. It returns null if cls is
 * null, the field is missing or the read fails; inherited fields are not found.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectFieldUtils {
    public static Object getFieldValue(Object object,Class<?> cls, String fieldName) {
        if (cls == null) {
            return null;
        }
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        }
        catch (Throwable t) {}
        return null;
    }
}
