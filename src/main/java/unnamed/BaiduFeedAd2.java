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
import com.telmeno.core.adcore.core.AdContainerParams;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduFeedAd2 extends BaseAdAdapter2 {
    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    public BaiduFeedAd2(Context context, AdSourceBase sourceService,
                        PositionConfigBean.PositionConfigItem configItem, IAdListener adListener,
                        AdContainerParams adContainer, String placeId) {
        super(context, sourceService, configItem, adListener, adContainer, placeId);
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    /**
     * @description: 如果竞价失败，向百度上报失败原因
     */
    @Override
    protected void reportBiddingFail(AdLoader adLoader) {
        super.reportBiddingFail(adLoader);
        if (nativeResponse != null) {
            String failReason = getFailReason();
            HashMap<String, Object> params = buildBidParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + failReason + StringDecoder.decode("") + params.toString());
            nativeResponse.biddingFail(failReason, params);
        }

    }

    @Override
    protected void showAd(Activity activity) {
        if (adHolder != null) {
            adHolder.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingEnabled() && nativeResponse != null) {
                        LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("")
                                + placementId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        startLoad();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected Object getRawResponseField() throws Throwable {
        //通过反射获取
        ReflectUtils reflect = ReflectUtils.reflect(nativeResponse);
        ReflectUtils responseField = reflect.field(StringDecoder.decode(""));
        return responseField.get();
    }

    @Override
    protected void loadFeedAd() {
        RequestParameters.Builder builder2 = createRequestBuilder();
        int width = 0;
        if (container != null) {
            ViewGroup viewGroup = container.getContainer();
            if (viewGroup != null) {
                width = viewGroup.getWidth();
            }
        }
        //设置广告位宽度
        if (width > 0) {
            builder2.setWidth(width);
        }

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
                setLoadError(failMessage);
                onLoadFailed();
            }


            /**
             * 广告加载成功，网络返回当次请求的广告数据后的回调
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (list == null || list.size() == 0) {
                    setLoadError(StringDecoder.decode(""));
                    onLoadFailed();
                    return;
                }
                nativeResponse = list.get(0);
                if (isBiddingEnabled()) {
                    double price = convertPrice(nativeResponse.getECPMLevel());
                    reportPrice(price);
                }

                if (nativeResponse.getStyleType() == 37) {  //视频类型
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    adHolder = new VideoNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();    //视频预加载

                }else{
                    LogUtils.logi(logTag, StringDecoder.decode(""));
                    adHolder = new ImageNativeAd(nativeResponse, adListener);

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
                setLoadError(failMessage);
                onLoadFailed();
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
