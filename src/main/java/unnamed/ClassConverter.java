/*
 * Converts a value to a Class by turning it into a string and loading that name through hutool's
 * ClassUtil class loader; any failure, such as an unknown class name, returns null instead of
 * throwing.
 */
package unnamed;

import cn.hutool.core.convert.AbstractConverter;
import cn.hutool.core.util.ClassUtil;

/**
 *
 * 类名转换器类
 *
 */
public class ClassConverter extends AbstractConverter<Class<?>> {

	@Override
	protected Class<?> convertInternal(Object value) {
		final String valueStr = convertToStr(value);
		try {
			return ClassUtil.getClassLoader().loadClass(valueStr);
		} catch (Exception e) {
			return null;
		}
	}
}
