package unnamed;

import com.telmeno.core.base.utils.log.LogUtils;

/**
 * The anti-addiction module's logger (also called as Logger and LogUtil), on the SDK's LogUtils.
 */
public class AntiAddictionLog {

    /**
     * log maps to the debug level, not verbose; there is no error level here.
     */
    public static void log(String tag, String msg) {
        LogUtils.logd(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.logi(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.logw(tag, msg);
    }
}
