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

public class TTNativeAdLoader extends BaseAdAdapter {
    private TTNativeAd nativeAd;

    public TTNativeAdLoader(Context context, AdSourceBase adSourceBase,
                            PositionConfigBean.PositionConfigItem bidRit, com.telmeno.core.adcore.core.n adListener,
                            com.telmeno.core.adcore.core.l adLoaderControl, String extraDesc) {
        super(context, adSourceBase, bidRit, adListener, adLoaderControl, extraDesc);
    }

    @Override
    protected String getBidRequestJson() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), false, 1);
    }

    private AdSlot buildAdSlot5() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(j_3)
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
    public void T() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.T();
    }

    @Override
    protected void a0(Activity activity) {
        I1();
    }

    @Override
    protected JSONObject i0() throws Throwable {
        Field video = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        video.setAccessible(true);
        Object obj = video.get(nativeAd);
        Method get = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) get.invoke(obj);
        return jsonObject;
    }

    @Override
    protected void q2() {
        AdSlot adSlot = buildAdSlot5();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                u1();
                t1(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    u1();
                    t1(StringDecoder.decode(""));
                    return;
                }
                nativeAd = ads.get(0);
                applyRequestId(nativeAd.getMediaExtraInfo());
                t = new CsjNativeAd(nativeAd, q, TTNativeAdLoader.this);
                LogUtils.logi(e_3, StringDecoder.decode(""));
                if (q != null) {
                    q.onAdLoaded();
                }
            }
        });
    }
}
