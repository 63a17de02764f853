package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Map;

/** The PDF417 field, the QR mask penalty and the RSS finder checks give zxing's own values. */
public class BarcodeMathTest {

    /** Calls one of zxing's package-private static or instance members. */
    private static Object zxing(Object target, String className, String name, Class<?>[] types, Object... args)
            throws Exception {
        // setAccessible lets the test call zxing's package-private members for reference values.
        Method method = Class.forName(className).getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    @Test
    public void pdf417FieldArithmeticMatchesZxing() throws Exception {
        // zxing's own field, reached by name. The ModulusGF below is this package's class of the
        // same name.
        Object zxingField = Class.forName("com.google.zxing.pdf417.decoder.ec.ModulusGF")
                .getField("PDF417_GF").get(null);
        String gf = "com.google.zxing.pdf417.decoder.ec.ModulusGF";
        Class<?>[] two = {int.class, int.class};
        Class<?>[] one = {int.class};
        ModulusGF field = ModulusGF.PDF417_GF;
        // a runs 1, 38, 75, … and stays within 1..928, never 0, so inverse and log are defined for
        // every a.
        for (int a = 1; a < 929; a += 37) {
            int b = (a * 7 + 11) % 929;
            assertEquals(zxing(zxingField, gf, "add", two, a, b), field.add(a, b));
            assertEquals(zxing(zxingField, gf, "subtract", two, a, b), field.subtract(a, b));
            assertEquals(zxing(zxingField, gf, "multiply", two, a, b), field.multiply(a, b));
            assertEquals(zxing(zxingField, gf, "inverse", one, a), field.inverse(a));
            assertEquals(zxing(zxingField, gf, "log", one, a), field.log(a));
            assertEquals(zxing(zxingField, gf, "exp", one, a), field.exp(a));
            // In GF(929), a times its inverse is always 1.
            assertEquals(1, field.multiply(a, field.inverse(a)));
        }
        assertEquals(929, field.getSize());
        assertEquals(0, field.multiply(0, 5));
        // Zero has no inverse or log, and a negative degree is refused, each with its own
        // exception type.
        assertThrows(ArithmeticException.class, () -> field.inverse(0));
        assertThrows(IllegalArgumentException.class, () -> field.log(0));
        assertThrows(IllegalArgumentException.class, () -> field.buildMonomial(-1, 1));
    }

    @Test
    public void qrMaskPenaltiesMatchZxing() throws Exception {
        String util = "com.google.zxing.qrcode.encoder.MaskUtil";
        Class<?>[] matrixType = {ByteMatrix.class};
        for (String text : new String[]{"penalty", "a longer text to fill a bigger QR symbol 0123456789"}) {
            // The two texts give symbols of different sizes, so each rule is checked on two
            // matrices.
            ByteMatrix matrix = Encoder.encode(text, ErrorCorrectionLevel.M).getMatrix();
            assertEquals(zxing(null, util, "applyMaskPenaltyRule1", matrixType, matrix),
                    QrMaskPenalty.runPenalty(matrix));
            assertEquals(zxing(null, util, "applyMaskPenaltyRule2", matrixType, matrix),
                    QrMaskPenalty.blockPenalty(matrix));
            assertEquals(zxing(null, util, "applyMaskPenaltyRule3", matrixType, matrix),
                    QrMaskPenalty.finderPenalty(matrix));
            assertEquals(zxing(null, util, "applyMaskPenaltyRule4", matrixType, matrix),
                    QrMaskPenalty.balancePenalty(matrix));
        }
        // All 8 masks over a 12x12 corner, in the same (mask, x, y) argument order as zxing.
        for (int mask = 0; mask < 8; mask++) {
            for (int y = 0; y < 12; y++) {
                for (int x = 0; x < 12; x++) {
                    assertEquals(zxing(null, util, "getDataMaskBit", new Class<?>[]{int.class, int.class, int.class},
                            mask, x, y), QrMaskPenalty.maskMatches(mask, x, y));
                }
            }
        }
        // Masks are 0..7. 8 is out of range.
        assertThrows(IllegalArgumentException.class, () -> QrMaskPenalty.maskMatches(8, 0, 0));
    }

    /**
     * A subclass only to reach the reader's static helpers. decodeRow is never called.
     */
    private static final class Finder extends AbstractRSSReader {
        @Override
        public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) {
            return null;
        }
    }

    @Test
    public void finderChecksTellPatternsApart() throws Exception {
        int[][] finderPatterns = {{3, 8, 2, 1}, {3, 5, 5, 1}, {3, 3, 7, 1}};
        // {6,10,10,2} sums to 28, twice {3,5,5,1}, so pattern 1 matches.
        assertEquals(1, Finder.findMatchingPattern(new int[]{6, 10, 10, 2}, finderPatterns));
        assertThrows(NotFoundException.class, () -> Finder.findMatchingPattern(new int[]{1, 1, 1, 9}, finderPatterns));

        assertTrue(Finder.isValidPatternRatio(new int[]{6, 10, 2, 2}));
        assertFalse(Finder.isValidPatternRatio(new int[]{2, 2, 6, 6}));
        assertFalse(Finder.isValidPatternRatio(new int[]{1, 25, 2, 2}));

        // Increment takes index 1 (error 0.5) to 5, and decrement takes index 2 (error -0.2) to 3.
        // The sum goes 12 → 13 → 12.
        int[] counts = {4, 4, 4};
        Finder.incrementLargest(counts, new float[]{0.1f, 0.5f, 0.2f});
        Finder.decrementSmallest(counts, new float[]{0.3f, 0.5f, -0.2f});
        assertEquals(12, Finder.sum(counts));
        assertEquals(5, counts[1]);
        assertEquals(3, counts[2]);
    }
}
