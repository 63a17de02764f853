package unnamed;

import java.util.TimeZone;

public class TimeZoneConverter extends cn.hutool.core.convert.a<TimeZone> {
    @Override
    protected TimeZone b(Object value) {
        return TimeZone.getTimeZone(c(value));
    }
}
