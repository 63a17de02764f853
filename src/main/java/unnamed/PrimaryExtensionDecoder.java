package unnamed;

import com.google.zxing.NotFoundException;

/**
 * Reads the 5-digit UPC/EAN extension; its check digit is told by which digits use G patterns.
 */
final class PrimaryExtensionDecoder extends FallbackExtensionDecoder {

  private static final int[] CHECK_DIGIT_ENCODINGS = {
      0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05
  };

  @Override
  int digitCount() {
    return 5;
  }

  @Override
  boolean checks(CharSequence digits, int lgPatternFound) throws NotFoundException {
    return extensionChecksum(digits) == determineCheckDigit(lgPatternFound);
  }

  /**
   * This sums digits at even offsets from the right end (1, 3), times 3, plus those at odd offsets
   * (0, 2, 4), all times 3, mod 10. For "12345": (4+2)*3=18, plus 5+3+1=27, then 27*3=81, giving
   * 1.
   */
  private static int extensionChecksum(CharSequence s) {
    int length = s.length();
    int sum = 0;
    for (int i = length - 2; i >= 0; i -= 2) {
      sum += s.charAt(i) - '0';
    }
    sum *= 3;
    for (int i = length - 1; i >= 0; i -= 2) {
      sum += s.charAt(i) - '0';
    }
    sum *= 3;
    return sum % 10;
  }

  /**
   * The check digit is the index of the table entry that equals the found pattern mask. No match
   * means no valid extension.
   */
  private static int determineCheckDigit(int lgPatternFound) throws NotFoundException {
    for (int d = 0; d < 10; d++) {
      if (lgPatternFound == CHECK_DIGIT_ENCODINGS[d]) {
        return d;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }
}
