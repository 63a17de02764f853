package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;

/**
 * 优量汇自渲染广告：广告数据由模板（或广告位容器）绑定，视图放在 NativeAdContainer 里
 */
public class GdtNativeAdLoader extends GdtBidLoader {
    /**
     * Only the first ad from the load is kept. Bid notices go to it and are skipped while it is
     * null.
     */
    private NativeUnifiedADData nativeAdData;

    public GdtNativeAdLoader(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener listener, AdWorkerParams params, String posId) {
        super(context, adSource, positionConfigItem, listener, params, posId);
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    protected void reportBidSuccess() {
        if (nativeAdData != null) {
            nativeAdData.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    protected void reportAdEvent(String reason, int price) {
        if (nativeAdData != null) {
            nativeAdData.sendLossNotification(price, 1, reason);
        }
    }

    /**
     * The activity is not used here, and display goes through showNativeAd.
     */
    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

    /**
     * A null render stays null instead of being wrapped.
     */
    @Override
    protected NativeAdRender decorateAd(NativeAdRender render) {
        return render == null ? null : new NativeAdContainerWrapper(render);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as a load failure, not as a success with no data.
                if (list == null || list.isEmpty()) {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                nativeAdData = list.get(0);
                reportPrice(nativeAdData.getECPM(), nativeAdData.getECPMLevel());
                applyPlacementRequestId(nativeAdData.getExtraInfo());
                // The view holder exists before loaded is set and onAdLoaded fires.
                adViewHolder = new NativeUnifiedAd(nativeAdData, adPositionId, getAppId(), adCodeId, adListener);
                loaded = true;
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                sendTrackingRequest("", 0, 3);
                markLoadFailed();
                setLoadFailMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }
        };
        NativeUnifiedAD nativeUnifiedAD;
        // Built on context, not an activity. Empty adMarkup requests by code id; otherwise the bid
        // markup is passed.
        if (TextUtils.isEmpty(adMarkup)) {
            nativeUnifiedAD = new NativeUnifiedAD(context, adCodeId, listener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(context, adCodeId, listener, adMarkup);
        }
        // Requests exactly one ad, matching the use of list.get(0).
        nativeUnifiedAD.loadData(1);
    }
}
