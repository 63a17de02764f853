/*
 * Converts Date values to epoch milliseconds as Long and back; new Date(0) becomes 0L, and 0L
 * becomes the epoch. canConvert accepts Date and its subclasses.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements ValueConverter, TypeConverter {

	@Override
	public final boolean canConvert(Class<?> cls) {
		return Date.class.isAssignableFrom(cls);
	}

	@Override
	public final Object convert(Object obj) {
		// 转换为时间戳
		return Long.valueOf(((Date) obj).getTime());
	}

	@Override
	public final Object deserialize(Object obj, Type type) {
		// Expects a Long; any other type throws ClassCastException.
		return new Date(((Long) obj).longValue());
	}
}
