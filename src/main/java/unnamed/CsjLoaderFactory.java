package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class CsjLoaderFactory {

    /**
     * Returns the loader for this source and the position's ad type, or null. A null source reads
     * as "" and a null position as type -1, so either one ends in null instead of throwing.
     */
    public static AdLoader create(Context context, AdSourceBase adSourceBase,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adPositionId) {
        String source = adSourceBase != null ? adSourceBase.getSourceType():"";
        int styleType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // Only this one source type is handled. Any other source, or an ad type with no case
        // below, yields null, so callers must check the result.
        if (source.equals(StringDecoder.decode("bmt/"))) {
                switch (styleType){
                    case 1:
                        return new CsjSplashAdLoader(context , adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 2:
                        return new CsjBannerExpressAd(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 4:
                        return new TTNativeAdLoader(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 5:
                        return new ToutiaoFeedAdAdapter(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 6:
                        return new TTNativeInteractionAdLoader(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 7:
                        return new DefaultInteractionAdLoader(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 8:
                        return new ToutiaoDrawFeedAd(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 12:
                        return new DelayedAdAdapter(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 25:
                        return new FullScreenVideoAdAdapter(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 26:
                        return new TtFullScreenInteractionAd(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    case 27:
                        return new RewardVideoAdAdapter(context, adSourceBase, positionConfigItem, listener, params, adPositionId);
                    default:
                        return null;
                }

        }
        return null;
    }
}
