package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * 百度信息流广告
 * 请求时把广告位宽度设为广告容器的宽度
 */
public class BaiduContainerWidthFeedAd extends BaiduAdLoader {
    /**
     * Set only by onNativeLoad, to the first ad in the response. It stays null until an ad has
     * loaded, and while null the bid-loss and bid-win reports do nothing.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    public BaiduContainerWidthFeedAd(Context context, AdSourceBase sourceService,
                        PositionConfigBean.PositionConfigItem configItem, IAdListener adListener,
                        AdWorkerParams adContainer, String placeId) {
        super(context, sourceService, configItem, adListener, adContainer, placeId);
        // Built once per loader, after the superclass constructor has run, with adCodeId as the
        // position. Every loadAd call reuses this manager.
        nativeManager = new BaiduNativeManager(context, adCodeId);
    }

    /**
     * @description: 如果竞价失败，向百度上报失败原因
     */
    @Override
    protected void onBidLoss(AdLoader adLoader) {
        super.onBidLoss(adLoader);
        // Nothing has loaded, so there is no response to report the loss against.
        if (nativeResponse != null) {
            String failReason = getPriceString();
            HashMap<String, Object> params = buildReportParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + failReason + StringDecoder.decode("") + params.toString());
            // The price string from getPriceString() is passed as the first argument, along with
            // the params built from the winning loader.
            nativeResponse.biddingFail(failReason, params);
        }

    }

    @Override
    protected void showAd(Activity activity) {
        if (adViewHolder != null) {
            // The wrapping listener is set before showNativeAd, so the exposure callback can
            // already report the win. With no ad view holder, no listener is set, but showNativeAd
            // still runs.
            adViewHolder.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingAd() && nativeResponse != null) {
                        LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                                + adCodeId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        // The win is reported with the ad's own eCPM level, and only for bidding
                        // ads.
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
        //通过反射获取
        ReflectUtils reflect = ReflectUtils.reflect(nativeResponse);
        // Reads a field of the SDK response by reflection. It throws if the field is absent, and
        // it only has something to read after a load.
        ReflectUtils responseField = reflect.field(StringDecoder.decode(""));
        return responseField.get();
    }

    @Override
    protected void loadAd() {
        RequestParameters.Builder builder2 = buildBaiduRequestParams();
        // getWidth() returns 0 before the container is laid out, so a width is sent only when it
        // is positive. For example, a container laid out at 1080 px requests width 1080, while an
        // unmeasured one keeps the SDK default.
        int width = 0;
        if (params != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                width = viewGroup.getWidth();
            }
        }
        //设置广告位宽度
        if (width > 0) {
            builder2.setWidth(width);
        }

        // The app SID has to be set on the manager before the request is sent.
        nativeManager.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        nativeManager.loadFeedAd(builder2.build(), new BaiduNativeManager.FeedAdListener() {
            /**
             * 广告落地页关闭
             */
            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNativeFail(int code, String msg) {
                String failMessage = code + StringDecoder.decode("") + msg;
                LogUtils.loge(logTag, StringDecoder.decode("") + failMessage);
                setLoadFailMessage(failMessage);
                markLoadFailed();
            }


            /**
             * 广告加载成功，网络返回当次请求的广告数据后的回调
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // A null or empty list counts as a load failure, the same as onNoAd.
                if (list == null || list.size() == 0) {
                    setLoadFailMessage(StringDecoder.decode(""));
                    markLoadFailed();
                    return;
                }
                // Only the first ad is kept; any others in the list are dropped.
                nativeResponse = list.get(0);
                if (isBiddingAd()) {
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    // The price is set before onAdLoaded so that listeners see it.
                    setEcpm(price);
                }

                // Style 37 takes the video adapter and starts preloading. The cast assumes the
                // response is an XAdNativeResponse and throws ClassCastException otherwise. All
                // other styles use the image ad.
                if (nativeResponse.getStyleType() == 37) {  //视频类型
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    adViewHolder = new BaiduNativeAdAdapter(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();    //视频预加载

                }else{
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    adViewHolder = new ImageNativeAd(nativeResponse, adListener);

                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }


            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNoAd(int code, String msg) {
                String failMessage = code + StringDecoder.decode("") + msg;
                LogUtils.loge(logTag, StringDecoder.decode("") + failMessage);
                setLoadFailMessage(failMessage);
                markLoadFailed();
            }



            /**
             * 视频物料下载完成回调
             */
            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            /**
             * 视频物料下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }



        });
    }


}
