// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** Gives the buyer id the media sends to the bidding server; empty until the SDK has started. */
    public static final class AdManager {
        private String buyerId = "";

        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }
    }

    private static final AdManager MANAGER = new AdManager();
    private static String appId;

    /** Price (in cents) that filled ads report through getECPM(); 0 unless a test sets one. */
    public static int price;
    /** The win and loss notices the media sent for its ads, in order. */
    public static final List<String> notices = new ArrayList<>();

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onStartFailed(new IllegalStateException("app id is empty"));
            return;
        }
        MANAGER.buyerId = UUID.randomUUID().toString();
        listener.onStartSuccess();
    }

    public static AdManager getGDTAdManger() {
        return MANAGER;
    }
}
