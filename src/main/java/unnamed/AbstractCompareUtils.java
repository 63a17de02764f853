package unnamed;

/**
 * 比较工具的基类，比较本身由 CompareHelper 完成
 */
public abstract class AbstractCompareUtils extends CompareHelper {
}
