package unnamed;

import cn.hutool.core.convert.AbstractConverter;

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
			return cn.hutool.core.util.e.b().loadClass(valueStr);
		} catch (Exception e) {
			return null;
		}
	}
}
