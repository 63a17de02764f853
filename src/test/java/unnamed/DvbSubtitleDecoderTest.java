package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/** The project's DVB decoder against ExoPlayer's own DvbDecoder on a page made for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DvbSubtitleDecoderTest {

    /**
     * Both decoders get the same initialization data, so they pick the same composition and
     * ancillary pages.
     */
    private static final List<byte[]> INIT = Collections.singletonList(bytes(0x00, 0x01, 0x00, 0x02));

    /** Display window, two regions (4-bit with fill, 8-bit), a CLUT with full and reduced entries, two objects. */
    private static final byte[] PAGE = bytes(
            0x0F, 0x14, 0x00, 0x01, 0x00, 0x0D, 0x08, 0x00, 0xFF, 0x00, 0x7F, 0x00, 0x08, 0x00, 0xF0, 0x00, 0x04, 0x00, 0x70,
            0x0F, 0x10, 0x00, 0x01, 0x00, 0x0E, 0x05, 0x04, 0x01, 0x00, 0x00, 0x10, 0x00, 0x08, 0x02, 0x00, 0x00, 0x40, 0x00, 0x30,
            0x0F, 0x11, 0x00, 0x01, 0x00, 0x10, 0x01, 0x08, 0x00, 0x20, 0x00, 0x10, 0x48, 0x07, 0x00, 0x30, 0x00, 0x01, 0x00, 0x02, 0x00, 0x01,
            0x0F, 0x11, 0x00, 0x01, 0x00, 0x10, 0x02, 0x00, 0x00, 0x10, 0x00, 0x08, 0x2C, 0x07, 0x00, 0x00, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00,
            0x0F, 0x12, 0x00, 0x01, 0x00, 0x12, 0x07, 0x00, 0x03, 0x41, 0x80, 0xC0, 0x40, 0x20, 0x05, 0x40, 0xA2, 0x11,
            0x10, 0x21, 0x50, 0x80, 0x80, 0x00,
            0x0F, 0x13, 0x00, 0x01, 0x00, 0x18, 0x00, 0x01, 0x00, 0x00, 0x11, 0x00, 0x00,
            0x11, 0x50, 0xA3, 0x0D, 0x0E, 0x31, 0x00, 0xF0, 0x20, 0x35, 0x19, 0x10, 0x62, 0xB0, 0x89, 0x00, 0xF0,
            0x0F, 0x13, 0x00, 0x01, 0x00, 0x18, 0x00, 0x02, 0x00, 0x00, 0x0E, 0x00, 0x03,
            0x12, 0x10, 0x00, 0x85, 0x90, 0x00, 0x03, 0x00, 0x00, 0xF0, 0x11, 0x50, 0x00, 0xF0, 0x10, 0x50, 0x00,
            0x0F, 0x80, 0x00, 0x01, 0x00, 0x00);

    /** A normal-state update: new page version, region 1 re-composed without objects on a CLUT of the ancillary page. */
    private static final byte[] UPDATE = bytes(
            0x0F, 0x10, 0x00, 0x01, 0x00, 0x0E, 0x05, 0x10, 0x01, 0x00, 0x00, 0x10, 0x00, 0x08, 0x02, 0x00, 0x00, 0x40, 0x00, 0x30,
            0x0F, 0x11, 0x00, 0x01, 0x00, 0x0A, 0x01, 0x08, 0x00, 0x20, 0x00, 0x10, 0x48, 0x09, 0x00, 0x50,
            0x0F, 0x12, 0x00, 0x02, 0x00, 0x08, 0x09, 0x00, 0x05, 0x41, 0x60, 0x70, 0x90, 0x00);

    /**
     * One decoder of each kind decodes PAGE with a reset, then UPDATE without one. The update
     * builds on the state left by PAGE, so the order and the instances must stay the same.
     */
    @Test
    public void decodesAPageAsExoPlayerDoes() throws Exception {
        DvbSubtitleDecoder ours = new DvbSubtitleDecoder(INIT);
        DvbDecoder theirs = new DvbDecoder(INIT);

        // Both pages have cues at time 0.
        List<Cue> page = ours.decode(PAGE, PAGE.length, true).getCues(0);
        assertEquals(2, page.size());
        assertSameCues(exoPlayer(theirs, PAGE, true), page);
        int[] region1 = pixels(page.get(0).bitmap);
        // A pixel covered by an object must differ from the first pixel, which the assertion takes
        // as the fill.
        assertTrue("objects are painted over the fill", region1[32 + 2] != region1[0]);

        // The reset flag is false, so both decoders keep the page state from PAGE and apply UPDATE
        // on top of it.
        assertSameCues(exoPlayer(theirs, UPDATE, false), ours.decode(UPDATE, UPDATE.length, false).getCues(0));
    }

    /**
     * Bitmaps are separate instances, so they are compared pixel by pixel. Positions and sizes are
     * compared exactly, with delta 0.
     */
    private static void assertSameCues(List<Cue> expected, List<Cue> actual) {
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < actual.size(); i++) {
            Cue a = actual.get(i);
            Cue b = expected.get(i);
            assertEquals(b.position, a.position, 0f);
            assertEquals(b.line, a.line, 0f);
            assertEquals(b.size, a.size, 0f);
            assertEquals(b.bitmapHeight, a.bitmapHeight, 0f);
            assertArrayEquals(pixels(b.bitmap), pixels(a.bitmap));
        }
    }

    @Test
    public void hasNoCuesWithoutAPageComposition() throws Exception {
        // A CLUT segment alone, with no page composition segment, must give no cues at all.
        byte[] clutOnly = bytes(0x0F, 0x12, 0x00, 0x01, 0x00, 0x02, 0x07, 0x00);
        assertTrue(new DvbSubtitleDecoder(INIT).decode(clutOnly, clutOnly.length, true).getCues(0).isEmpty());
    }

    private static List<Cue> exoPlayer(DvbDecoder decoder, byte[] data, boolean reset) throws Exception {
        // SimpleSubtitleDecoder.decode is protected. Reflection lets it run synchronously, without
        // the decoder's input and output buffers.
        Method decode = SimpleSubtitleDecoder.class.getDeclaredMethod("decode", byte[].class, int.class, boolean.class);
        decode.setAccessible(true);
        return ((Subtitle) decode.invoke(decoder, data, data.length, reset)).getCues(0);
    }

    /**
     * The class runs in native graphics mode, so these are the pixels actually drawn.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so 0xFF becomes the byte -1.
            out[i] = (byte) values[i];
        }
        return out;
    }
}
