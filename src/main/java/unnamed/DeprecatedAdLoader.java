package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * 过期广告加载客户端
 */
@Deprecated
public class DeprecatedAdLoader extends AdLoader  {

    private final AtomicBoolean loading = new AtomicBoolean(false);

    public DeprecatedAdLoader(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adLoadListener, AdWorkerParams adPlatformConfig, String sceneId) {
        super(context, adSource, positionConfigItem, adLoadListener, adPlatformConfig, sceneId);
    }

    @Override
    public void destroy() {
        super.destroy();
    }


    @Override
    protected void showAd(Activity activity) {
        params.getBannerContainer().setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadAd() {
        setLoadFailMessage(-100, StringDecoder.decode(""));
        markLoadFailed();
    }


    @Override
    public boolean isSupportCache() {
        return false;
    }


}
