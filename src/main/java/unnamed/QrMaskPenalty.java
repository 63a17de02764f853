package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class QrMaskPenalty {
    static int runPenalty(ByteMatrix matrix) {
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    private static int runPenalty(ByteMatrix matrix, boolean horizontal) {
        int outerLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
        int innerLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;


        for (int i = 0; i < outerLimit; ++i) {
            byte previous = -1;
            int runLength = 0;

            for (int j = 0; j < innerLimit; ++j) {
                byte bit;
                if (horizontal) {
                    bit = array[i][j];
                } else {
                    bit = array[j][i];
                }

                if (bit == previous) {
                    ++runLength;
                } else {
                    if (runLength >= 5) {
                        penalty += runLength - 5 + 3;
                    }

                    previous = bit;
                    runLength = 1;
                }
            }

            if (runLength >= 5) {
                penalty += runLength - 5 + 3;
            }
        }

        return penalty;
    }

    static int blockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;

        for (int y = 0; y < height - 1; ++y) {
            for (int x = 0; x < width - 1; ++x) {
                byte value = array[y][x];
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    ++count;
                }
            }
        }

        return count * 3;
    }

    static int finderPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;


        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                byte[] rowArray = array[y];
                if (x + 6 < width && rowArray[x] == 1 && rowArray[x + 1] == 0 && rowArray[x + 2] == 1 && rowArray[x + 3] == 1 && rowArray[x + 4] == 1 && rowArray[x + 5] == 0 && rowArray[x + 6] == 1 && (isWhiteRow(rowArray, x - 4, x) || isWhiteRow(rowArray, x + 7, x + 11))) {
                    ++count;
                }

                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (isWhiteColumn(array, x, y - 4, y) || isWhiteColumn(array, x, y + 7, y + 11))) {
                    ++count;
                }
            }
        }

        return count * 40;
    }

    static int balancePenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int darkCount = 0;


        for (int y = 0; y < height; ++y) {
            byte[] rowArray = array[y];

            for (int x = 0; x < width; ++x) {
                if (rowArray[x] == 1) {
                    ++darkCount;
                }
            }
        }

        int total = matrix.getHeight() * matrix.getWidth();
        return Math.abs(darkCount * 2 - total) * 10 / total * 10;
    }

    // Returns true when the given mask pattern flips the module at (x, y)
    static boolean maskMatches(int maskPattern, int x, int y) {
        boolean nonZero;

        switch (maskPattern) {
            case 0:
                nonZero = (x + y & 1) != 0;
                break;

            case 1:
                nonZero = (y & 1) != 0;
                break;
            case 2:
                nonZero = x % 3 != 0;
                break;
            case 3:
                nonZero = (x + y) % 3 != 0;
                break;
            case 4:
                nonZero = ((y >>> 1) + x / 3 & 1) != 0;
                break;
            case 5:
                nonZero = x * y % 3 + (x * y & 1) != 0;
                break;
            case 6:
                nonZero = (x * y % 3 + (x * y & 1) & 1) != 0;
                break;
            case 7:
                nonZero = ((x * y % 3 + (x + y & 1)) & 1) != 0;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        return !nonZero;
    }

    private static boolean isWhiteRow(byte[] rowArray, int from, int to) {
        for (int i = from; i < to; ++i) {
            if (i >= 0 && i < rowArray.length && rowArray[i] == 1) {
                return false;
            }
        }

        return true;
    }

    private static boolean isWhiteColumn(byte[][] array, int col, int from, int to) {
        for (int i = from; i < to; ++i) {
            if (i >= 0 && i < array.length && array[i][col] == 1) {
                return false;
            }
        }

        return true;
    }
}
