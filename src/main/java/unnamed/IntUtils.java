package unnamed;

public class IntUtils {

    /**
     * Is negative boolean.
     *
     * @param value the value
     * @return the boolean
     */
    public static boolean isNegative(int value) {
        return value < 0;
    }

}
