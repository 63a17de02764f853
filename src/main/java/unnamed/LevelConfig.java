package unnamed;

public final class LevelConfig {
    private LevelConfig() {
    }

    /** 按安装包的信息给出分级 */
    public interface SizeLevelCalculator {
        /**
         * Gives a level for one install package from its hash code, package name, source and size
         * in bytes.
         */
        int getLevel(int hashCode, String packageName, String apkSource, long size);
    }
}
