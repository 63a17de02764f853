package com.xmile.hongbao.utils;

import android.util.Log;

/**
 * 游戏壳的日志
 */
public class LogUtils {
    /**
     * A different tag from DebugLog, so the two logs filter apart.
     */
    private static final String TAG = "XMLog";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
