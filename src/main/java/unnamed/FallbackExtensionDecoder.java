package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

/**
 * Reads the 2-digit UPC/EAN extension; its value modulo 4 is told by which digits use G patterns.
 */
class FallbackExtensionDecoder {

  private final int[] decodeMiddleCounters = new int[4];
  private final StringBuilder decodeRowStringBuffer = new StringBuilder();

  Result decodeRow(int rowNumber, BitArray row, int[] extensionStartRange) throws NotFoundException {
    StringBuilder result = decodeRowStringBuffer;
    result.setLength(0);
    int end = decodeMiddle(row, extensionStartRange, result);
    return new Result(result.toString(), null, new ResultPoint[]{
        new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
        new ResultPoint(end, rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
  }

  /**
   * Reads digitCount() digits after the start guard and returns the offset just past the last
   * digit.
   */
  private int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws NotFoundException {
    int[] counters = decodeMiddleCounters;
    int digits = digitCount();
    int end = row.getSize();
    int rowOffset = startRange[1];
    int lgPatternFound = 0;

    for (int x = 0; x < digits && rowOffset < end; x++) {
      int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS);
      // Matches 10 to 19 are G patterns; % 10 gives the digit itself.
      resultString.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit sets the highest bit. For "14", a G on only the first digit gives mask
        // 0b10 = 2, which matches 14 % 4.
        lgPatternFound |= 1 << (digits - 1 - x);
      }
      // There is no separator after the last digit.
      if (x != digits - 1) {
        // read off the separator
        rowOffset = row.getNextSet(rowOffset);
        rowOffset = row.getNextUnset(rowOffset);
      }
    }

    // Fewer digits than expected means the row ended early.
    if (resultString.length() != digits || !checks(resultString, lgPatternFound)) {
      throw NotFoundException.getNotFoundInstance();
    }
    return rowOffset;
  }

  int digitCount() {
    return 2;
  }

  boolean checks(CharSequence digits, int lgPatternFound) throws NotFoundException {
    return Integer.parseInt(digits.toString()) % 4 == lgPatternFound;
  }
}
