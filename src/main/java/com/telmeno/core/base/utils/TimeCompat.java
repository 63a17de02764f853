package com.telmeno.core.base.utils;

/**
 * The current time corrected by the server's clock once a reply has told it.
 */
public class TimeCompat {
    private static volatile long offsetMillis;

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    public static void updateCurrentTime(long serverTimeMillis) {
        // A zero or negative server time is ignored, and the previous offset is kept.
        if (serverTimeMillis > 0) {
            offsetMillis = serverTimeMillis - System.currentTimeMillis();
        }
    }
}
