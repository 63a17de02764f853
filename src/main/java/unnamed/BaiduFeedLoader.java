/*
 * Loads one native feed ad through the Baidu SDK, keeps the first returned response, and reports
 * the bidding outcome back to that response. loadAd starts the request. On success its listener
 * stores the response, sets the eCPM for bidding ads, builds the view adapter and signals
 * onAdLoaded. On failure it records an error message and marks the load failed. showAd hooks the
 * show listener so a bidding win is reported when the ad appears, then renders the ad, and
 * onBidLoss reports a loss only when a response was stored.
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

public class BaiduFeedLoader extends BaiduAdLoader {

    /**
     * Created once in the constructor from adCodeId, which is read after the superclass
     * constructor has run, so every load of this loader goes through the same manager.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduFeedLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);

        nativeManager = new BaiduNativeManager(context, adCodeId);
    }

    /**
     * Null until onNativeLoad stores a response, and while it is null the loss report in onBidLoss
     * and the win report at show time both do nothing.
     */
    private NativeResponse nativeResponse;

    @Override
    protected void onBidLoss(AdLoader sucessAdResponse) {
        super.onBidLoss(sucessAdResponse);
        // A loss can be signalled when no response was ever stored, for example after a failed
        // load, and then nothing is sent to the SDK.
        if (nativeResponse != null) {
        String price = getPriceString();
        HashMap<String, Object> map = buildReportParams(sucessAdResponse);


            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + price + StringDecoder.decode("") + map.toString());
            // The losing price and a report map built from the winning loader are handed to the
            // Baidu response.
            nativeResponse.biddingFail(price, map);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (this.adViewHolder != null) {
            // The listener is replaced only when a view holder exists, which happens after
            // onNativeLoad has built one, so the bidding win is reported at show time rather than
            // at load time.
            this.adViewHolder.setAdListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(isBiddingAd()){
                        if(nativeResponse != null){
                            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                            // Only bidding ads report a win, and they use the response's own eCPM
                            // level as the winning price.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        adState = 2;
        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected Object getAdRawData() throws Throwable {
        // Reads a private field of the Baidu response by reflection, and ReflectUtils throws if
        // the field is absent, which the throws clause passes on to the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    protected void loadAd() {
        // 1. 请求广告
        RequestParameters requestParameters = buildBaiduRequestParams()
                .build();

        // The app SID is set on the manager before each request, so the current config value is
        // used every time.
        nativeManager.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onNativeFail(int i, String s) {
                // 3. 广告加载失败，通过回调本地 API ，向 SDK 内传入加载失败信息以及错误码
                String errorInfo = i + StringDecoder.decode("") + s;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorInfo);
                setLoadFailMessage(errorInfo);
                // Both failure callbacks, onNativeFail and onNoAd, record the code and message
                // joined by a separator before marking the load failed.
                markLoadFailed();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // 2. 广告加载成功，通过回调本地 API ，向 SDK 内传入加载成功的广告
                LogUtils.logi(logTag, StringDecoder.decode(""));

                // A null or empty list counts as a failure, which guarantees that the list.get(0)
                // below has an element.
                if (list == null || list.size() == 0) {
                    setLoadFailMessage(StringDecoder.decode(""));
                    markLoadFailed();

                    return;
                }

                // Only the first response is kept, and any further responses in the list are
                // dropped.
                nativeResponse = list.get(0);


                //设置竞价
                if(isBiddingAd()){
                    // The SDK's eCPM level is a string, so parsePrice turns it into a number
                    // before setEcpm stores it.
                    double cpm = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(cpm);
                }
                // The adapter is built before onAdLoaded fires, because showAd relies on
                // adViewHolder being set.
                adViewHolder = new BaiduNativeAdAdapter(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int reason, String msg) {
                String errorInfo = reason + StringDecoder.decode("") + msg;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorInfo);
                setLoadFailMessage(errorInfo);
                markLoadFailed();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged and never change the load state.
                LogUtils.loge(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // 播放视频过程中，视频下载到本地的回调
            }
        });

    }


}
