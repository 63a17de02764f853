package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

final class DualPassDecoder {
    private final PrimaryExtensionDecoder primaryDecoder;
    private final FallbackExtensionDecoder fallbackDecoder;
    private static final int[] blockCounts = new int[]{1, 1, 2};

    DualPassDecoder() {
        this.fallbackDecoder = new FallbackExtensionDecoder();
        this.primaryDecoder = new PrimaryExtensionDecoder();
    }

    Result decode(int rowNumber, BitArray row, int guardStart) throws NotFoundException {
        int[] guardPattern = UpcEanReader.findGuardPattern(row, guardStart, false, blockCounts);

        try {
            return this.primaryDecoder.decodeRow(rowNumber, row, guardPattern);
        } catch (ReaderException e) {
            return this.fallbackDecoder.decodeRow(rowNumber, row, guardPattern);
        }
    }
}
