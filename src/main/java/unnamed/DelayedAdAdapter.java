package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdStatReporter;

public class DelayedAdAdapter extends BaseDelayedAd {

    public DelayedAdAdapter(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdLoadListener adListener, AdStatReporter adStatReporter,String positionId) {
        super(context, adSource, positionConfigItem, adListener, adStatReporter,positionId);
        adType = 45;
    }

}
