package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class KuaishouLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSourceBase sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adPositionId){
        // A null source gives an empty type, and a null position gives -1, which matches no case.
        String sourceType = sourceConfig!=null?sourceConfig.getSourceType():"";
        int adType = positionConfigItem!=null?positionConfigItem.getAdType():-1;
        AdLoader adLoader = null;
        // Any other source type, or an ad type not listed below, returns null, so callers must
        // check for it.
        if (sourceType.equals(StringDecoder.decode(""))) {
                switch (adType){
                    case 1:
                        adLoader = new KsSplashAdAdapter(context, sourceConfig, positionConfigItem, listener, params, adPositionId) ;
                        break;
                    case 2:
                        adLoader = new KsInterstitialAdapter(context, sourceConfig, positionConfigItem, listener, params, adPositionId) ;
                        break;
                    case 5:
                        adLoader = new BaiduRewardVideoAdLoader(context, sourceConfig, positionConfigItem, listener, params, adPositionId) ;
                        break;
                    case 7:
                        adLoader = new KsFullScreenVideoLoader(context, sourceConfig, positionConfigItem, listener, params, adPositionId) ;
                        break;
                    case 9:
                        adLoader = new NativeAdLoader(context, sourceConfig, positionConfigItem, listener, params, adPositionId) ;
                        break;
                    case 10:
                        adLoader = new KsFeedAdLoader(context, sourceConfig, positionConfigItem, listener, params, adPositionId) ;
                        break;
                    case 11:
                        adLoader = new KuaishouRewardVideoAd(context, sourceConfig, positionConfigItem, listener, params, adPositionId);
                        break;
                    default:
                        break;
                }
        }
        return adLoader;
    }
}
