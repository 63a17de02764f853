package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CroppedLuminanceSourceTest {

    /** A 4x3 frame whose luminance byte is 10*y + x. */
    private static byte[] frame() {
        byte[] data = new byte[4 * 3];
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 4; x++) {
                data[y * 4 + x] = (byte) (10 * y + x);
            }
        }
        return data;
    }

    @Test
    public void cropsTheFrameAndRendersItGrey() {
        // The crop starts at left 1, top 1 and is 2 by 2. It covers frame rows 1 and 2 and columns
        // 1 and 2, giving 11, 12, 21, 22.
        CroppedLuminanceSource source = new CroppedLuminanceSource(frame(), 4, 3, 1, 1, 2, 2);

        assertArrayEquals(new byte[]{11, 12, 21, 22}, source.getMatrix());
        // Crop row 1 is frame row 2.
        assertArrayEquals(new byte[]{21, 22}, source.getRow(1, null));

        Bitmap bitmap = source.toBitmap();
        assertEquals(2, bitmap.getWidth());
        // Byte 21 is 0x15, copied into red, green and blue with full alpha.
        assertEquals(0xFF151515, bitmap.getPixel(0, 1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesACropOutsideTheFrame() {
        // Left 3 plus width 2 reaches column 5 of a 4-wide frame.
        new CroppedLuminanceSource(frame(), 4, 3, 3, 0, 2, 2);
    }
}
