package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.hutool.core.convert.AbstractConverter;

import org.junit.Test;

import java.io.File;
import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The project's converters give hutool 4.6's results on good and bad input (convertQuietly: bad gives null). */
public class ConvertersTest {

    /**
     * AtomicBoolean and Reference compare by identity, and Calendar compares more than its
     * instant. Unwrapping lets equal values compare equal.
     */
    private static Object unwrap(Object value) {
        if (value instanceof AtomicBoolean) {
            return ((AtomicBoolean) value).get();
        } else if (value instanceof Reference) {
            return ((Reference<?>) value).get();
        } else if (value instanceof Calendar) {
            return ((Calendar) value).getTimeInMillis();
        }
        return value;
    }

    private static void sameAsHutool(AbstractConverter<?> ours, AbstractConverter<?> hutool, Object... inputs) {
        for (Object input : inputs) {
            // The input's text is the assertion message, so a failure names the input.
            assertEquals(String.valueOf(input), unwrap(hutool.convertQuietly(input, null)), unwrap(ours.convertQuietly(input, null)));
        }
    }

    @Test
    public void simpleConvertersMatchHutool() {
        sameAsHutool(new BooleanConverter(), new cn.hutool.core.convert.impl.BooleanConverter(), "true", "yes", "1", "no", 0, "maybe");
        sameAsHutool(new AtomicBooleanConverter(), new cn.hutool.core.convert.impl.AtomicBooleanConverter(), "on", Boolean.FALSE, "0", "maybe");
        sameAsHutool(new CalendarConverter(), new cn.hutool.core.convert.impl.CalendarConverter(),
                "2020-01-02 03:04:05", new Date(0), 86_400_000L, "not a date");
        sameAsHutool(new CharsetConverter(), new cn.hutool.core.convert.impl.CharsetConverter(), "UTF-8", "GBK", "no-such-charset");
        sameAsHutool(new ClassConverter(), new cn.hutool.core.convert.impl.ClassConverter(), "java.lang.String", "no.such.Type");
        sameAsHutool(new UriConverter(), new cn.hutool.core.convert.impl.URIConverter(),
                "http://localhost/a?b=1", new File("/tmp/x"), "not a uri");
        sameAsHutool(new UuidConverter(), new cn.hutool.core.convert.impl.UUIDConverter(), "123e4567-e89b-12d3-a456-426614174000", "xyz");
        sameAsHutool(new TimeZoneConverter(), new cn.hutool.core.convert.impl.TimeZoneConverter(), "GMT+08:00", "Asia/Shanghai", "Mars/Base");
        sameAsHutool(new ReferenceConverter(WeakReference.class), new cn.hutool.core.convert.impl.ReferenceConverter(WeakReference.class), "held");
        assertNull(new ReferenceConverter(PhantomReference.class).convertQuietly("held", null));
    }

    public static class Player {
        private String userName;
        private int level;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    @Test
    public void beanConverterFillsABeanFromAMapOrAValueProvider() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", "ann");
        // The string "7" has to come out as the int 7.
        map.put("level", "7");
        Player fromMap = new BeanConverter<>(Player.class).convert(map, null);
        Player hutools = new cn.hutool.core.convert.impl.BeanConverter<>(Player.class).convert(map, null);
        assertEquals(hutools.getUserName(), fromMap.getUserName());
        assertEquals(7, fromMap.getLevel());

        Map<String, Object> underlined = new HashMap<>();
        underlined.put("USER_NAME", "bob");
        underlined.put("Level", 3);
        // Upper-case underlined and differently cased keys still fill userName and level through
        // the provider built with true.
        Player fromProvider = new BeanConverter<>(Player.class).convert(new MapValueProvider(underlined, true), null);
        assertEquals("bob", fromProvider.getUserName());
        assertEquals(3, fromProvider.getLevel());

        assertNull(new BeanConverter<>(Player.class).convertQuietly("not a bean", null));
    }

    enum Mode { ON, OFF }

    @Test
    public void readerConvertsTheRawValueOrGivesTheDefault() {
        final Map<String, Object> values = new HashMap<>();
        values.put("n", "42");
        values.put("flag", "yes");
        values.put("mode", "OFF");
        values.put("bad", "x");
        // Only getObj is supplied. Every typed getter converts what it returns.
        ConvertibleValueReader<String> reader = new ConvertibleValueReader<String>() {
            @Override
            public Object getObj(String key, Object defaultValue) {
                return values.containsKey(key) ? values.get(key) : defaultValue;
            }
        };
        assertEquals(Integer.valueOf(42), reader.getInt("n"));
        assertEquals(Long.valueOf(42), reader.getLong("n"));
        assertEquals(Boolean.TRUE, reader.getBool("flag"));
        assertEquals(Mode.OFF, reader.getEnum(Mode.class, "mode"));
        // "x" is not an int, so the answer is null rather than an exception.
        assertNull(reader.getInt("bad"));
        // A missing key gives the default passed in.
        assertEquals(Integer.valueOf(5), reader.getInt("missing", 5));
        assertEquals("42", reader.getStr("n"));
    }
}
