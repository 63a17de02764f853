package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bumptech.glide.load.data.DataRewinder;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/** The line reader, rewinder registry, tag tree and comparison copies through their public calls. */
public class SmallCopiesTest {

    @Test
    public void lineReaderSplitsLinesAcrossBufferRefills() throws IOException {
        // The buffer is 8 bytes, so the 39-character third line spans several refills. The first
        // line ends in \r\n, and the \r must not appear in the result.
        String text = "libcore.io.DiskLruCache\r\n1\n" + "a-very-long-line-longer-than-the-buffer\nlast-unterminated";
        LineReader reader = new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)), 8,
                StandardCharsets.US_ASCII);

        assertEquals("libcore.io.DiskLruCache", reader.readLine());
        assertEquals("1", reader.readLine());
        assertEquals("a-very-long-line-longer-than-the-buffer", reader.readLine());
        // A last line with no newline raises EOFException instead of returning the partial text.
        try {
            reader.readLine();
            fail("an unterminated last line ends in EOF");
        } catch (EOFException expected) {
        }
        try {
            // The charset is checked at construction, so even an empty stream is refused for
            // UTF-8.
            new LineReader(new ByteArrayInputStream(new byte[0]), StandardCharsets.UTF_8);
            fail("only US-ASCII is read");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void rewinderRegistryPicksTheFactoryForTheDataClass() throws IOException {
        DataRewinderRegistry registry = new DataRewinderRegistry();
        registry.register(new DataRewinder.Factory<CharSequence>() {
            @Override
            public DataRewinder<CharSequence> build(CharSequence data) {
                return new DataRewinder<CharSequence>() {
                    @Override
                    public CharSequence rewindAndGet() {
                        return "rewound " + data;
                    }

                    @Override
                    public void cleanup() {
                    }
                };
            }

            @Override
            public Class<CharSequence> getDataClass() {
                return CharSequence.class;
            }
        });

        // A StringBuilder gets the CharSequence factory, so the lookup matches by assignable type
        // and not by exact class.
        assertEquals("rewound s", registry.rewind((CharSequence) new StringBuilder("s")).rewindAndGet());
        // Integer has no registered factory, so the fallback rewinder has to hand back the very
        // same object.
        Integer other = 7;
        assertSame(other, registry.rewind(other).rewindAndGet());
    }

    @Test
    public void tagTreeGroupsChildrenAndKeepsOnlyRealText() {
        TagNode root = new TagNode("root", "ad");
        TagNode first = new TagNode("a", "img");
        root.addChild(first);
        root.addChild(new TagNode("b", "text"));
        root.addChild(new TagNode("c", "img"));
        // Whitespace-only text is stored as null. Text with any other character is kept as given,
        // spaces included.
        first.setText(" \n ");
        root.setText(" hi ");

        // Children are grouped by the second constructor argument, so the two "img" nodes share
        // one list.
        HashMap<String, ArrayList<TagNode>> groups = root.groupChildrenByTag();
        assertEquals(2, groups.get("img").size());
        assertEquals(1, groups.get("text").size());
        assertEquals(null, first.getText());
        assertEquals(" hi ", root.getText());
        assertTrue(root.hasChildren());
    }

    @Test
    public void nullsCompareFirst() {
        // null orders before any string, and two nulls are equal.
        assertEquals(0, CompareUtils.compare(null, null));
        assertTrue(CompareUtils.compare(null, "a") < 0);
        assertTrue(CompareUtils.compare("b", "a") > 0);
        // Zero counts as not negative.
        assertTrue(IntUtils.isNegative(-1) && !IntUtils.isNegative(0));
    }
}
