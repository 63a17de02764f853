package com.telmeno.core;

import android.os.Handler;
import android.os.Message;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import unnamed.StringDecoder;

class RepeatTimer {
    private Handler handler = new TimerHandler();
    private Runnable action;
    private long initialDelay;
    private long repeatDelay;
    private SharePrefenceUtils prefs;
    private boolean completed;
    private boolean ready;

    public RepeatTimer() {
        prefs = new SharePrefenceUtils(AdCoreContext.getApplication(), StringDecoder.decode(""));
        completed = prefs.getBoolean(StringDecoder.decode(""), false);
        ready = true;
    }

    private class TimerHandler extends Handler {

        // 0: restart with repeat delay, 1: first run after initial delay, 2: first run after repeat delay, 3: tick
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
                case 0:
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, repeatDelay);
                    break;
                case 1:
                    Message timerMessage = Message.obtain();
                    timerMessage.what = 3;
                    timerMessage.arg1 = (int) initialDelay;
                    sendMessageDelayed(timerMessage, initialDelay);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, repeatDelay);
                    break;
                case 3:
                    action.run();
                    if (msg.arg1 == initialDelay) {
                        markCompleted();
                    }
                    sendEmptyMessageDelayed(3, repeatDelay);
            }
        }
    }

    private void markCompleted() {
        completed = true;
        prefs.putBoolean(StringDecoder.decode(""), true);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    void fireNow() {
        stop();
        action.run();
        if (!completed) {
            markCompleted();
        }
    }

    void start(Runnable action, long initialDelay, long repeatDelay) {
        this.action = action;
        this.initialDelay = initialDelay;
        this.repeatDelay = repeatDelay;
        scheduleStart();
    }

    void stop() {
        handler.removeMessages(3);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        ready = true;
    }

    void scheduleStart() {
        if (ready) {
            if (!completed) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        ready = false;
    }

}
