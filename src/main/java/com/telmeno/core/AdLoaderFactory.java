package com.telmeno.core;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import unnamed.StringDecoder;
import unnamed.AdSourceBase;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class AdLoaderFactory {


    public static AdLoader createLoader(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String
            adPositionId) {
        String sourceType = "";
        int adType = -1;
        if (adSourceBase != null) {
            sourceType = adSourceBase.getSourceType();
        }
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        AdLoader adLoader = null;
        if (sourceType.equals(StringDecoder.decode(""))) {
            if (adType == 1) {
                adLoader = new AutoClickAdLoader(context, adSourceBase, positionConfigItem, adListener, params, adPositionId);
            }
        }
        return adLoader;
    }

}
