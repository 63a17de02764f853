/*
 * Converts a Date, a Long millisecond timestamp, or any value whose string form parses as a date
 * into a Calendar, using Hutool's DateUtil.
 */
package unnamed;

import cn.hutool.core.convert.AbstractConverter;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import java.util.Calendar;
import java.util.Date;

public class CalendarConverter extends AbstractConverter<Calendar> {
    private String format;

    @Override
    protected Calendar convertInternal(Object value) {
        if (value instanceof Date) {
            return DateUtil.calendar((Date) value);
        } else if (value instanceof Long) {
            return DateUtil.calendar((Long) value);
        }
        String valueStr = convertToStr(value);
        // With format blank or null, DateUtil.parse tries its known patterns, and otherwise the
        // string must match format.
        Date date = StrUtil.isBlank(this.format) ? DateUtil.parse(valueStr) : DateUtil.parse(valueStr, this.format);
        return DateUtil.calendar(date);
    }
}
