package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

/**
 * Shared counters and pattern-matching helpers for finder pattern readers.
 */

public abstract class AbstractRSSReader extends OneDReader {


  /**
   * Scratch arrays reused on every call, so one reader instance must not be used concurrently.
   */
  private final int[] sizes ;
  private final int[] buffer ;
  private final float[] oddRoundingErrors ;
  private final float[] evenRoundingErrors ;
  private final int[] oddCounts ;
  private final int[] evenCounts ;

  protected AbstractRSSReader() {
    sizes = new int[4] ;
    buffer = new int[8] ;
    oddRoundingErrors = new float[4] ;
    evenRoundingErrors = new float[4] ;
    // Odd and even halves of the eight-element buffer, four counts each.
    oddCounts = new int[buffer.length / 2] ;
    evenCounts = new int[buffer.length / 2] ;
  }

  protected static int sum(final int[] array) {
     int total = 0;
     for (int t : array) {
        total += t;
     }
     return total;
  }

  /**
   * Ties go to the lowest index; only the first counts.length distances are compared.
   */
  protected static void decrementSmallest(final int[] counts, final float[] distances) {
     int index = 0;
     float smallest = distances[0];
     for (int i = 1; i < counts.length; i++) {
        if (distances[i] < smallest) {
           smallest = distances[i];
           index = i;
        }
     }
     counts[index]--;
  }

  /**
   * Ties go to the lowest index, as in decrementSmallest.
   */
  protected static void incrementLargest(final int[] counts, final float[] distances) {
     int index = 0;
     float best = distances[0];
     for (int i = 1; i < counts.length; i++) {
        if (distances[i] > best) {
           best = distances[i];
           index = i;
        }
     }
     counts[index]++;
  }

  /**
   * Checks that the first two counts take a plausible share of the total
   * and that the largest count is less than ten times the smallest.
   */
  protected static boolean isValidPatternRatio(final int[] sizes) {
    boolean result = false;
    // Example: sizes 10,10,2,2 give 20/24 ≈ 0.83, inside the range, and 10 < 10×2 passes. All-zero
    // sizes give NaN, which fails the range test.
    int total = sizes[0] + sizes[1];
    float ratio = (float) total / (total + sizes[2] + sizes[3]);
    if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
      int minSize = Integer.MAX_VALUE;
      int maxSize = Integer.MIN_VALUE;
      for (int size : sizes) {
        if (size > maxSize) {
          maxSize = size;
        }
        if (size < minSize) {
          minSize = size;
        }
      }
      // Strict: a largest of exactly ten times the smallest fails.
      if (maxSize < 10 * minSize) {
        result = true;
      }
    }
    return result;
  }

  protected static int findMatchingPattern(final int[] counts, final int[][] values) throws NotFoundException {
     for (int i = 0; i < values.length; i++) {
        // Patterns are tried in array order and the first scoring under 51 wins, so order in
        // values matters.
        int score = patternMatchVariance(counts, values[i], 115);
        if (score < 51) {
           return i;
        }
     }

     throw NotFoundException.getNotFoundInstance();
  }

  /**
   * These getters return the internal arrays, so callers write straight into the shared scratch
   * state.
   */
  protected final int[] getBuffer() {
    return buffer;
  }

  protected final int[] getSizes() {
    return sizes;
  }

  protected final int[] getEvenCounts() {
     return evenCounts;
  }

  protected final float[] getEvenRoundingErrors() {
     return evenRoundingErrors;
  }

  protected final int[] getOddCounts() {
     return oddCounts;
  }

  protected final float[] getOddRoundingErrors() {
     return oddRoundingErrors;
  }

}
