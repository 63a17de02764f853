package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class DelayedAdAdapter extends CsjBannerExpressAd {

    public DelayedAdAdapter(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adStatReporter,String positionId) {
        super(context, adSource, positionConfigItem, adListener, adStatReporter,positionId);
        adType = 45;
    }

}
