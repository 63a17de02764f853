/*
 * Wraps the Baidu full-screen video ad as one loader in the BaiduAdLoader flow. loadAd builds and
 * starts a FullScreenVideoAd, and the anonymous listener turns the SDK's callbacks into adListener
 * calls and into the parent's failure and eCPM setters. Success is reported only after the video
 * has downloaded, not when onAdLoaded fires. Bidding results go back to the SDK: a loss through
 * onBidLoss, and a win when the ad is actually shown. showAd and getAdRawData read fullVideoAd, so
 * loadAd must have run before them.
 */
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
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class BaiduFullVideoAd extends BaiduAdLoader {
    /**
     * Created anew by each loadAd call and null before that, which is why onBidLoss and onAdShow
     * check it.
     */
    private FullScreenVideoAd fullVideoAd;

    public BaiduFullVideoAd(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    @Override
    protected void loadAd() {
        fullVideoAd = new FullScreenVideoAd(context, adCodeId, fullScreenVideoAdListener, false);
        // Request parameters come from the parent's builder and the app sid from the shared
        // AdCoreContext config; both are set before load() so the request carries them.
        fullVideoAd.setRequestParameters(buildBaiduRequestParams().build());
        fullVideoAd.setAppSid(com.telmeno.core.adcore.core.AdCoreContext.getConfig().getBaiduAppSid());
        fullVideoAd.load();
    }

    @Override
    protected void onBidLoss(AdLoader adLoader) {
        // The parent's loss handling runs first; the SDK hears of the loss only if an ad object
        // exists, with this loader's price string and a parameter map built from the winning
        // loader.
        super.onBidLoss(adLoader);
        if (fullVideoAd != null) {
            String biddingToken = getPriceString();
            HashMap<String, Object> hashMap = buildReportParams(adLoader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId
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
    protected Object getAdRawData() throws Throwable {
        // Reads two nested fields by reflection to reach the SDK's underlying ad object; any
        // reflection failure propagates as the declared Throwable.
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
            if (adListener != null) {
                adListener.onAdShowed();
            }

            // Showing the ad counts as winning the bid, so the SDK's own eCPM level is reported
            // back as the winning price.
            if (fullVideoAd != null) {
                LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                        + adCodeId + StringDecoder.decode("") + fullVideoAd.getECPMLevel());
                fullVideoAd.biddingSuccess(fullVideoAd.getECPMLevel());
            }
        }

        @Override
        public void playCompletion() {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (adListener != null) {
                adListener.onVideoFinish();
            }
        }

        @Override
        public void onAdClick() {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdSkip(float v) {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (adListener != null) {
                adListener.onSkippedVideo();
            }
        }

        @Override
        public void onAdClose(float v) {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(String s) {
            LogUtils.loge(logTag, StringDecoder.decode("") + s);
            // Stores the SDK's reason, then marks the load failed; adListener.onAdLoaded is not
            // called on this path.
            setLoadFailMessage(s);
            markLoadFailed();
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            // For bidding ads the eCPM level string is parsed into a price and stored before
            // adListener.onAdLoaded, so the price is already set when listeners hear that the ad
            // loaded.
            if (isBiddingAd()) {
                double price = parsePrice(fullVideoAd.getECPMLevel());
                setEcpm(price);
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtils.loge(logTag, StringDecoder.decode(""));
            // A download failure ends the load the same way as onAdFailed, with a fixed message in
            // place of one from the SDK.
            setLoadFailMessage(StringDecoder.decode(""));
            markLoadFailed();
        }
    };
}
