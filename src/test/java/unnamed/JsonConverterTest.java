package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The JSON-to-object mapper through its adapters. */
@RunWith(RobolectricTestRunner.class)
public class JsonConverterTest {

    /**
     * These types are static so the converter can create them without an outer instance.
     */
    enum Kind { BANNER, SPLASH }

    static class Slot {
        String name;
    }

    static class Config {
        String id;
        int count;
        boolean enabled;
        Date updated;
        Kind kind;
        List<Integer> sizes;
        String[] tags;
        Map<String, Long> limits;
        Slot slot;
        List<Slot> slots;
    }

    @Test
    public void fillsABeanWithEveryKindOfField() throws Exception {
        // The "unknown" key has no field and is skipped. "updated" is epoch milliseconds read into
        // a Date.
        Config config = (Config) JsonConverter.fromString("{\"id\":\"c1\",\"count\":3,\"enabled\":true,"
                + "\"updated\":1600000000000,\"kind\":\"SPLASH\",\"sizes\":[1,2],\"tags\":[\"a\",\"b\"],"
                + "\"limits\":{\"day\":5},\"slot\":{\"name\":\"top\"},\"slots\":[{\"name\":\"x\"}],\"unknown\":1}", Config.class);

        assertEquals("c1", config.id);
        assertEquals(3, config.count);
        assertEquals(true, config.enabled);
        assertEquals(new Date(1600000000000L), config.updated);
        assertEquals(Kind.SPLASH, config.kind);
        assertEquals(Arrays.asList(1, 2), config.sizes);
        assertArrayEquals(new String[]{"a", "b"}, config.tags);
        // Map values follow the field's generic type, so 5 arrives as a Long.
        assertEquals(Long.valueOf(5), config.limits.get("day"));
        assertEquals("top", config.slot.name);
        assertEquals("x", config.slots.get(0).name);
    }

    @Test
    public void plainValuesAndMismatches() throws Exception {
        // A String target gets the text back as it is.
        assertEquals("hello", JsonConverter.fromString("hello", String.class));
        assertArrayEquals(new int[]{4, 5}, (int[]) JsonConverter.fromString("[4,5]", int[].class));
        // A JSON array, or empty text, for a bean type gives null rather than an exception.
        assertNull(JsonConverter.fromString("[1]", Config.class));
        assertNull(JsonConverter.fromString("", Config.class));
        // DateAdapter turns a Date back into the same epoch milliseconds.
        assertEquals(1600000000000L, new DateAdapter().convert(new Date(1600000000000L)));
    }
}
