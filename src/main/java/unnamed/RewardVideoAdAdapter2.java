package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdAdapter2 extends GdtRewardVideoAd {
    public RewardVideoAdAdapter2(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem positionConfigItem, com.telmeno.core.adcore.core.n adWorkerParams, com.telmeno.core.adcore.core.l adContainer, String posId) {
        super(context, adSource, positionConfigItem, adWorkerParams, adContainer, posId);
    }

    @Override
    protected AdSourceType getAdSourceType(){
        return AdSourceType.REWARD_VIDEO;
    }
}
