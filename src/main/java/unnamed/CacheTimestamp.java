/*
 * Keeps one timestamp in shared preferences with an in-memory copy. setLastTime writes both, and
 * getLastTime rereads preferences only when the clock is more than 30 seconds past the cached
 * value.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class CacheTimestamp {
    private final SharePrefenceUtils preferences;
    private long lastTime = 0;

    public CacheTimestamp() {
        preferences = new SharePrefenceUtils(AdCoreContext.getContext(), StringDecoder.decode(""));
    }


    public void setLastTime(long time) {
        preferences.putLong(StringDecoder.decode(""), time);
        lastTime = time;
    }

    public long getLastTime() {
        long current = System.currentTimeMillis();
        // Compares against the stored time itself, not the time of the last read, so once that
        // time is over 30 s old, every call reads preferences again.
        if (current - lastTime > 30 * 1000) {
            lastTime = preferences.getLong(StringDecoder.decode(""));
        }
        return lastTime;
    }

    public long getExpireMillis() {
        // The same 30-second window used in getLastTime.
        return 30 * 1000L;
    }
}
