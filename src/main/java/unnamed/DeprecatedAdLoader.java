package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 过期广告加载客户端
 */
@Deprecated
public class DeprecatedAdLoader extends AdLoader  {

    private final AtomicBoolean loading = new AtomicBoolean(false);

    public DeprecatedAdLoader(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem positionConfigItem, com.telmeno.core.adcore.core.AdListener adLoadListener, com.telmeno.core.adcore.core.AdPlatformConfig adPlatformConfig, String sceneId) {
        super(context, adSource, positionConfigItem, adLoadListener, adPlatformConfig, sceneId);
    }

    @Override
    public void destroy() {
        super.destroy();
    }


    @Override
    protected void doShow(Activity activity) {
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadAfterInit() {
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
    }


    @Override
    public boolean isSupportCache() {
        return false;
    }


}
