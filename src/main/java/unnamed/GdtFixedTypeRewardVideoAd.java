package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * 优量汇激励视频广告，广告源类型固定为激励视频（GdtRewardVideoAd 按广告位类型定）
 */
public class GdtFixedTypeRewardVideoAd extends GdtRewardVideoAd {
    public GdtFixedTypeRewardVideoAd(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    /**
     * Always REWARD_VIDEO, whatever ad type the position config carries. The factory picks this
     * class for ad type 13.
     */
    @Override
    protected AdSourceType getAdSourceType(){
        return AdSourceType.REWARD_VIDEO;
    }
}
