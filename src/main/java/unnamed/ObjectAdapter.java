package unnamed;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * 其余类型：已是目标类型的值原样返回，数字转目标数字类型，JSON 对象按字段名填入新建的 Bean
 */
public final class ObjectAdapter implements ValueConverter {
    @Override
    public boolean canConvert(Class<?> cls) {
        return true;
    }

    /**
     * The order of checks matters. Numbers are converted first, so a Long 3 asked for as int
     * becomes Integer 3. Next, a value that is already of the target class is returned as it is.
     * Only then is a JSONObject mapped onto a new bean. Anything else gives null.
     */
    @Override
    public Object deserialize(Object value, Type type) {
        Class<?> cls = TypeUtils.rawClass(type);
        if (value instanceof Number && (cls.isPrimitive() || Number.class.isAssignableFrom(cls))) {
            return toNumber((Number) value, cls);
        }
        if (cls.isInstance(value)) {
            return value;
        }
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) value;
        try {
            // A no-argument constructor is required. Fields are filled from the class up to, but
            // not including, Object. Absent keys, JSON nulls and static fields are skipped, so
            // those fields keep their constructor values. Any failure is rethrown as
            // IllegalArgumentException.
            Object bean = cls.getDeclaredConstructor().newInstance();
            for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Object fieldValue = json.opt(field.getName());
                    if (fieldValue == null || fieldValue == JSONObject.NULL || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(bean, JsonConverter.convert(fieldValue, field.getGenericType()));
                }
            }
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot convert JSON to " + cls.getName(), e);
        }
    }

    /**
     * The conversion can truncate or wrap: 3.9 to int gives 3, and 300 to byte gives 44. Other
     * target classes keep n only if it is already an instance of them.
     */
    private static Object toNumber(Number n, Class<?> cls) {
        if (cls == int.class || cls == Integer.class) {
            return n.intValue();
        } else if (cls == long.class || cls == Long.class) {
            return n.longValue();
        } else if (cls == double.class || cls == Double.class) {
            return n.doubleValue();
        } else if (cls == float.class || cls == Float.class) {
            return n.floatValue();
        } else if (cls == short.class || cls == Short.class) {
            return n.shortValue();
        } else if (cls == byte.class || cls == Byte.class) {
            return n.byteValue();
        }
        return cls.isInstance(n) ? n : null;
    }
}
