package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * Ticks are message 1 on the main looper: run() is called each tick, then again every intervalMs
 * (10 s by default) until stopped.
 */
public abstract class AntiAddictionTimerTask implements TimerControl, Runnable {
    private boolean paused;
    protected Handler handler;
    private int intervalMs = 10000;
    private long remainingMs = 0;

    public AntiAddictionTimerTask() {
        handler = new TimerHandler(Looper.getMainLooper());
    }

    @Override
    public void pause() {
        // Leaves paused false; the chain ends only because no tick is left queued.
        handler.removeMessages(1);
        AntiAddictionLog.log("anti_addiction", "pause timer");

    }

    @Override
    public void resume() {
        handler.sendEmptyMessageDelayed(1, intervalMs);
        AntiAddictionLog.log("anti_addiction", "resume timer");
    }

    @Override
    public void start() {
        paused = false;
        if (remainingMs > 0) {
            handler.sendEmptyMessageDelayed(1, remainingMs);
            AntiAddictionLog.log("anti_addiction", "sendEmptyMessageDelayed " + remainingMs);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void stop() {
        paused = true;
        handler.removeMessages(1);
    }

    protected void setIntervalMs(int ms) {
        // Takes effect from the next scheduled tick; a tick already queued keeps its old delay.
        intervalMs = ms;
    }

    protected final class TimerHandler extends Handler {

        private TimerHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            remainingMs = 0;
            AntiAddictionTimerTask.this.run();
            if (!paused) {
                sendEmptyMessageDelayed(1, intervalMs);
            }
        }
    }
}
