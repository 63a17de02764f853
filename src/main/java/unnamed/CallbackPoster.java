package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 把回调投递到主线程
 */
public class CallbackPoster {
    private static final CallbackPoster instance = new CallbackPoster();
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor executor = handler::post;

    public static CallbackPoster getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * Always queued, never run inline, even when called from the main thread.
     */
    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
