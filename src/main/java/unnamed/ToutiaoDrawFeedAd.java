package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

@Deprecated
public class ToutiaoDrawFeedAd extends CsjBidLoader {
    private TTDrawFeedAd drawFeedAd;

    public ToutiaoDrawFeedAd(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams containerInfo, String sdkId) {
        super(context, adSourceBase, positionConfigItem, adListener, containerInfo,sdkId);
    }
    @Override
    protected String getBidRequestJson() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false,9);
    }

    @Override
    public void destroy() {
        if(null != drawFeedAd){
            drawFeedAd.destroy();
        }
        super.destroy();
    }


    @Override
    protected void showAd(Activity activity) {
        if (null != activity) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        showNativeAd();
    }
    @Override
    protected JSONObject getAdRawData() throws Throwable {
        Field delegate = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        delegate.setAccessible(true);
        Object adSlot = ((Object)delegate.get(drawFeedAd));
        Method readLoadEventExt = adSlot.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject extra = (JSONObject) readLoadEventExt.invoke(adSlot);
        return extra;
    }
    @Override
    protected NativeAdRender decorateAd(NativeAdRender adWrapper) {
        adWrapper = super.decorateAd(adWrapper);
        if (adWrapper instanceof DrawFeedViewHolder){
            return adWrapper;
        }
        ViewGroup containerView = null;
        if (null != params){
            containerView = params.getBannerContainer();
        }
        if (null == containerView){
            return adWrapper;
        }
        DrawFeedViewHolder drawFeedViewHolder = new DrawFeedViewHolder(context, containerView);
        if (params.getStyleConfig() != null) {
            drawFeedViewHolder.setStyleConfig(params.getStyleConfig());
        }
        if (params.getGravity() != 0){
            drawFeedViewHolder.setGravity(params.getGravity());
        }
        adWrapper = drawFeedViewHolder;
        return adWrapper;
    }
    @Override
    protected void loadAd() {
        TTAdNative dralFeedAdNative = createAdNative();
        dralFeedAdNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int code, String message) {
                markLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + message);
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                drawFeedAd = ads.get(0);
                recordRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                adViewHolder = new CsjNativeAd(drawFeedAd,adListener,ToutiaoDrawFeedAd.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }
}
