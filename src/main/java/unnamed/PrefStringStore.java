/*
 * Writes and reads one string in a shared-preferences file opened with the application context.
 * saveValue and loadValue both get their key from StringDecoder with the same argument.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

public class PrefStringStore {
    private final SharePrefenceUtils prefs;

    public PrefStringStore() {
        this.prefs = new SharePrefenceUtils(AdCoreContext.getApplication(), StringDecoder.decode(""));
    }

    public void saveValue(String value) {
        prefs.putString(StringDecoder.decode(""), value);
    }

    public String loadValue() {
        return prefs.getString(StringDecoder.decode(""));
    }
}
