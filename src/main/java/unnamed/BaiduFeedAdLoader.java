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

public class BaiduFeedAdLoader extends BaiduAdLoader {

    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context,source,positionConfigItem,adListener,params,adPositionId);
        nativeManager = new BaiduNativeManager(context, adCodeId);
    }

    @Override
    protected void onBidLoss(AdLoader winnerAdLoader) {
        super.onBidLoss(winnerAdLoader);
        if(nativeResponse != null){
            String price = getPriceString();
            HashMap params = buildReportParams(winnerAdLoader);
            LogUtils.logd(logTag, StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")+adCodeId+
                    StringDecoder.decode("")+price
                    +StringDecoder.decode("")+params.toString());
            nativeResponse.biddingFail(price,params);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        AdViewHolder adapter = this.adViewHolder;
        if(adapter != null){
            adapter.setAdListener(new AdShowListener(adListener,null){

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(isBiddingAd()){
                        if(nativeResponse!=null){
                            LogUtils.logd(logTag, StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")+adCodeId+
                                    StringDecoder.decode("")+nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        showNativeAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected Object getAdRawData() throws Throwable {
        ReflectUtils reflectUtils = ReflectUtils.reflect(nativeResponse);
        return reflectUtils.field(StringDecoder.decode("")).get();
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        nativeManager.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String errorMsg) {
                String errorString = errorCode+StringDecoder.decode("")+errorMsg;
                LogUtils.loge(logTag, StringDecoder.decode("")+errorString);
                setLoadFailMessage(errorString);
                markLoadFailed();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if(list == null || list.size() == 0){
                    setLoadFailMessage(StringDecoder.decode(""));
                    markLoadFailed();
                    return;
                }
                nativeResponse = list.get(0);
                if(isBiddingAd()){
                    double ecpm = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(ecpm);
                }
                adViewHolder = new BaiduNativeAdAdapter(context,nativeResponse,adListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                String errorString = errorCode+StringDecoder.decode("")+errorMsg;
                LogUtils.loge(logTag, StringDecoder.decode("")+errorString);
                setLoadFailMessage(errorString);
                markLoadFailed();
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        });
    }
}
