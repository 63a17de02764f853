package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdSlot;
import com.telmeno.core.adcore.core.AdStrategyListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashPositionAd extends BaseSplashAd {
    public SplashPositionAd(Context ctx, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdStrategyListener adstrategyListner, AdSlot adSlot, String sceneAdId){
        super(ctx,adSourceBase, positionConfigItem,adstrategyListner, adSlot,sceneAdId);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

}
