package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Map;

/**
 * Base of the UPC/EAN readers: finds the guard patterns, decodes digits and reads an extension after the code.
 */
public abstract class UpcEanReader extends OneDReader {

  /**
   * Both limits are on PATTERN_MATCH_RESULT_SCALE_FACTOR's scale, as patternMatchVariance returns.
   * A match must pass both.
   */
  private static final int MAX_AVG_VARIANCE = (int) (PATTERN_MATCH_RESULT_SCALE_FACTOR * 0.48f);
  private static final int MAX_INDIVIDUAL_VARIANCE = (int) (PATTERN_MATCH_RESULT_SCALE_FACTOR * 0.7f);

  static final int[] START_END_PATTERN = {1, 1, 1};
  static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
  /**
   * Bar and space widths of digits 0 to 9, in modules.
   */
  static final int[][] L_PATTERNS = {
      {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
      {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
  };
  /** The L patterns followed by the G patterns, which are the L patterns read backwards. */
  static final int[][] L_AND_G_PATTERNS = new int[20][];

  static {
    // Index i holds the L pattern of digit i, and i + 10 its G pattern. Example: digit 0's {3, 2,
    // 1, 1} gives G {1, 1, 2, 3}.
    for (int i = 0; i < 10; i++) {
      int[] widths = L_PATTERNS[i];
      L_AND_G_PATTERNS[i] = widths;
      L_AND_G_PATTERNS[i + 10] = new int[]{widths[3], widths[2], widths[1], widths[0]};
    }
  }

  /**
   * Reused across calls, so one reader instance must not decode two rows at once.
   */
  private final StringBuilder decodeRowStringBuffer = new StringBuilder(20);
  private final DualPassDecoder extensionReader = new DualPassDecoder();

  static int[] findStartGuardPattern(BitArray row) throws NotFoundException {
    int nextStart = 0;
    // Ends by return or by findGuardPattern throwing NotFoundException once no guard is left in
    // the row.
    while (true) {
      int[] startRange = findGuardPattern(row, nextStart, false, START_END_PATTERN);
      int start = startRange[0];
      nextStart = startRange[1];
      // a quiet zone at least as wide as the start pattern must come before the code
      int quietStart = start - (nextStart - start);
      // A guard at the row's left edge has no room for a quiet zone and is skipped.
      if (quietStart >= 0 && row.isRange(quietStart, start, false)) {
        return startRange;
      }
    }
  }

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    int[] startGuardRange = findStartGuardPattern(row);
    StringBuilder result = decodeRowStringBuffer;
    result.setLength(0);
    int endStart = decodeMiddle(row, startGuardRange, result);
    int[] endRange = findGuardPattern(row, endStart, false, START_END_PATTERN);

    // a quiet zone at least as wide as the end pattern must follow the code
    int end = endRange[1];
    // A code that runs to the row's right edge is rejected, since the quiet zone cannot fit.
    int quietEnd = end + (end - endRange[0]);
    if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
      throw NotFoundException.getNotFoundInstance();
    }

    String resultString = result.toString();
    // Fewer than eight digits is too short for any UPC/EAN format.
    if (resultString.length() < 8) {
      throw FormatException.getFormatInstance();
    }
    if (!checkStandardUPCEANChecksum(resultString)) {
      throw ChecksumException.getChecksumInstance();
    }

    // The result points are the centres of the start and end guards.
    float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
    float right = (endRange[1] + endRange[0]) / 2.0f;
    Result decodeResult = new Result(resultString, null,
        new ResultPoint[]{new ResultPoint(left, rowNumber), new ResultPoint(right, rowNumber)},
        getBarcodeFormat());
    // The extension is optional. Any ReaderException leaves the main result without extension
    // metadata.
    try {
      Result extensionResult = extensionReader.decode(rowNumber, row, endRange[1]);
      decodeResult.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, extensionResult.getText());
      decodeResult.addResultPoints(extensionResult.getResultPoints());
    } catch (ReaderException re) {
      // no extension
    }
    return decodeResult;
  }

  /**
   * From the right, the check digit and every second digit weigh 1 and the others weigh 3.
   * Example: "96385074" gives 3*(7+5+3+9) + (4+0+8+6) = 90, so it is valid. Non-digits throw
   * FormatException.
   */
  static boolean checkStandardUPCEANChecksum(CharSequence s) throws FormatException {
    int length = s.length();
    int sum = 0;
    for (int i = length - 2; i >= 0; i -= 2) {
      sum += 3 * digitAt(s, i);
    }
    for (int i = length - 1; i >= 0; i -= 2) {
      sum += digitAt(s, i);
    }
    return sum % 10 == 0;
  }

  private static int digitAt(CharSequence s, int i) throws FormatException {
    int digit = s.charAt(i) - '0';
    if (digit < 0 || digit > 9) {
      throw FormatException.getFormatInstance();
    }
    return digit;
  }

  /**
   * Returns {start, end}, with end exclusive. whiteFirst chooses whether the search first skips to
   * a space or to a bar.
   */
  static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
      throws NotFoundException {
    int patternLength = pattern.length;
    int[] counters = new int[patternLength];
    int width = row.getSize();
    boolean isWhite = whiteFirst;
    rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
    int counterPosition = 0;
    int patternStart = rowOffset;
    for (int x = rowOffset; x < width; x++) {
      if (row.get(x) ^ isWhite) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
            return new int[]{patternStart, x};
          }
          // On a miss, the first bar and space are dropped, so the counters still start on the
          // same colour and the start moves past their width.
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, patternLength - 2);
          counters[patternLength - 2] = 0;
          counters[patternLength - 1] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Returns the index into patterns, so with L_AND_G_PATTERNS a value of 10 or more is a G-coded
   * digit. Ties keep the earlier pattern.
   */
  static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
      throws NotFoundException {
    recordPattern(row, rowOffset, counters);
    int bestVariance = MAX_AVG_VARIANCE;
    int bestMatch = -1;
    for (int i = 0; i < patterns.length; i++) {
      int variance = patternMatchVariance(counters, patterns[i], MAX_INDIVIDUAL_VARIANCE);
      if (variance < bestVariance) {
        bestVariance = variance;
        bestMatch = i;
      }
    }
    // No pattern was under MAX_AVG_VARIANCE.
    if (bestMatch < 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return bestMatch;
  }

  abstract BarcodeFormat getBarcodeFormat();

  /**
   * Appends the middle digits to resultString and returns the offset where the end guard search
   * begins.
   */
  protected abstract int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)
      throws NotFoundException;
}
