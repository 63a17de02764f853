/*
 * Persists one boolean in a named preferences store through SharePrefenceUtils, and the flag reads
 * as true until false has been stored with setEnabled.
 */
package unnamed;

import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.adcore.core.AdCoreContext;

public class SharedFlagStore {
    /**
     * The store is created with the object, so AdCoreContext.getApplication() must already return
     * the application when a SharedFlagStore is constructed.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(AdCoreContext.getApplication(), StringDecoder.decode(""));

    public void setEnabled(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }

    public boolean isEnabled() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }
}
