package unnamed;

/**
 * A polynomial over the PDF417 field {@link ModulusGF}, coefficients from the highest degree down.
 */
final class ModulusPoly {

  private final ModulusGF field;
  private final int[] coefficients;

  /**
   * An empty coefficient array is rejected. The array is stored as given.
   */
  ModulusPoly(ModulusGF field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    this.coefficients = coefficients;
  }
}
