package unnamed;

import cn.hutool.core.convert.AbstractConverter;

import java.util.TimeZone;

public class TimeZoneConverter extends AbstractConverter<TimeZone> {
    @Override
    protected TimeZone convertInternal(Object value) {
        return TimeZone.getTimeZone(convertToStr(value));
    }
}
