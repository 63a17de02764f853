package unnamed;

/**
 * 按自然顺序比较两个可为空的值，null 小于任何非空值
 */
public class CompareHelper {
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<?>> int compare(T a, T b) {
        // Also covers both arguments being null, which gives 0.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        // Unchecked cast: if a's compareTo cannot accept b, this throws ClassCastException.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
