package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class RewardVideoAdAdapter2 extends GdtRewardVideoAd {
    public RewardVideoAdAdapter2(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerParams, AdWorkerParams adContainer, String posId) {
        super(context, adSource, positionConfigItem, adWorkerParams, adContainer, posId);
    }

    @Override
    protected AdSourceType getAdSourceType(){
        return AdSourceType.REWARD_VIDEO;
    }
}
