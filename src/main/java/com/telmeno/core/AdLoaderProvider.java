package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdLoaderProvider {
    int getAdType();

    interface ResultListener {
        void onResult(String name);
    }
    void setCallback(ResultListener callback);
    void loadAd(AdLoader adLoader, ResultListener callback);
}
