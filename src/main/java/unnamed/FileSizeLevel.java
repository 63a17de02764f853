package unnamed;

/**
 * 按大小（字节）分级：小于1MB为1，小于5MB为2，小于50MB为3，小于100MB为4，否则为5
 */
public class FileSizeLevel implements LevelConfig.SizeLevelCalculator {
    @Override
    public int getLevel(int hashCode, String packageName, String apkSource, long size) {
        int sizeLevel;
        if (size < 1048576) {
            sizeLevel = 1;
        } else if (size < 5242880) {
            sizeLevel = 2;
        } else if (size < 52428800) {
            sizeLevel = 3;
        } else if (size < 104857600) {
            sizeLevel = 4;
        } else {
            sizeLevel = 5;
        }
        return sizeLevel;
    }
}
