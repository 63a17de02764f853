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
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader2 extends BaseAdAdapter2 {
    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;
    public BaiduFeedAdLoader2(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem config,
                              AdParams adConfig, AdListener adListener, String mSceneAdId) {
        super(context, adSourceBase, config, adConfig, adListener,mSceneAdId);
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    @Override
    protected void reportBiddingFail(AdLoader adLoader) {
        super.reportBiddingFail(adLoader);
        if (nativeResponse != null) {
            String remoteEcpm = getPriceString();
            HashMap extras = buildReportParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") +
                    placementId + StringDecoder.decode("") + remoteEcpm + StringDecoder.decode("") + extras.toString());
            nativeResponse.biddingFail(remoteEcpm, extras);
        }
    }

    @Override
    protected void onShow(Activity activity) {
        if (holder != null) {
            holder.setAdListener(new AdShowListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isType5() && nativeResponse != null) {
                        LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") +
                                placementId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        performShow(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }


    @Override
    protected Object fetchAdInfo() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }


    @Override
    protected void loadAd() {
        RequestParameters requestParameters = buildBaiduRequestParams().build();

        nativeManager.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            /**
             * 广告请求失败回调.
             */
            @Override
            public void onNativeFail(int reasonCode, String message) {
                String errorMsg = reasonCode+ StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);

                notifyLoadFail(errorMsg);
                notifyLoadFinished();
            }

            /**
             * 广告请求成功回调.
             */
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));

                if (list == null || list.size() == 0) {
                    notifyLoadFail(StringDecoder.decode(""));
                    notifyLoadFinished();
                    return;
                }

                nativeResponse = list.get(0);
                if (isType5()) {
                    double price = parsePrice(nativeResponse.getECPMLevel());
                    applyPrice(price);
                }

                holder = new BaiduNativeAdAdapter(appContext, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 广告请求无填充回调.
             */
            @Override
            public void onNoAd(int errorCode, String message) {
                String errorMsg = errorCode + StringDecoder.decode("") + message;
                LogUtils.loge(logTag, StringDecoder.decode("") + errorMsg);

                notifyLoadFail(errorMsg);
                notifyLoadFinished();
            }

            @Override
            public void onVideoDownloadFailed() {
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
