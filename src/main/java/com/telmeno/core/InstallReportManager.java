package com.telmeno.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.StringDecoder;

public class InstallReportManager {
    private static final String LOG_TAG = StringDecoder.decode("");
    private static final String LOG_TAG_SECONDARY = StringDecoder.decode("");
    private static final String PENDING_MAP_KEY = StringDecoder.decode("");
    private DelayedTaskThread delayWorker;
    private final Map<String, AdClickRecord> pendingInstalls = new HashMap<>();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private static class SingletonHolder {
        private static final InstallReportManager INSTANCE = new InstallReportManager();
    }
    public static InstallReportManager getInstance() {
        return InstallReportManager.SingletonHolder.INSTANCE;
    }
    private synchronized void addPending(AdStatisticsRecord record) {
        AdClickRecord pending = new AdClickRecord();
        String packageName = record.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            LogUtils.logi(LOG_TAG, packageName +  StringDecoder.decode(""));
            return;
        }
        pending.setAdAppPackageName(packageName);
        pending.setClickTime(record.getTimestamp());
        pending.setClickId(GsonUtils.toJson(record.bean));

        pendingInstalls.put(packageName, pending);
        scheduleCheck();
    }

    private synchronized void checkPending() {
        if (pendingInstalls.isEmpty()) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
            return;
        }

        LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
        if (AdCoreContext.isDebug()) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode("") + pendingInstalls);
        }

        Iterator<String> it = pendingInstalls.keySet().iterator();
        ArrayList<String> toRemove = new ArrayList<>();
        while (it.hasNext()) {
            String adAppPackageName = it.next();
            AdClickRecord c = pendingInstalls.get(adAppPackageName);
            if (c.isExpired()) {
                LogUtils.logi(LOG_TAG, adAppPackageName + StringDecoder.decode(""));
                toRemove.add(adAppPackageName);
            } else if (AppUtils.isAppInstalled(adAppPackageName)) {
                LogUtils.logi(LOG_TAG, adAppPackageName + StringDecoder.decode(""));
                String id = pendingInstalls.get(adAppPackageName).getClickId();
                if (id != null) {
                    StatisticsAdBean adbean = GsonUtils.fromJson(id, StatisticsAdBean.class);
                    adbean.setInstall(true);
                    AdStatisticsReporter.reportAdClickSimple(adbean);
                }
                toRemove.add(adAppPackageName);
            } else {
                LogUtils.logi(LOG_TAG, adAppPackageName + StringDecoder.decode(""));
            }
        }
        for (String s : toRemove) {
            pendingInstalls.remove(s);
        }
        persistAsync();
        if (!pendingInstalls.isEmpty()) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
            delayWorker.postDelayedCheck(60000L);
        } else {
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
        }
    }

    private synchronized void persist() {
        store.encode(PENDING_MAP_KEY, GsonUtils.toJson(pendingInstalls));
    }

    private void scheduleCheck() {
        if (delayWorker == null) {
            delayWorker = new DelayedTaskThread(this::checkPending);
            delayWorker.startWorker();
        }
        if (!pendingInstalls.isEmpty()) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
            delayWorker.postDelayedCheck(0);
        }
    }

    private void persistAsync() {
        CommonCachedExecutors.runInThread(this::persist);
    }
    public void startChecking() {
        if (!AdCoreContext.getInstance().isInstallCheckEnabled()) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        if (pendingInstalls.isEmpty()) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        scheduleCheck();
    }

    public void enqueue(AdStatisticsRecord record) {
        if (!AdCoreContext.getInstance().isInstallCheckEnabled()) {
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
            return;
        }
        if (record == null) {
            return;
        }
        addPending(record);
    }

    private InstallReportManager() {
        String events = store.decodeString(PENDING_MAP_KEY);
        if (!TextUtils.isEmpty(events)) {
            Map<String, AdClickRecord> map = GsonUtils.fromJson(events, new TypeToken<Map<String, AdClickRecord>>() {}.getType());
            if (map != null) {
                pendingInstalls.putAll(map);
            }
        }
    }

    private static class DelayedTaskThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;
        public DelayedTaskThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }
        private void startWorker() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }
        private void postDelayedCheck(long delay) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
        }
    }


}
