package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import com.telmeno.core.adcore.core.IAdListener;

public class BaiduExpressFeedAd extends BaiduAdLoader {

    private final BaiduNativeManager nativeManager;
    private ExpressResponse expressResponse;

    public BaiduExpressFeedAd(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener,
                          AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
        nativeManager = new BaiduNativeManager(context, adCodeId);
    }


    @Override
    protected void onBidLoss(AdLoader loader) {
        super.onBidLoss(loader);
        if(expressResponse !=null){
            String price = getPriceString();
            HashMap<String, Object>extras = buildReportParams(loader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + price + StringDecoder.decode("") + extras.toString());
            expressResponse.biddingFail(price, extras);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (null != expressResponse && expressResponse.isAdAvailable()) {
            View view = expressResponse.getExpressAdView();

            ViewGroup container = params.getBannerContainer();
            if(container==null|| view==null){
                notifyShowFailed(-100, StringDecoder.decode(""));
                return;
            }
            ViewGroup.LayoutParams params;
            if(expressResponse.getStyleType()==41){
                params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth()*3/4, ViewGroup.LayoutParams.WRAP_CONTENT);
            }else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            expressResponse.bindInteractionActivity(activity);
            container.addView(view, params);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected Object getAdRawData() throws Throwable {
        Object o = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        return o;
    }

    @Override
    protected void loadAd() {
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        nativeManager.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                String errorMessage = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMessage);
                setLoadFailMessage(errorMessage);
                markLoadFailed();
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));

                if (list == null || list.size() == 0) {
                    setLoadFailMessage(StringDecoder.decode(""));
                    markLoadFailed();
                    return;
                }
                expressResponse = list.get(0);
                if (isBiddingAd()) {
                    double biddingPrice = parsePrice(expressResponse.getECPMLevel());
                    setEcpm(biddingPrice);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        LogUtils.loge(logTag, StringDecoder.decode(""));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        LogUtils.loge(logTag, StringDecoder.decode(""));
                        if(adListener!=null){
                            adListener.onAdShowed();
                        }
                        if(expressResponse!=null){
                            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType()+StringDecoder.decode("")+ adCodeId+StringDecoder.decode("")+expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdRenderFail(View v, String message, int errorCode) {
                        String errorMessage = errorCode +StringDecoder.decode("") +  message;
                        LogUtils.loge(logTag, StringDecoder.decode("") + errorMessage);
                        setLoadFailMessage(errorMessage);
                        markLoadFailed();
                    }

                    @Override
                    public void onAdRenderSuccess(View v, float width, float height) {
                        LogUtils.loge(logTag, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                        if(adListener!=null){
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        LogUtils.loge(logTag, StringDecoder.decode(""));
                    }
                });
                // 调用此行代码渲染广告，方可展示广告
                expressResponse.render();
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                String errorMessage = errorCode +StringDecoder.decode("")+ message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMessage);
                setLoadFailMessage(errorMessage);
                markLoadFailed();
            }


            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        });
    }


}
