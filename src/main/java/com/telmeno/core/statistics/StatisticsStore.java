package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点队列：record 把事件排进队列，flush 把整批事件发往统计服务器，发送成功后移出队列
 */
public class StatisticsStore implements StatisticsSink {
    public final Context context;
    public final List<JSONObject> events = new ArrayList<>();

    public StatisticsStore(Context context) {
        // The application context is kept so the long-lived queue does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized void record(String tag, JSONObject paramsJson) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", tag);
            event.put("properties", paramsJson);
            event.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Added even if a put failed, so a partial event can still be queued.
        events.add(event);
    }

    @Override
    public synchronized void flush() {
        if (events.isEmpty()) {
            return;
        }
        // Snapshot of the queue: events recorded while the request is in flight stay queued for
        // the next flush.
        List<JSONObject> batch = new ArrayList<>(events);
        // On failure every event stays for a later flush. On success only the snapshot is removed.
        NetRequest.requestBuilder(context)
                .Url(NetSeverUtils.getHostXmsensors())
                .JsonArray(new JSONArray(batch))
                .Success(response -> remove(batch))
                .Fail(error -> LogUtils.logw(null, "statistics upload failed, " + batch.size() + " events kept: " + error))
                .build().request();
    }

    private synchronized void remove(List<JSONObject> sent) {
        // removeAll uses equals, which JSONObject does not override, so only these exact instances
        // go.
        events.removeAll(sent);
    }
}
