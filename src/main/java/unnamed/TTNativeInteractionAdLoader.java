package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * 信息流广告
 */

public class TTNativeInteractionAdLoader extends CsjBidLoader {

    private TTNativeAd nativeAd;

    public TTNativeInteractionAdLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params,adPositionId);
    }

    /**
     * Asks for one ad of native type 2, accepting 600x257 images, with deep links on. A non-empty
     * adMarkup turns the request into a bid load. A fresh slot is built on each call, for both the
     * bidding token and the load.
     */
    protected AdSlot buildAdSlot() {

        AdSlot.Builder adslotBuilder = new AdSlot.Builder()
                .setCodeId(adCodeId).setSupportDeepLink(true).setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        if (!TextUtils.isEmpty(adMarkup)) {
            adslotBuilder.withBid(adMarkup);
        }
        applyPrimeRit(adslotBuilder);

        return adslotBuilder.build();
    }

    @Override
    protected String getBidRequestJson() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }

    /**
     * The loaded ad, if any, is destroyed before the base cleanup.
     */
    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

    /**
     * Reads a field declared on the ad's superclass by reflection, then calls a method on its
     * value to get the JSON. This throws if no ad is loaded or if the SDK class has no such field
     * or method.
     */
    @Override
    protected JSONObject getAdRawData() throws Throwable{
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object fieldValue = field.get(nativeAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);
        return jsonObject;
    }

    @Override
    protected void loadAd() {
        createAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                markLoadFailed();
                setLoadFailMessage(code+StringDecoder.decode("")+message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list is treated as a failed load, and adListener is not told of
                // a success. Only the first ad is kept.
                if(ads == null || ads.isEmpty()){
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                nativeAd = ads.get( 0) ;

                // The request ids are recorded before the holder is built and before listeners
                // learn the ad has loaded.
                recordRequestIds(nativeAd.getMediaExtraInfo());
                adViewHolder = new CsjNativeAd(nativeAd, adListener, TTNativeInteractionAdLoader.this);
                LogUtils.logi(logTag, StringDecoder.decode("") );
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }


}
