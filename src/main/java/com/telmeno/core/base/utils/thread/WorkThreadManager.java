package com.telmeno.core.base.utils.thread;

import androidx.annotation.NonNull;

import com.telmeno.core.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class WorkThreadManager {
    private static volatile WorkThreadManager instance;
    private volatile ThreadPoolProxy defaultPool;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, StringDecoder.decode("") + threadNumber.getAndIncrement());
        }
    };

    private final Byte[] lock = new Byte[0];

    private WorkThreadManager() {
    }

    public static WorkThreadManager getInstance() {
        if (instance == null) {
            synchronized (WorkThreadManager.class) {
                if (instance == null) {
                    instance = new WorkThreadManager();
                }
            }
        }
        return instance;
    }

    public ThreadPoolProxy createDefaultPool() {
        if (defaultPool == null) {
            synchronized (lock) {
                if (defaultPool == null) {
                    int cpuCores = Machine.getNumberOfCPUCores();
                    int core = cpuCores + 1;
                    int max = cpuCores * 2 + 1;
                    defaultPool = new ThreadPoolProxy(core, max, 30 * 1000);
                }
            }
        }
        return defaultPool;
    }

    public static class ThreadPoolProxy {
        private volatile ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        @SuppressWarnings("WeakerAccess")
        ThreadPoolProxy(int coreThreadNum, int maxThreadNum, long keepAliveMillis) {
            this.corePoolSize = coreThreadNum;
            this.maxPoolSize = maxThreadNum;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(Runnable run) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(corePoolSize,
                        maxPoolSize,
                        keepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(run);
        }

        public synchronized void cancel(Runnable run) {
            if (run != null && executor != null) {
                if (executor.isShutdown() || executor.isTerminated()) return;
                executor.remove(run);
            }
        }

    }
}
