/*
 * Schedules a repeating report task through the alarm scheduler and logs when it starts and each
 * time it runs. startTimedReport cancels task 4 on an existing scheduler, or fetches a scheduler
 * on first use, then schedules task 4 at 300000 ms (5 minutes) and every 1500000 ms (25 minutes)
 * after that. Each run dispatches pending reports and sends an event, but only when AdCoreContext
 * has an Application.
 */
package com.telmeno.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ReportManager {
    private static final String logFileName = StringDecoder.decode("");
    private static AlarmTaskScheduler scheduler;

    static void init(Context ctx) {
        setupContext(ctx);
    }

    static void logAndRecord(String msg) {
        writeLog(msg);
    }

    public static void startTimedReport() {
        if (scheduler != null) {
            scheduler.cancelTask(4);
        } else {
            String chanId = StringDecoder.decode("");
            // The scheduler is kept in a static field, so later calls reuse it.
            scheduler = AlarmSchedulerManager.getInstance(AdCoreContext.getApplication()).getScheduler(chanId);
        }

        // write log start
        String timeStamp1 = getCurrentTime();
        String logMsg1 = StringDecoder.decode("");
        writeLog(timeStamp1 + logMsg1);

        AlarmTaskScheduler.TaskCallback task = new AlarmTaskScheduler.TaskCallback() {
            @Override
            public void onTrigger(int taskId) {
                Application appCtx = AdCoreContext.getApplication();
                if (appCtx != null) {
                    ReportDispatcher.getInstance().dispatchAll();
                    JSONObject jobj = new JSONObject();
                    AdStatisticsReporter.sendEvent(StringDecoder.decode(""), jobj);

                    init(appCtx);
                }
                // write log end
                String timeStamp2 = getCurrentTime();
                String logMsg2 = StringDecoder.decode("");
                logAndRecord(timeStamp2 + logMsg2);
            }
        };

        long initialDelay = 300000;
        long interval = 1500000;
        scheduler.scheduleTask(4, initialDelay, interval, true, task);
    }

    public static String getCurrentTime() {
        Date now = new Date();
        // Builds a new formatter on each call; the output depends on the decoded pattern and the
        // default locale.
        SimpleDateFormat fmt = new SimpleDateFormat(StringDecoder.decode(""));
        return fmt.format(now);
    }

    private static void setupContext(Context ctx) {
    }

    private static void writeLog(String msg) {
        // Logcat output depends only on debug mode. The file write needs a config with writing
        // enabled, so a null config skips it.
        if (AdCoreContext.isDebug()) {
            String tag = StringDecoder.decode("");
            Log.i(tag, msg);
        }

        AdCoreConfig cfg = AdCoreContext.getConfig();
        boolean enabled = false;
        if (cfg != null) {
            enabled = cfg.isWriteLogEnabled();
        }

        if (enabled) {
            LogUtils.saveLocal(logFileName).writeContent(msg);
        }
    }
}
