package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class FullVideoAd extends BaseAdAdapter2 {
    private FullScreenVideoAd fullVideoAd;

    public FullVideoAd(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem positionConfig, com.telmeno.core.adcore.core.n cfg
            , com.telmeno.core.adcore.core.l listener , String posId) {
        super(context, adSource, positionConfig, cfg, listener, posId);
    }

    @Override
    protected void loadAd() {
        fullVideoAd = new FullScreenVideoAd(context, posId, fullScreenVideoAdListener, false);
        fullVideoAd.setRequestParameters(newRequestBuilder().build());
        fullVideoAd.setAppSid(com.telmeno.core.adcore.core.AdCoreContext.getConfig().getBaiduAppSid());
        fullVideoAd.load();
    }

    @Override
    protected void notifyBiddingFail(AdLoader adLoader) {
        super.notifyBiddingFail(adLoader);
        if (fullVideoAd != null) {
            String biddingToken = getBiddingToken();
            HashMap<String, Object> hashMap = getBiddingParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + posId
                    + StringDecoder.decode("") + biddingToken + StringDecoder.decode("") + hashMap.toString());
            fullVideoAd.biddingFail(biddingToken, hashMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        fullVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected Object getAdObject() throws Throwable {
        Object innerAd = ReflectUtils.reflect(fullVideoAd).field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(innerAd).field(StringDecoder.decode("")).get();
    }

    FullScreenVideoAd.FullScreenVideoAdListener fullScreenVideoAdListener = new FullScreenVideoAd.FullScreenVideoAdListener() {
        @Override
        public void onAdLoaded() {
            LogUtils.logi(logTag, StringDecoder.decode(""));
        }

        @Override
        public void onAdShow() {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdShowed();
            }

            if (fullVideoAd != null) {
                LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("")
                        + posId + StringDecoder.decode("") + fullVideoAd.getECPMLevel());
                fullVideoAd.biddingSuccess(fullVideoAd.getECPMLevel());
            }
        }

        @Override
        public void playCompletion() {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onAdClick() {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdSkip(float v) {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onAdClose(float v) {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(String s) {
            LogUtils.loge(logTag, StringDecoder.decode("") + s);
            notifyLoadFail(s);
            loadNext();
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (isBidding()) {
                double price = convertEcpm(fullVideoAd.getECPMLevel());
                reportEcpm(price);
            }
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtils.loge(logTag, StringDecoder.decode(""));
            notifyLoadFail(StringDecoder.decode(""));
            loadNext();
        }
    };
}
