package com.telmeno.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import unnamed.StringDecoder;

public class AlarmTaskScheduler {

    private Context context = null;
    private AlarmManager alarmManager = null;
    private AlarmReceiver alarmReceiver = null;

    private static final String ALARM_ID_EXTRA = StringDecoder.decode("");
    private String action;
    private SparseArray<TaskEntry> tasks = new SparseArray<>();

    public AlarmTaskScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager)context.getSystemService(StringDecoder.decode(""));
        alarmReceiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(alarmReceiver, filter);
    }

    public void cancelTask(int alarmId) {
        TaskEntry task = tasks.get(alarmId);
        if (task != null) {
            alarmManager.cancel(task.pendingIntent);
            tasks.remove(alarmId);
        }
    }


    /**
     * @param delay 延迟时间
     */
    public void scheduleTask(int alarmId, long delay, long interval, boolean repeating, TaskCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(ALARM_ID_EXTRA, alarmId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long actualDelayTime = System.currentTimeMillis() + delay;
            int type = AlarmManager.RTC_WAKEUP;
            int flag = repeating ? 0 : 1;
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(type,actualDelayTime,pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(type,actualDelayTime,pendingIntent);
            } else {
                alarmManager.setRepeating(type,actualDelayTime,interval,pendingIntent);
            }


            tasks.put(alarmId, new TaskEntry(pendingIntent, callback,repeating,flag,interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class TaskEntry {
        PendingIntent pendingIntent;
        TaskCallback callback;
        boolean repeating;
        int flags;
        long interval;
        TaskEntry(PendingIntent pendingIntent, TaskCallback callback,boolean repeating,int flags,long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.flags = flags;
            this.interval = interval;
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AlarmTaskScheduler.this.action.equals(action)) {
                int id = intent.getIntExtra(ALARM_ID_EXTRA, -1);
                TaskEntry task = tasks.get(id);
                if (task != null) {
                    if (!task.repeating) {
                        tasks.remove(id);
                    } else {
                        try {
                            long actualDelayTime = System.currentTimeMillis() + task.interval;
                            if (Build.VERSION.SDK_INT >= 23) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, actualDelayTime,task.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, actualDelayTime,task.pendingIntent);
                            }
                        } catch (Throwable ingored) {

                        }

                    }
                    task.callback.onTrigger(id);
                }
            }
        }
    }

    public interface TaskCallback {
        void onTrigger(int alarmId);
    }
}
