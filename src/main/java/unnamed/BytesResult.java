/*
 * Immutable pair of a success flag and a byte array. The array is stored as passed in, with no
 * copy.
 */
package unnamed;

final class BytesResult {

  private final boolean success;
  private final byte[] data;

  BytesResult(boolean success, byte[] data) {
    this.success = success;
    this.data = data;
  }

  boolean isSuccess() {
    return success;
  }

  byte[] getData() {
    return data;
  }
}
