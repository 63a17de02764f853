package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdContainerConfig;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ToutiaoDrawFeedAd extends BaseAdAdapter {
    private TTDrawFeedAd drawFeedAd;

    public ToutiaoDrawFeedAd(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdEventListener adListener, AdContainerConfig containerInfo, String sdkId) {
        super(context, adSourceBase, positionConfigItem, adListener, containerInfo,sdkId);
    }
    @Override
    protected String buildBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getAppId(), false,9);
    }

    @Override
    public void destroyAd() {
        if(null != drawFeedAd){
            drawFeedAd.destroy();
        }
        super.destroyAd();
    }


    @Override
    protected void showAd(Activity activity) {
        if (null != activity) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        performShow();
    }
    @Override
    protected JSONObject readExtra() throws Throwable {
        Field delegate = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        delegate.setAccessible(true);
        Object adSlot = ((Object)delegate.get(drawFeedAd));
        Method readLoadEventExt = adSlot.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject extra = (JSONObject) readLoadEventExt.invoke(adSlot);
        return extra;
    }
    @Override
    protected AdCallback decorateAd(AdCallback adWrapper) {
        adWrapper = super.decorateAd(adWrapper);
        if (adWrapper instanceof DrawFeedViewHolder){
            return adWrapper;
        }
        ViewGroup containerView = null;
        if (null != container){
            containerView = container.getContainerView();
        }
        if (null == containerView){
            return adWrapper;
        }
        DrawFeedViewHolder drawFeedViewHolder = new DrawFeedViewHolder(context, containerView);
        if (container.getStyleConfig() != null) {
            drawFeedViewHolder.setStyleConfig(container.getStyleConfig());
        }
        if (container.getGravity() != 0){
            drawFeedViewHolder.setGravity(container.getGravity());
        }
        adWrapper = drawFeedViewHolder;
        return adWrapper;
    }
    @Override
    protected void loadAd() {
        TTAdNative dralFeedAdNative = getTtAdNative();
        dralFeedAdNative.loadDrawFeedAd(getAppId(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int code, String message) {
                clearLoadState();
                notifyLoadError(code + StringDecoder.decode("") + message);
                LogUtils.logi(tag, StringDecoder.decode(""));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    clearLoadState();
                    notifyLoadError(StringDecoder.decode(""));
                    return;
                }
                drawFeedAd = ads.get(0);
                saveMediaExtra(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                adWrapper = new NativeAdDataWrapper(drawFeedAd,listener,ToutiaoDrawFeedAd.this);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });

    }
}
