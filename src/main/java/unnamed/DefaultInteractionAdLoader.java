package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class DefaultInteractionAdLoader extends ToutiaoFeedAdAdapter {

    public DefaultInteractionAdLoader(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem config,
                                      IAdListener adConfig, AdWorkerParams adListener, String sceneAdId) {
        super(context, adSourceBase, config, adConfig, adListener, sceneAdId);
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

}
