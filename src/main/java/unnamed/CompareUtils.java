package unnamed;

import org.jetbrains.annotations.Nullable;

public final class CompareUtils extends AbstractCompareUtils {
    public static <T extends Comparable<?>> int compare(@Nullable T a, @Nullable T b) {
        return CompareHelper.compare(a, b);
    }
}
