/*
 * Chooses a loader class for a position from the source's type and the position's ad type. A null
 * source or item leaves the defaults in place, and ad type -1 matches no case. Some ad types share
 * a class: 7 and 10 both give TencentBannerAdAdapter, and 9 and 22 both give GdtNativeAdLoader.
 * Callers get null for any combination not listed and must handle it.
 */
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
    public static AdLoader createLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem item,
                                          IAdListener listener, AdWorkerParams params, String adPositionId ) {

        // Defaults let the checks below run without calling getSourceType or getAdType on null.
        String sourceType = "";
        int adType = -1;
        if (source != null){
            sourceType = source.getSourceType();
        }
        if (item != null){
            adType = item.getAdType();
        }

        // Only one source type is handled; any other returns null without looking at adType.
        if (sourceType.equals(StringDecoder.decode(""))) {
                // An ad type not listed here, including the -1 default, leaves the switch and
                // reaches the final return null.
                switch (adType) {
                    case 3:
                        return new NativeExpressAd(context, source, item, listener, params, adPositionId);
                    case 6:
                        return new GdtRewardVideoAd(context,source,item,listener,params,adPositionId);
                    case 7:
                        return new TencentBannerAdAdapter(context, source, item, listener, params, adPositionId);
                    case 8:
                        return new GdtSplashAdapter(context,source,item,listener,params,adPositionId);
                    case 9:
                        return new GdtNativeAdLoader(context, source, item, listener, params, adPositionId);

                    case 11://开屏
                        return new SplashPositionAd(context,source,item,listener,params,adPositionId);
                    case 12://插屏
                        return new GdtInterstitialAd(context,source,item,listener,params,adPositionId);
                    case 13://激励视频
                        return new GdtFixedTypeRewardVideoAd(context,source,item,listener,params,adPositionId);
                    case 10:
                        return new TencentBannerAdAdapter(context, source, item, listener, params, adPositionId);

                    case 22://信息流
                        return new GdtNativeAdLoader(context,source,item,listener,params,adPositionId);
                    case 23://插屏视频
                        return new GdtInterstitialVideoAd(context,source,item,listener,params,adPositionId);

                }
        }
        return null;
    }
}
