package unnamed;

public final class ModulusGF {

  public static final ModulusGF PDF417_GF = new ModulusGF(929, 3);

  private final int[] expTable;
  private final int[] logTable;
  private final int modulus;
  private final ModulusPoly onePoly;
  private final ModulusPoly zeroPoly;

  private ModulusGF(int modulus, int generator) {
    this.modulus = modulus;
    expTable = new int[modulus];
    logTable = new int[modulus];
    int x = 1;
    for (int i = 0; i < modulus; i++) {
      expTable[i] = x;
      x = (x * generator) % modulus;
    }
    for (int i = 0; i < modulus - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zeroPoly = new ModulusPoly(this, new int[]{0});
    onePoly = new ModulusPoly(this, new int[]{1});
  }

  int add(int a, int b) {
    return (a + b) % modulus;
  }

  /**
   * @return the monomial representing coefficient * x^degree
   */
  ModulusPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zeroPoly;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new ModulusPoly(this, coefficients);
  }

  int exp(int a) {
    return expTable[a];
  }

  ModulusPoly getOne() {
    return onePoly;
  }

  int getSize() {
    return modulus;
  }

  ModulusPoly getZero() {
    return zeroPoly;
  }

  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    return expTable[modulus - logTable[a] - 1];
  }

  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
  }

  int subtract(int a, int b) {
    return (a + modulus - b) % modulus;
  }

}
