package unnamed;

/**
 * Stands where the code hides its own strings. It decodes nothing: each string comes back as it was given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
