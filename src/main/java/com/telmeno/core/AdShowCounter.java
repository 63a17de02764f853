package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdShowCounter {
    /**
     * ReportDispatcher keys results by this type, so each counter needs a distinct value.
     */
    int getCounterType();

    interface ResultListener {
        void onResult(String value);
    }
    void countEvent(ResultListener callback);
    void countAd(AdLoader adLoader, ResultListener callback);
}
