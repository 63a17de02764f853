package com.telmeno.core.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A cached pool for short background jobs.
 */
public class CommonCachedExecutors {
    /**
     * Unbounded: a job that finds no idle thread starts a new one.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void runInThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
