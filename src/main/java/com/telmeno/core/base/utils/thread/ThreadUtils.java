package com.telmeno.core.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        // Always posts, even on the UI thread, so the runnable runs after the current message.
        runInUIThread(runnable, false);
    }

    // runNowOnUIThread: run at once when the caller is already on the UI thread, else post
    public static void runInUIThread(Runnable runnable, boolean runNowOnUIThread) {
        if (runNowOnUIThread && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        // Jobs go to WorkThreadManager's default pool.
        WorkThreadManager.getInstance().createDefaultPool().execute(runnable);
    }
}
