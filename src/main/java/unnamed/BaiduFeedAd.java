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
import com.telmeno.core.adcore.core.AdController;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdModel;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends BaiduAdLoader {
    private NativeResponse nativeResponse;

    private BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, AdController baseAdController, AdModel model, String positionId) {
        super(context, source, positionConfigItem, baseAdController, model, positionId);
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    @Override
    protected void reportBiddingFail(AdLoader loser) {
        super.reportBiddingFail(loser);
        if (nativeResponse != null) {
            String auctionPrice = getAuctionPrice();
            HashMap extras = getBiddingFailExtras(loser);
            LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + auctionPrice + StringDecoder.decode("") + extras.toString());
            nativeResponse.biddingFail(auctionPrice, extras);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if(nativeAd != null){
            nativeAd.setAdListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(isBidding() && nativeResponse != null){
                        LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        adState = 2;
        afterShow();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected Object getRawResponse() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    protected void loadAd(){
        RequestParameters requestParameters = getRequestParametersBuilder().build();
        nativeManager.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if(list == null || list.size() == 0){
                    String error = StringDecoder.decode("");
                    recordLoadFail(error);
                    loadNext();
                    return;
                }
                nativeResponse = list.get(0);
                if(isBidding()){
                    double biddingECPM = toEcpm(nativeResponse.getECPMLevel());
                    setBiddingEcpm(biddingECPM);
                }
                // style type 37 carries video material
                if(nativeResponse.getStyleType() == 37){
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    nativeAd = new VideoNativeAd(appContext, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                }else {
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    nativeAd = new ImageNativeAd(nativeResponse, adListener);
                }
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
                String error = i + StringDecoder.decode("") + s;
                LogUtils.loge(logTag, StringDecoder.decode("") + error);
                recordLoadFail(error);
                loadNext();
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onNativeFail(int i, String s) {
                String error = i + StringDecoder.decode("") + s;
                LogUtils.loge(logTag, StringDecoder.decode("") + error);
                recordLoadFail(error);
                loadNext();
            }
        });

    }
}
