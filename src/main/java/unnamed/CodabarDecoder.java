package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Arrays;
import java.util.Map;

public final class CodabarDecoder extends OneDReader {

   static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

   static final int[] CHARACTER_ENCODINGS = {
      0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, 
      0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E,   };

   private static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};

   private final StringBuilder decodedChars;
   private int[] elementWidths;
   private int elementCount;

   public CodabarDecoder() {
      this.decodedChars = new StringBuilder(20);
      this.elementWidths = new int[80];
      this.elementCount = 0;
   }

   static boolean arrayContains(char[] array, char key) {
      if (array != null) {
         char[] chars = array;
         int length = array.length;

         for(int index = 0; index < length; ++index) {
            if(chars[index] == key) {
               return true;
            }
         }
      }

      return false;
   }

   private void addElementWidth(int newElementWidth) {
      this.elementWidths[this.elementCount] = newElementWidth;
      ++this.elementCount;
      if(this.elementCount >= this.elementWidths.length) {
         int [] temp = new int[this.elementCount * 2];
         System.arraycopy(this.elementWidths, 0, temp, 0, this.elementCount);
         this.elementWidths = temp;
      }

   }

   private int findStartPattern() throws NotFoundException {
      for (int i = 1; i < this.elementCount; i += 2) {
         int charOffset = this.toPatternIndex(i);
         if (charOffset != -1 && arrayContains(START_END_CHARS, ALPHABET[charOffset])) {
            int patternSize = 0;

            int j;
            for(j = i; j < i + 7; ++j) {
               patternSize += this.elementWidths[j];
            }

            if (i == 1 || this.elementWidths[i - 1] >= patternSize / 2) {
               return i;
            }
         }
      }

      throw NotFoundException.getNotFoundInstance();
   }

   private void countElementWidths(BitArray row) throws NotFoundException {
      this.elementCount = 0;
      int lastPixel = row.getNextUnset(0);
      int width = row.getSize();
      if(lastPixel >= width) {
         throw NotFoundException.getNotFoundInstance();
      } else {
         boolean color = true;
         int counter = 0;

         for(int done = lastPixel; done < width; ++done) {
            if (row.get(done) ^ color) {
               ++counter;
            } else {
               this.addElementWidth(counter);
               color ^= true;
               counter = 1;
            }
         }

         this.addElementWidth(counter);
      }
   }

   private int toPatternIndex(int rowOffset) {
      int charOffset = rowOffset + 7;
      if(charOffset >= this.elementCount) {
         return -1;
      } else {
         int[] widths = this.elementWidths;
         int minBarWidth = Integer.MAX_VALUE;
         int maxBarWidth = 0;

         int i;
         int barWidth;
         for(barWidth = rowOffset; barWidth < charOffset; barWidth += 2) {
            i = widths[barWidth];
            if(i < minBarWidth) {
               minBarWidth = i;
            }

            if(i > maxBarWidth) {
               maxBarWidth = i;
            }
         }

         int barThreshold = (minBarWidth + maxBarWidth) / 2;
         minBarWidth = Integer.MAX_VALUE;
         maxBarWidth = 0;

         for(barWidth = rowOffset + 1; barWidth < charOffset; barWidth += 2) {
            int spaceWidth = widths[barWidth];
            if(spaceWidth < minBarWidth) {
               minBarWidth = spaceWidth;
            }

            if(spaceWidth > maxBarWidth) {
               maxBarWidth = spaceWidth;
            }
         }

         int spaceThreshold = (minBarWidth + maxBarWidth) / 2;
         barWidth = 128;
         int mask = 0;

         for(int j = 0; j < 7; ++j) {
            i = (j & 1) == 0?barThreshold:spaceThreshold;
            barWidth >>= 1;
            if(widths[rowOffset + j] > i) {
               mask |= barWidth;
            }
         }

         for(i = 0; i < CHARACTER_ENCODINGS.length; ++i) {
            if(CHARACTER_ENCODINGS[i] == mask) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws NotFoundException {
      Arrays.fill(this.elementWidths, 0);
      this.countElementWidths(row);
      int startOffset = this.findStartPattern();
      this.decodedChars.setLength(0);
      int nextStart = startOffset;

      int pattern;
      do {
         pattern = this.toPatternIndex(nextStart);
         if(pattern == -1) {
            throw NotFoundException.getNotFoundInstance();
         }

         this.decodedChars.append((char)pattern);
         nextStart += 8;
         if(this.decodedChars.length() <= 1) {
            continue;
         }

         if (arrayContains(START_END_CHARS, ALPHABET[pattern])) {
            break;
         }
      } while(nextStart < this.elementCount);

      int trailingWhitespace = this.elementWidths[nextStart - 1];
      int lastPatternSize = 0;

      int leadingWhitespace;
      for(leadingWhitespace = -8; leadingWhitespace < -1; ++leadingWhitespace) {
         lastPatternSize += this.elementWidths[nextStart + leadingWhitespace];
      }

      if(nextStart < this.elementCount && trailingWhitespace < lastPatternSize / 2) {
         throw NotFoundException.getNotFoundInstance();
      } else {
         this.verifyCharacters(startOffset);

         for(leadingWhitespace = 0; leadingWhitespace < this.decodedChars.length(); ++leadingWhitespace) {
            this.decodedChars.setCharAt(leadingWhitespace, ALPHABET[this.decodedChars.charAt(leadingWhitespace)]);
         }

         char boundaryChar = this.decodedChars.charAt(0);
         if(!arrayContains(START_END_CHARS, boundaryChar)) {
            throw NotFoundException.getNotFoundInstance();
         } else {
            boundaryChar = this.decodedChars.charAt(this.decodedChars.length() - 1);
            if(!arrayContains(START_END_CHARS, boundaryChar)) {
               throw NotFoundException.getNotFoundInstance();
            } else {
               if(this.decodedChars.length() <= 3) {
                  throw NotFoundException.getNotFoundInstance();
               } else {
                  if(hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
                     this.decodedChars.deleteCharAt(this.decodedChars.length() - 1);
                     this.decodedChars.deleteCharAt(0);
                  }

                  leadingWhitespace = 0;

                  int runningCount;
                  for(runningCount = 0; runningCount < startOffset; ++runningCount) {
                     leadingWhitespace += this.elementWidths[runningCount];
                  }

                  runningCount = startOffset;

                  int runningRawCount;
                  for(runningRawCount = leadingWhitespace; runningCount < nextStart - 1; ++runningCount) {
                     leadingWhitespace += this.elementWidths[runningCount];
                  }

                  String resultString = this.decodedChars.toString();
                  ResultPoint[] resultPoints = new ResultPoint[]{new ResultPoint((float)runningRawCount, (float)rowNumber), new ResultPoint((float)leadingWhitespace, (float)rowNumber)};
                  BarcodeFormat format = BarcodeFormat.CODABAR;
                  Result result = new Result(resultString, null, resultPoints, format);
                  return result;
               }
            }
         }
      }
   }

   void verifyCharacters(int startOffset) throws NotFoundException {
      int[] counts = new int[]{0, 0, 0, 0};
      int[] charCounts = new int[]{0, 0, 0, 0};
      int bar = startOffset;
      int position = 0;
      int end = this.decodedChars.length() - 1;

      int encoding;
      // First pass: sum the element widths per category (bar/space, narrow/wide)
      while(true) {
         int bitmask;
         encoding = CHARACTER_ENCODINGS[this.decodedChars.charAt(position)];
         for(int j = 6; j >= 0; --j) {
            bitmask = (j & 1) + ((encoding & 1) * 2);
            counts[bitmask] += this.elementWidths[bar + j];
            ++charCounts[bitmask];
            encoding >>= 1;
         }

         if(position >= end) {
            int[] min = new int[4];
            int[] max = new int[4];

            int b;
            for(b = 0; b < 2; ++b) {
               min[b] = 0;
               min[b + 2] = ((counts[b] << 8) / charCounts[b] + (counts[b + 2] << 8) / charCounts[b + 2] >> 1);
               max[b] = min[b + 2];
               max[b + 2] = ((counts[b + 2] * 512 + 384) / charCounts[b + 2]);
            }

            // Second pass: every element has to lie within the bounds of its category
            for(bar = startOffset, position = 0; ; bar += 8, ++position) {
               encoding = CHARACTER_ENCODINGS[this.decodedChars.charAt(position)];
               for(int j = 6; j >= 0; --j) {
                  bitmask = (j & 1) + ((encoding & 1) * 2);
                  int size = this.elementWidths[bar + j] << 8;
                  if(size < min[bitmask] || size > max[bitmask]) {
                     throw NotFoundException.getNotFoundInstance();
                  }
                  encoding >>= 1;
               }
               if(position >= end) {
                  return;
               }
            }
         }

         bar += 8;
         ++position;
      }
   }
}
