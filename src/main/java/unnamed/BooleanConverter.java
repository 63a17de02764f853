/*
 * Converts a value to Boolean by taking its string form and parsing it with hutool's
 * BooleanUtil.toBoolean; a null value would fail at getClass.
 */
package unnamed;

import cn.hutool.core.convert.AbstractConverter;
import cn.hutool.core.util.BooleanUtil;

/**
 * 布尔转换器
 */
public class BooleanConverter extends AbstractConverter<Boolean> {

    @Override
    protected Boolean convertInternal(Object value) {
        final Class<?> valueClass = value.getClass();
        if (boolean.class == valueClass) {
            return Boolean.valueOf((Boolean) value);
        }
        return BooleanUtil.toBoolean(convertToStr(value));
    }

}
