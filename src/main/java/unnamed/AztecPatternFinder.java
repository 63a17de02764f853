package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

/**
 * Shared counters and pattern-matching helpers for finder pattern readers.
 */

public abstract class AztecPatternFinder extends OneDReader {


  private final int[] sizes ;
  private final int[] buffer ;
  private final float[] scores ;
  private final float[] distances ;
  private final int[] rowCounts ;
  private final int[] colCounts ;

  protected AztecPatternFinder() {
    sizes = new int[4] ;
    buffer = new int[8] ;
    scores = new float[4] ;
    distances = new float[4] ;
    rowCounts = new int[buffer.length / 2] ;
    colCounts = new int[buffer.length / 2] ;
  }

  protected static int sum(final int[] array) {
     int total = 0;
     for (int t : array) {
        total += t;
     }
     return total;
  }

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
      if (maxSize < 10 * minSize) {
        result = true;
      }
    }
    return result;
  }

  protected static int findMatchingPattern(final int[] counts, final int[][] values) throws NotFoundException {
     for (int i = 0; i < values.length; i++) {
        int score = patternMatchVariance(counts, values[i], 115);
        if (score < 51) {
           return i;
        }
     }

     throw NotFoundException.getNotFoundInstance();
  }

  protected final int[] getBuffer() {
    return buffer;
  }

  protected final int[] getSizes() {
    return sizes;
  }

  protected final int[] getColCounts() {
     return colCounts;
  }

  protected final float[] getDistances() {
     return distances;
  }

  protected final int[] getRowCounts() {
     return rowCounts;
  }

  protected final float[] getScores() {
     return scores;
  }

}
