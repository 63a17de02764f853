package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class GdtLoaderFactory {

    /**
     * 获取广告供应商的实现类
     */
    public static AdLoader createLoader(Context context, AdSourceBase mForecastResponse, PositionConfigBean.PositionConfigItem adsType,
                                          IAdListener mConfig, AdWorkerParams listener, String unitId ) {

        String sourceType = "";
        int adType = -1;
        if (mForecastResponse != null){
            sourceType = mForecastResponse.getSourceType();
        }
        if (adsType != null){
            adType = adsType.getAdType();
        }

        if (sourceType.equals(StringDecoder.decode(""))) {
                switch (adType) {
                    case 3:
                        return new NativeExpressAd(context, mForecastResponse, adsType, mConfig, listener, unitId);
                    case 6:
                        return new GdtRewardVideoAd(context,mForecastResponse,adsType,mConfig,listener,unitId);
                    case 7:
                        return new TencentBannerAdAdapter(context, mForecastResponse, adsType, mConfig, listener, unitId);
                    case 8:
                        return new GdtSplashAdapter(context,mForecastResponse,adsType,mConfig,listener,unitId);
                    case 9:
                        return new GdtNativeAdLoader(context, mForecastResponse, adsType, mConfig, listener, unitId);

                    case 11://开屏
                        return new SplashPositionAd(context,mForecastResponse,adsType,mConfig,listener,unitId);
                    case 12://插屏
                        return new GdtInterstitialAd(context,mForecastResponse,adsType,mConfig,listener,unitId);
                    case 13://激励视频
                        return new GdtFixedTypeRewardVideoAd(context,mForecastResponse,adsType,mConfig,listener,unitId);
                    case 10:
                        return new TencentBannerAdAdapter(context, mForecastResponse, adsType, mConfig, listener, unitId);

                    case 22://信息流
                        return new GdtNativeAdLoader(context,mForecastResponse,adsType,mConfig,listener,unitId);
                    case 23://插屏视频
                        return new GdtInterstitialVideoAd(context,mForecastResponse,adsType,mConfig,listener,unitId);

                }
        }
        return null;
    }
}
