package com.telmeno.core.baiducore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdSourceBase;
import unnamed.BaiduExpressFeedAd;
import unnamed.BaiduFeedAd;
import unnamed.BaiduContainerWidthFeedAd;
import unnamed.BaiduFeedAdLoader;
import unnamed.BaiduInteractionFeedAdLoader;
import unnamed.BaiduFeedLoader;
import unnamed.BaiduSplashAd;
import unnamed.BaiduFullVideoAd;
import unnamed.BaiduRewardVideoAdLoader;

/**
 * 百度广告源的加载器：按广告位配置的广告类型创建（类型号沿用快手工厂里同类广告的号：1 开屏，2 模板，5 激励视频，
 * 7 全屏视频，9 原生，10 信息流；其余依次编号）
 */
public class BaiduLoaderFactory {

    public static AdLoader create(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String positionId) {
        // Type 8 and any unlisted type return null, so callers must check the result. These
        // numbers must match the position config, because changing one sends that config to a
        // different loader.
        switch (item.getAdType()) {
            case 1:
                return new BaiduSplashAd(context, source, item, listener, params, positionId);
            case 2:
                return new BaiduExpressFeedAd(context, source, item, listener, params, positionId);
            case 3:
                return new BaiduFeedAd(context, source, item, listener, params, positionId);
            case 4:
                return new BaiduContainerWidthFeedAd(context, source, item, listener, params, positionId);
            case 5:
                return new BaiduRewardVideoAdLoader(context, source, item, listener, params, positionId);
            case 6:
                return new BaiduInteractionFeedAdLoader(context, source, item, listener, params, positionId);
            case 7:
                return new BaiduFullVideoAd(context, source, item, listener, params, positionId);
            // Types 9 and 10 create two different feed loader classes.
            case 9:
                return new BaiduFeedAdLoader(context, source, item, listener, params, positionId);
            case 10:
                return new BaiduFeedLoader(context, source, item, listener, params, positionId);
            default:
                return null;
        }
    }
}
