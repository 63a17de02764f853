/*
 * Converts any value to a new AtomicBoolean for hutool's conversion framework. Boolean values are
 * wrapped directly; anything else goes through its string form and BooleanUtil.toBoolean.
 */
package unnamed;

import cn.hutool.core.convert.AbstractConverter;
import cn.hutool.core.util.BooleanUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanConverter extends AbstractConverter<AtomicBoolean> {

    /**
     * {@inheritDoc}
     */
    @Override
    protected AtomicBoolean convertInternal(Object value) {
        if(boolean.class == value.getClass()){
            return new AtomicBoolean((boolean) value);
        }
        if (value instanceof Boolean) {
            return new AtomicBoolean(((Boolean) value).booleanValue());
        }

        // Values that are not Boolean, such as the string "true", are turned into text and parsed
        // by BooleanUtil.
        final String valueStr = convertToStr(value);
        return new AtomicBoolean(BooleanUtil.toBoolean(valueStr));
    }

}
