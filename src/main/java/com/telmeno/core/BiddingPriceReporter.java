package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;

import java.math.BigDecimal;

import unnamed.StringDecoder;

/**
 * Counter type 6 reports the value EcpmAccumulator emits for bidding ads only.
 */
public class BiddingPriceReporter implements AdShowCounter {
    private static final String TAG = StringDecoder.decode("");
    private static void notifyPrice(String adId, AdShowCounter.ResultListener resultListener, BigDecimal bigDecimal) {
        LogUtils.logd(TAG, StringDecoder.decode("") + adId);
        LogUtils.logd(TAG, StringDecoder.decode("") + bigDecimal.toString());
        resultListener.onResult(bigDecimal.toString());
    }

    @Override
    public void countAd(AdLoader adLoader, AdShowCounter.ResultListener resultListener) {
        if (adLoader == null) {
            return;
        }
        // 5 marks a bidding source. Other ads report nothing and never call the listener.
        if (adLoader.getBidType() == 5) {
            String adInfo = adLoader.getAdId();
            EcpmAccumulator.getInstance().emitDecimal(adLoader.getEcpm(), bigDecimal -> {
                BiddingPriceReporter.notifyPrice(adInfo, resultListener, bigDecimal);
            });
        }
    }

    @Override
    public int getCounterType() {
        return 6;
    }

    /**
     * Nothing is counted per event here; only countAd reports.
     */
    @Override
    public void countEvent(AdShowCounter.ResultListener resultListener) {
    }
}
