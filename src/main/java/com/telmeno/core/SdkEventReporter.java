package com.telmeno.core;

import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

import static unnamed.StringDecoder.decode;

public class SdkEventReporter {

    public static void reportSwitchEvent(boolean isOpen, int source, long time) {
        JSONObject extras = new JSONObject();
        try {
            extras.put(decode(""), isOpen);
            extras.put(decode(""), source);
            extras.put(decode(""), time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is tracked even if adding a field failed, with whatever fields were set.
        AdCoreContext.trackEvent(decode(""), extras);

    }

    public static void reportTimedEvent(boolean isFinished, long timeSpan, int source) {
        JSONObject extras = new JSONObject();
        try {
            extras.put(decode(""), timeSpan);
            extras.put(decode(""), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreContext.trackEvent(decode(""), extras);
    }

    /**
     * Source 1 has its own name; every other value shares the second one.
     */
    public static String typeName(int source) {
        return decode(source == 1 ? "" : "");
    }
}
