package com.xmile.hongbao.utils;

import android.util.Log;

/**
 * 游戏引擎桥与广告模块的日志
 */
public class DebugLog {
    /**
     * One tag for all five levels, so they filter together; log() writes at verbose level.
     */
    private static final String TAG = "DebugLog";

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
