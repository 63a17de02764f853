/*
 * Loads one native feed ad through the Baidu native manager, wraps the first returned response in
 * a video or image view holder, and reports bidding results back to that response. loadAd stores
 * the response in nativeResponse and builds adViewHolder. showAd then attaches a show listener
 * that reports a bidding win once the ad is shown, and onBidLoss reports a loss with a price and
 * extra parameters. Each load failure path sets a failure message before calling markLoadFailed.
 * nativeResponse stays null until a load succeeds, so both bidding reports do nothing before that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAd extends BaiduAdLoader {
    private NativeResponse nativeResponse;

    private BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener baseAdController, AdWorkerParams model, String positionId) {
        super(context, source, positionConfigItem, baseAdController, model, positionId);
        // The manager is created once per loader and reused by every later loadAd call.
        nativeManager = new BaiduNativeManager(context, adCodeId);
    }

    @Override
    protected void onBidLoss(AdLoader loser) {
        super.onBidLoss(loser);
        // Without a loaded response there is nothing to send the loss to, so a loss before any
        // successful load is only handled by the superclass.
        if (nativeResponse != null) {
            String auctionPrice = getPriceString();
            HashMap extras = buildReportParams(loser);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + auctionPrice + StringDecoder.decode("") + extras.toString());
            // Reports the lost bid to the SDK with the price string and the map built by
            // buildReportParams for the winning loader.
            nativeResponse.biddingFail(auctionPrice, extras);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // The show listener can only be attached after a load has built a view holder; otherwise
        // showNativeAd runs with no win report.
        if(adViewHolder != null){
            adViewHolder.setAdListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The win is reported only for bidding ads, and only at show time, with the
                    // response's own eCPM level as the price.
                    if(isBiddingAd() && nativeResponse != null){
                        LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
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
        // Reads a field of the response by reflection; any failure, including no loaded response,
        // surfaces through the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    protected void loadAd(){
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        // The app sid is taken from the global config on every load, so it is set before each
        // request rather than once.
        nativeManager.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // A null or empty list is treated like onNoAd: a failure message is set and the
                // load is marked failed.
                if(list == null || list.size() == 0){
                    String error = StringDecoder.decode("");
                    setLoadFailMessage(error);
                    markLoadFailed();
                    return;
                }
                // Only the first response is kept; any others in the list are ignored.
                nativeResponse = list.get(0);
                // For bidding ads the eCPM level string is parsed into a number and stored with
                // setEcpm before onAdLoaded fires.
                if(isBiddingAd()){
                    double biddingECPM = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(biddingECPM);
                }
                // style type 37 carries video material
                if(nativeResponse.getStyleType() == 37){
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    adViewHolder = new BaiduNativeAdAdapter(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                }else {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    adViewHolder = new ImageNativeAd(nativeResponse, adListener);
                }
                // onAdLoaded fires only after adViewHolder is set, so a listener that shows the ad
                // right away finds a holder.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onNoAd(int i, String s) {
                // The error code and message are joined into one string for both the log and the
                // failure message.
                String error = i + StringDecoder.decode("") + s;
                LogUtils.loge(logTag, StringDecoder.decode("") + error);
                setLoadFailMessage(error);
                markLoadFailed();
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onNativeFail(int i, String s) {
                String error = i + StringDecoder.decode("") + s;
                LogUtils.loge(logTag, StringDecoder.decode("") + error);
                setLoadFailMessage(error);
                markLoadFailed();
            }
        });

    }
}
