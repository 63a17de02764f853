package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdLoaderCallback;
import com.telmeno.core.adcore.core.AdLoaderConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 信息流广告
 */

public class FeedNativeAd extends BaseAdAdapter {

    private TTNativeAd nativeAd;

    public FeedNativeAd(Context context, AdSourceBase adSourceInfo, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoaderConfig adConfig, AdLoaderCallback callbackListener, String parallelAdSourceId) {
        super(context, adSourceInfo, positionConfigItem, adConfig, callbackListener,parallelAdSourceId);
    }

    private AdSlot buildAdSlot() {

        AdSlot.Builder adslotBuilder = new AdSlot.Builder()
                .setCodeId(adCodeId).setSupportDeepLink(true).setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidResponse)) {
            adslotBuilder.withBid(bidResponse);
        }
        configureAdSlot(adslotBuilder);

        return adslotBuilder.build();
    }

    @Override
    protected String getBiddingToken4() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd(activity);
    }

    @Override
    protected JSONObject getExtraJson() throws Throwable{
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object fieldValue = field.get(nativeAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);
        return jsonObject;
    }

    @Override
    protected void loadAd() {
        getAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                markLoadFailed();
                reportLoadError(code+StringDecoder.decode("")+message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if(ads == null || ads.isEmpty()){
                    markLoadFailed();
                    reportLoadError(StringDecoder.decode(""));
                    return;
                }
                nativeAd = ads.get( 0) ;

                handleMediaExtraInfo(nativeAd.getMediaExtraInfo());
                nativeAdData = new NativeAdDataWrapper(nativeAd, adListener, FeedNativeAd.this);
                LogUtils.logi(logTag, StringDecoder.decode("") );
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }


}
