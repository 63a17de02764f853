package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdParams;

public class DefaultInteractionAdLoader extends ToutiaoFeedAdAdapter {

    public DefaultInteractionAdLoader(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem config,
                                      AdParams adConfig, AdListener adListener, String sceneAdId) {
        super(context, adSourceBase, config, adConfig, adListener, sceneAdId);
    }

    @Override
    protected void onShow(Activity activity) {
        performShow(activity);
    }

}
