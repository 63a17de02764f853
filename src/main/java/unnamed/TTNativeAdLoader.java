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

public class TTNativeAdLoader extends CsjBidLoader {
    private TTNativeAd nativeAd;

    public TTNativeAdLoader(Context context, AdSourceBase adSourceBase,
                            PositionConfigBean.PositionConfigItem bidRit, IAdListener adListener,
                            AdWorkerParams adLoaderControl, String extraDesc) {
        super(context, adSourceBase, bidRit, adListener, adLoaderControl, extraDesc);
    }

    @Override
    protected String getBidRequestJson() {
        return TTAdSdk.getAdManager().getBiddingToken(buildNativeAdSlot(), false, 1);
    }

    private AdSlot buildNativeAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyPrimeRit(builder);
        return builder.build();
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
        showNativeAd();
    }

    @Override
    protected JSONObject getAdRawData() throws Throwable {
        Field video = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        video.setAccessible(true);
        Object obj = video.get(nativeAd);
        Method get = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) get.invoke(obj);
        return jsonObject;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildNativeAdSlot();
        createAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                markLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                nativeAd = ads.get(0);
                recordRequestIds(nativeAd.getMediaExtraInfo());
                adViewHolder = new CsjNativeAd(nativeAd, adListener, TTNativeAdLoader.this);
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
