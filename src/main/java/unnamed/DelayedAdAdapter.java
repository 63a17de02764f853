package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class DelayedAdAdapter extends CsjBannerExpressAd {

    public DelayedAdAdapter(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams params,String adPositionId) {
        super(context, source, positionConfigItem, adListener, params,adPositionId);
        adType = 45;
    }

}
