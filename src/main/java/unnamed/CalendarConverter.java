package unnamed;

import java.util.Calendar;
import java.util.Date;

public class CalendarConverter extends cn.hutool.core.convert.a<Calendar> {
    private String format;

    @Override
    protected Calendar b(Object value) {
        if (value instanceof Date) {
            return cn.hutool.core.date.c.b((Date) value);
        } else if (value instanceof Long) {
            return cn.hutool.core.date.c.a((Long) value);
        }
        String valueStr = c(value);
        Date date = cn.hutool.core.util.n.t(this.format) ? cn.hutool.core.date.c.h(valueStr) : cn.hutool.core.date.c.j(valueStr, this.format);
        return cn.hutool.core.date.c.b(date);
    }
}
