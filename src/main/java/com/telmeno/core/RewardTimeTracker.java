package com.telmeno.core;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.common.PlayTimeReportTask;

import java.util.Calendar;

import unnamed.StringDecoder;

public class RewardTimeTracker {
    public static final String TAG = StringDecoder.decode("");
    public static final String prefKey = StringDecoder.decode("");
    public static final String cacheKey = StringDecoder.decode("");
    public static final String[] excludedNames = new String[0];

    private final String targetClassName;
    private RepeatTimer repeatTimer;

    private SharePrefenceUtils prefs;
    private long startTime;
    private long elapsedTime;
    private int showCount;
    private int dayOfYear;

    private boolean pendingReset;

    private final Runnable tickAction = () -> this.onTick();

    public RewardTimeTracker(String targetName) {
        this.targetClassName = targetName;
        startTime = 0L;
        elapsedTime = 0L;
        pendingReset = false;
        loadPrefs();
    }

    private long getElapsed() {
        return System.currentTimeMillis() - startTime;
    }

    private void updateDailyCount(boolean shouldIncrement) {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == currentDay) {
            if (shouldIncrement) {
                showCount++;
            }
        } else {
            showCount = shouldIncrement ? 1 : 0;
            dayOfYear = currentDay;
        }
    }

    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(this.targetClassName);
    }

    private boolean isExcludedName(String name) {
        String[] excluded = excludedNames;
        for (String entry : excluded) {
            if (name.contains(entry)) {
                return true;
            }
        }
        return false;
    }

    private int getElapsedSeconds() {
        return (int)(elapsedTime / 1000L);
    }

    private void loadPrefs() {
        prefs = new SharePrefenceUtils(AdCoreContext.getApplication(), StringDecoder.decode(""));
        showCount = prefs.getInt(StringDecoder.decode(""));
        dayOfYear = prefs.getInt(StringDecoder.decode(""));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != currentDay) {
            showCount = 0;
            dayOfYear = currentDay;
        }
    }

    private boolean hasTimer() {
        return repeatTimer != null;
    }

    private void onTick() {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        toggleTiming();
    }

    private void reportAndSave() {
        elapsedTime = getElapsed();
        updateDailyCount(false);
        savePrefs();
        CommonCachedExecutors.runInThread(new PlayTimeReportTask(elapsedTime, showCount));
    }

    private void toggleTiming() {
        if (pendingReset) {
            pendingReset = false;
            startTime = 0L;
        } else {
            startTime = System.currentTimeMillis();
        }
        elapsedTime = 0L;
    }

    private void savePrefs() {
        prefs.putInt(StringDecoder.decode(""), showCount);
        prefs.putInt(StringDecoder.decode(""), dayOfYear);
    }

    public void onActivityVisible(Activity activity, int state) {
        if (repeatTimer == null && isTargetActivity(activity)) {
            repeatTimer = new RepeatTimer();
            repeatTimer.start(new TickRunnable(), 60000L, 180000L);
            LogUtils.logi(TAG, StringDecoder.decode(""));
        }

        if (hasTimer()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            if (startTime != 0L) {
                elapsedTime = getElapsed();
                LogUtils.logi(TAG, StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode(""));
            } else {
                String className = activity.getClass().getSimpleName();
                if (!isExcludedName(className)) {
                    startTime = System.currentTimeMillis();
                    if (repeatTimer != null) {
                        repeatTimer.scheduleStart();
                    }
                    LogUtils.logi(TAG, StringDecoder.decode(""));
                } else {
                    LogUtils.logw(TAG, StringDecoder.decode("") + className);
                }
            }
        }
    }

    public void onActivityCreate(Activity activity) {
        if (isTargetActivity(activity)) {
            updateDailyCount(true);
            savePrefs();
        }
    }

    public void onActivityFinish(Activity activity, int state) {
        if (!hasTimer()) {
            return;
        }
        elapsedTime = getElapsed();

        if (state == 0) {
            if (isExcludedName(activity.getClass().getSimpleName())) {
                String msg = StringDecoder.decode("") + activity.getClass().getSimpleName();
                LogUtils.logw(TAG, msg);
                return;
            }
            LogUtils.logi(TAG, StringDecoder.decode(""));
            pendingReset = true;
            repeatTimer.fireNow();
        }
        String finishMsg = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
        LogUtils.logi(TAG, finishMsg);
    }

    private class TickRunnable implements Runnable {

        @Override
        public void run() {
            RewardTimeTracker.this.reportAndSave();
            ThreadUtils.runInUIThread(RewardTimeTracker.this.tickAction);
        }
    }
}
