// Base of the GDT (Tencent) ad SDK's stand-in ads that are views (not a class of the SDK; the ad service is not
// rebuilt): a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.comm;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

/** What the stand-in ads that are views share: the ad they show, its price, extra info and notices. */
public class StubAdView extends FrameLayout {
    protected final StubAd ad;

    public StubAdView(Context context, String posId) {
        super(context);
        ad = new StubAd(posId);
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        ad.sendLossNotification(price, reason, adnId);
    }

    public void destroy() {
    }
}
