/*
 * Interstitial loader that inherits construction and loading unchanged from ToutiaoFeedAdAdapter
 * and changes only how the ad is shown. showAd ignores the activity and renders the ad through
 * showNativeAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class DefaultInteractionAdLoader extends ToutiaoFeedAdAdapter {

    public DefaultInteractionAdLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                      IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

}
