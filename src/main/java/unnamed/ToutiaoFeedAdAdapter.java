package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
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
public class ToutiaoFeedAdAdapter extends CsjBidLoader {

    private TTFeedAd feedAd;

    public ToutiaoFeedAdAdapter(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);

        renderControlEnabled = true;
    }


    private AdSlot buildFeedAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        applyPrimeRit(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        return builder.build();

    }

    @Override
    protected String getBidRequestJson() {
        AdSlot slot = buildFeedAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(slot, false, 5);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

    @Override
    protected JSONObject getAdRawData() throws Throwable{

        Field f = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object gInfo = f.get(feedAd);
        Method getAdx = gInfo.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getAdx.invoke(gInfo);
    }

    @Override
    protected void loadAd() {
        TTAdNative adNative = createAdNative();
        AdSlot adSlot = buildFeedAdSlot();
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logi(logTag, StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                markLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.logi(logTag, StringDecoder.decode("") + adPositionId +StringDecoder.decode("") + adCodeId);
                if (list == null || list.isEmpty()) {
                    markLoadFailed();
                    return;
                }
                feedAd = list.get(0);
                adViewHolder = new CsjNativeAd(feedAd, adListener, ToutiaoFeedAdAdapter.this);
                recordRequestIds(list.get(0).getMediaExtraInfo());
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
