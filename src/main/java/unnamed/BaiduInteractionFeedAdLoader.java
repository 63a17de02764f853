/*
 * Loads one Baidu feed ad through BaiduNativeManager, reports it to the ad framework as an
 * interstitial (INTERACTION) source, and reports the bidding outcome back to Baidu. loadAd
 * requests feed ads; on success the first NativeResponse is kept, its eCPM is stored when this is
 * a bidding ad, a BaiduNativeAdAdapter becomes the view holder, and the listener gets onAdLoaded.
 * A request failure and a no-fill both go through setLoadFailMessage and then markLoadFailed.
 * showAd relies on a completed load: it wraps the listener so that showing a bidding ad calls
 * biddingSuccess, while onBidLoss calls biddingFail with the winning loader's price.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * 百度信息流广告，广告源类型记为插屏（BaiduFeedAdLoader 记为信息流）
 */
public class BaiduInteractionFeedAdLoader extends BaiduAdLoader {
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; onBidLoss, the show callback and
     * getAdRawData all read it.
     */
    private NativeResponse nativeResponse;
    public BaiduInteractionFeedAdLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params,adPositionId);
        // adCodeId is read only after super(...) has run, so the manager is built with the ad code
        // id the base class holds.
        nativeManager = new BaiduNativeManager(context, adCodeId);
    }

    @Override
    protected void onBidLoss(AdLoader adLoader) {
        super.onBidLoss(adLoader);
        // If no load has succeeded, there is no response to notify of the lost bid.
        if (nativeResponse != null) {
            // The price sent to Baidu comes from getPriceString, and the extras come from
            // buildReportParams for the winning loader; both values are logged and then passed to
            // biddingFail.
            String remoteEcpm = getPriceString();
            HashMap extras = buildReportParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") +
                    adCodeId + StringDecoder.decode("") + remoteEcpm + StringDecoder.decode("") + extras.toString());
            nativeResponse.biddingFail(remoteEcpm, extras);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // adViewHolder is set only in onNativeLoad, so without a successful load no listener
        // wrapper is installed; showNativeAd is called in either case.
        if (adViewHolder != null) {
            adViewHolder.setAdListener(new AdShowListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported only for bidding ads, at the response's own eCPM level;
                    // this is the same string that was parsed into the stored eCPM at load time.
                    if (isBiddingAd() && nativeResponse != null) {
                        LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") +
                                adCodeId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }


    @Override
    protected Object getAdRawData() throws Throwable {
        // Reads a field of the NativeResponse by reflection; any reflection failure propagates as
        // the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }


    @Override
    protected void loadAd() {
        RequestParameters requestParameters = buildBaiduRequestParams().build();

        // The app sid is taken from the global config and set again before every load request.
        nativeManager.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            /**
             * 广告请求失败回调.
             */
            @Override
            public void onNativeFail(int reasonCode, String message) {
                // The code and the message are combined into one fail reason, which is stored
                // before the load is marked failed.
                String errorMsg = reasonCode+ StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);

                setLoadFailMessage(errorMsg);
                markLoadFailed();
            }

            /**
             * 广告请求成功回调.
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));

                // A null or empty list counts as a load failure, so the listener never receives
                // onAdLoaded for it.
                if (list == null || list.size() == 0) {
                    setLoadFailMessage(StringDecoder.decode(""));
                    markLoadFailed();
                    return;
                }

                // Only the first response is used; any further responses in the list are dropped.
                nativeResponse = list.get(0);
                if (isBiddingAd()) {
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(price);
                }

                // The adapter takes the same adListener, and onAdLoaded fires only after the view
                // holder exists, so a show that follows it finds adViewHolder set.
                adViewHolder = new BaiduNativeAdAdapter(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 广告请求无填充回调.
             */
            @Override
            public void onNoAd(int errorCode, String message) {
                // A no-fill is handled exactly like a request failure.
                String errorMsg = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);

                setLoadFailMessage(errorMsg);
                markLoadFailed();
            }

            @Override
            public void onVideoDownloadFailed() {
                // The video download results are only logged; they do not change the load state.
                LogUtils.loge(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            /**
             * 落地页关闭回调
             */
            @Override
            public void onLpClosed() {

            }
        });
    }
}
