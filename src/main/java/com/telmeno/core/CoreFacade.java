package com.telmeno.core;

import java.util.List;

public class CoreFacade {
    public static int addTask(String appid, String channel, String adposition, boolean highest, boolean foreground) {
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        return dispatcher.queryPriority(appid, channel, adposition, highest, foreground);
    }

    public static void scheduleBatch(int type, int count, int delay, List<String> keys) {
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        dispatcher.configure(type, count, delay, keys);
    }

    public static void reportEvent(String sessionId, String event, String extra) {
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        dispatcher.broadcastEvent(sessionId, event, extra);
    }

    public static void reportEventDetail(String sessionId, String event, String extra, int level, String msg) {
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        dispatcher.broadcastDetailedEvent(sessionId, event, extra, level, msg);
    }
}
