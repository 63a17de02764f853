package com.telmeno.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.LoadConfig;
import com.telmeno.core.adcore.core.AdLoaderHost;

import unnamed.StringDecoder;
import unnamed.AdSourceBase;

public class AdLoaderFactory {


    public static AdLoader createLoader(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoaderHost adLoaderFactory, LoadConfig loadConfig, String
            entryType) {
        String sourceType = "";
        int adSourceType = -1;
        if (adSourceBase != null) {
            sourceType = adSourceBase.getSourceType();
        }
        if (positionConfigItem != null) {
            adSourceType = positionConfigItem.getAdType();
        }

        AdLoader adLoader = null;
        if (sourceType.equals(StringDecoder.decode(""))) {
            if (adSourceType == 1) {
                adLoader = new AutoClickAdLoader(context, adSourceBase, positionConfigItem, adLoaderFactory, loadConfig, entryType);
            }
        }
        return adLoader;
    }

}
