package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheManager {
    private volatile static AdCacheManager instance;
    private final static String cacheKey = StringDecoder.decode("");
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<String, AdLoader>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);

    private volatile Set<SceneAdRequest> requests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue<>();

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    private AdCacheManager() {
    }

    public void setExpireMinutes(int expireMinutes){
        expireMillis = TimeUnit.MINUTES.toMillis(expireMinutes);
    }

}
