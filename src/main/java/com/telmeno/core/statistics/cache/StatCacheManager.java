package com.telmeno.core.statistics.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.StatisticsSink;
import com.telmeno.core.statistics.StatisticsStore;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 *<p> 统计代理 </p>
 * 
 */
public final class StatCacheManager implements StatisticsSink {

    public final StatisticsSink delegate;
    public StatFilter filter;

    public static volatile StatCacheManager instance;

    public StatCacheManager(Context ctx) {
        delegate = new StatisticsStore(ctx);
    }

    public static StatCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    instance = new StatCacheManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void record(String tag, JSONObject paramsJson) {
        if (!filter.intercept(tag, paramsJson)) {
            delegate.record(tag, paramsJson);
        } else {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + tag + StringDecoder.decode(""));
        }
    }

    public void initLifecycleFlush(StatFilter filter) {
        this.filter = filter;
        ModuleService.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public int activityCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount <= 0) {
                    flush();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void flush() {
        delegate.flush();
    }
}
