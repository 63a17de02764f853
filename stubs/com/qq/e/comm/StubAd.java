// Base of the GDT (Tencent) ad SDK's stand-in ads (not a class of the SDK; the ad service is not rebuilt):
// a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** What every stand-in ad shares: its code id, its price and extra info, and main-thread callbacks. */
public class StubAd implements AdData {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final AdError NO_CODE_ID = new AdError(4001, "code id is empty");

    public final String codeId;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public StubAd(String codeId) {
        this.codeId = codeId;
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public boolean noCodeId() {
        return codeId == null || codeId.isEmpty();
    }

    @Override
    public int getECPM() {
        return GDTAdSdk.price;
    }

    @Override
    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        GDTAdSdk.notices.add("win " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        GDTAdSdk.notices.add("loss " + price);
    }
}
