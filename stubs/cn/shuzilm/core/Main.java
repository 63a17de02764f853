// Stand-in for the Shuzilm device-id SDK (it can't be had): it keeps the settings and has no id to give,
// so every query answers null.
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Main {
    private static final Map<String, String> config = new HashMap<>();

    public static void init(Context context, String appKey) {
        config.put("appKey", appKey);
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int mode, Listener listener) {
        listener.handler(null);
    }
}
