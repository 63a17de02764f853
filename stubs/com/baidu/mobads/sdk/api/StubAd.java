// Base of the Baidu (mobads) ad SDK's stand-in ads (not a class of the SDK; the ad service is not rebuilt):
// a request with a code id fills one ad, an empty code id fails through the error callback.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** What every filled stand-in ad shares: its code id, its price and the bidding notices it was sent. */
public abstract class StubAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int ERROR_NO_CODE_ID = 10001;
    static final String NO_CODE_ID = "code id is empty";

    /** Price level (in cents) that filled ads report; "0" unless a test sets one. */
    public static String price = "0";
    /** The bidding notices ads were sent, in order: "win PRICE" or "loss PRICE". */
    public static final List<String> notices = new ArrayList<>();

    final String codeId;

    StubAd(String codeId) {
        this.codeId = codeId;
    }

    static boolean noCodeId(String codeId) {
        return codeId == null || codeId.isEmpty();
    }

    public String getECPMLevel() {
        return price;
    }

    public void biddingSuccess(String price) {
        notices.add("win " + price);
    }

    public void biddingFail(String price, HashMap<String, Object> extras) {
        notices.add("loss " + price);
    }
}
