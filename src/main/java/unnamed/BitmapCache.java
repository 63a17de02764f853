package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * Bitmap缓存接口
 */
public interface BitmapCache {
    /**
     * 缓存一个Bitmap
     * @param key 键
     * @param bitmap Bitmap
     * @return 缓存结果
     */
    boolean put(String key, Bitmap bitmap);

    /**
     * 获取指定key的Bitmap
     * @param key 键
     * @return Bitmap or null
     */
    Bitmap get(String key);

    /**
     * 缓存中所有Key
     */
    Collection<String> keys();

    Bitmap remove(String key);
}
