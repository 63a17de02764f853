package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class NetWorker {

    private static RequestQueue requestQueue;
    private static RequestQueue respondInAsynQueue;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = cpuCount + 1;
    private static final int maxPoolSize = 2 * cpuCount + 1;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode("") + threadNumber.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> poolQueue = new LinkedBlockingQueue<>(128);
    private NetWorker() {
    }

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static final Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1, TimeUnit.SECONDS, poolQueue, threadFactory);

    private static RequestQueue createRequestQueue(Context ctx) {
        RequestQueue queue;
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(ctx.getCacheDir(), StringDecoder.decode(""));
        int threadPoolSize = Math.min(6, Math.max(maxPoolSize, 4));
        queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize);
        queue.start();
        return queue;
    }

    public static RequestQueue getAsynRequeQueueRespond(Context ctx, int respondQueueSize) {
        File cacheDir = new File(ctx.getCacheDir(), StringDecoder.decode(""));
        HttpStack stack;
        stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, respondQueueSize,
                new ExecutorDelivery(SERIAL_EXECUTOR));
        queue.start();
        return queue;
    }

    // 响应通过 SERIAL_EXECUTOR 依次分发
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context ctx) {
        if (respondInAsynQueue == null) {
            respondInAsynQueue = getAsynRequeQueueRespond(ctx, respondQueueSize);
        }
        return respondInAsynQueue;
    }
    private static int respondQueueSize = 3;


    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = createRequestQueue(context);
        }
        return requestQueue;
    }

    // 任务逐个在线程池中执行
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> taskQueue =
                new ArrayDeque<Runnable>();
        Runnable activeTask;

        public synchronized void execute(final Runnable task) {
            taskQueue.offer(new Runnable() {
                public void run() {
                    try {
                        task.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (activeTask == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            if ((activeTask = taskQueue.poll()) != null) {
                threadPoolExecutor.execute(activeTask);
            }
        }
    }
}
