package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class SplashPositionAd extends GdtSplashAdapter {
    public SplashPositionAd(Context ctx, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adstrategyListner, AdWorkerParams adSlot, String sceneAdId){
        super(ctx,adSourceBase, positionConfigItem,adstrategyListner, adSlot,sceneAdId);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

}
