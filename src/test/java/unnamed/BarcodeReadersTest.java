package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.EAN8Writer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Each reader decodes what zxing's own writer made, and refuses it damaged. */
public class BarcodeReadersTest {

    /** Lays out runs of alternating colour, the first one black when {@code black}. */
    private static void runs(List<Boolean> out, boolean black, int... widths) {
        for (int width : widths) {
            for (int i = 0; i < width; i++) {
                out.add(black);
            }
            black = !black;
        }
    }

    /**
     * Each module becomes scale pixels of the same colour.
     */
    private static void modules(List<Boolean> out, boolean[] code, int scale) {
        for (boolean bit : code) {
            for (int i = 0; i < scale; i++) {
                out.add(bit);
            }
        }
    }

    private static BitArray row(List<Boolean> bits) {
        BitArray row = new BitArray(bits.size());
        for (int i = 0; i < bits.size(); i++) {
            if (bits.get(i)) {
                row.set(i);
            }
        }
        return row;
    }

    private static List<Boolean> codabar(String contents) {
        List<Boolean> bits = new ArrayList<>();
        // 30 white pixels on each side keep a quiet zone around the symbol.
        runs(bits, false, 30);
        modules(bits, new CodaBarWriter().encode(contents), 3);
        runs(bits, false, 30);
        return bits;
    }

    @Test
    public void codabarRowIsReadAndAnOutOfBoundsBarRefused() throws Exception {
        Result result = new CodabarDecoder().decodeRow(0, row(codabar("A1234B")), null);
        assertEquals("1234", result.getText());
        assertEquals(BarcodeFormat.CODABAR, result.getBarcodeFormat());

        // '1' has one wide bar: stretched fivefold it still reads as wide, but lies past every bound
        List<Boolean> bits = codabar("A1234B");
        int wideBar = bits.indexOf(true) + 3 * 10 + 3 * 6;
        // At scale 3 a wide bar of 2 modules is 6 pixels. 24 more make it 30, five times its
        // width.
        for (int i = 0; i < 24; i++) {
            bits.add(wideBar, true);
        }
        assertThrows(NotFoundException.class, () -> new CodabarDecoder().decodeRow(0, row(bits), null));
    }

    private static List<Boolean> ean8WithExtension() {
        List<Boolean> bits = new ArrayList<>();
        runs(bits, false, 10);
        modules(bits, new EAN8Writer().encode("12345670"), 1);
        // 9 white pixels between the EAN-8 end guard and the extension's start guard.
        runs(bits, false, 9);
        // extension "13": start guard, '1' in L, separator, '3' in G (13 % 4 == 1 marks the second digit)
        runs(bits, true, 1, 1, 2);
        runs(bits, false, UpcEanReader.L_PATTERNS[1]);
        runs(bits, false, 1, 1);
        // Index 13 is the G pattern of digit 3 (G patterns sit at 10..19).
        runs(bits, false, UpcEanReader.L_AND_G_PATTERNS[13]);
        runs(bits, false, 10);
        return bits;
    }

    @Test
    public void ean8RowIsReadWithItsTwoDigitExtension() throws Exception {
        Result result = new Ean8BarcodeReader().decodeRow(0, row(ean8WithExtension()), null);
        assertEquals("12345670", result.getText());
        assertEquals(BarcodeFormat.EAN_8, result.getBarcodeFormat());
        assertEquals("13", result.getResultMetadata().get(ResultMetadataType.UPC_EAN_EXTENSION));
    }

    @Test
    public void ean8RowWithAWipedDigitIsRefused() {
        List<Boolean> bits = ean8WithExtension();
        // The 10 quiet pixels and the 3-module start guard come first, so 20..26 are the second
        // digit's 7 modules.
        for (int i = 20; i < 27; i++) {
            bits.set(i, false);
        }
        assertThrows(NotFoundException.class, () -> new Ean8BarcodeReader().decodeRow(0, row(bits), null));
    }

    /** A grey camera frame (white 255, black 0) of the symbol, 3 pixels a module and a 12 pixel margin. */
    private static byte[] frame(BitMatrix symbol, int size) {
        byte[] frame = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Integer division truncates toward zero, so x in 0..11 would give module 0. That
                // is why the x >= 12 check is needed.
                int mx = (x - 12) / 3;
                int my = (y - 12) / 3;
                boolean black = x >= 12 && y >= 12 && mx < symbol.getWidth() && my < symbol.getHeight()
                        && symbol.get(mx, my);
                frame[y * size + x] = (byte) (black ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aztecSymbolIsReadFromACroppedFrameAndRefusedDamaged() throws Exception {
        BitMatrix symbol = new AztecWriter().encode("Aztec in a frame", BarcodeFormat.AZTEC, 0, 0);
        // 3 pixels a module plus a 12 pixel margin on each side, e.g. a 15-module symbol gives 69.
        int size = symbol.getWidth() * 3 + 24;
        byte[] frame = frame(symbol, size);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new CroppedLuminanceSource(frame, size, size, 0, 0, size, size)));
        Result result = new AztecReader().decode(image);
        assertEquals("Aztec in a frame", result.getText());
        assertEquals(BarcodeFormat.AZTEC, result.getBarcodeFormat());

        // Whites out 20 whole rows starting at row 12, the symbol's top edge.
        for (int i = 0; i < size * 20; i++) {
            frame[12 * size + i] = (byte) 255;
        }
        BinaryBitmap damaged = new BinaryBitmap(new HybridBinarizer(
                new CroppedLuminanceSource(frame, size, size, 0, 0, size, size)));
        Exception refused = assertThrows(Exception.class, () -> new AztecReader().decode(damaged));
        // Depending on how far detection gets, the damage shows as either exception.
        assertTrue(refused instanceof NotFoundException || refused instanceof FormatException);
    }
}
