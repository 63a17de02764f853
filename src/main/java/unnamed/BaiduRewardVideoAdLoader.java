/*
 * Wraps the SDK's RewardVideoAd in the shared ad-loader lifecycle. loadAd creates the ad with a
 * listener, applies the settings and starts the request. The listener then turns SDK callbacks
 * into adListener events and load-failure marks. When the video file is cached, a bidding ad's
 * eCPM is parsed and stored before the loaded event fires, so the price is already set when the ad
 * is reported loaded. Showing the ad reports a bidding win at its own eCPM level, and losing an
 * auction reports a bidding failure with a price. showAd and getAdRawData assume loadAd has
 * already run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class BaiduRewardVideoAdLoader extends BaiduAdLoader {

    /**
     * Assigned in loadAd and null until then; onBidLoss checks for null, but showAd and
     * getAdRawData do not.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoAdLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    @Override
    protected void onBidLoss(AdLoader ad) {
        // The base handling runs first; the loss is reported to the SDK only when an SDK ad object
        // exists.
        super.onBidLoss(ad);
        //通知bidding竞败
        if (rewardVideoAd != null) {
            // The price string from the base loader is sent as the winning price, together with
            // the params built from the winning loader.
            String winnerPrice = getPriceString();
            HashMap<String, Object> hashMap = buildReportParams(ad);

            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId +  StringDecoder.decode("") + winnerPrice     + StringDecoder.decode("") + hashMap.toString());

            rewardVideoAd.biddingFail(winnerPrice, hashMap);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // Throws NullPointerException if called before loadAd has created the ad.
        rewardVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected Object getAdRawData() throws Throwable {
        // Reads a private field of the SDK ad by reflection, then a field of that value; any
        // reflection failure goes to the caller, as the throws clause allows.
        Object fieldValue = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        return ReflectUtils.reflect(fieldValue).field(StringDecoder.decode("")).get();
    }



    @Override
    protected void loadAd() {
        // The anonymous listener reads the rewardVideoAd field when each callback runs, so it sees
        // the instance assigned here.
        rewardVideoAd = new RewardVideoAd(context, adCodeId, new RewardVideoAd.RewardVideoAdListener() {


            @Override
            public void onAdShow() {
                // 广告已曝光
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // On exposure, the ad's own eCPM level is reported as the winning bid.
                if (rewardVideoAd != null) {
                    LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId +  StringDecoder.decode("")  + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel() );
                }
            }

            @Override
            public void onAdClick() {
                // 广告已点击
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onAdClose(float playScale) {
                // 用户已关闭广告
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                // 广告物料加载失败的回调
                LogUtils.loge(logTag, StringDecoder.decode("") + reason);
                // The reason is recorded first, then the load is marked failed; adListener gets no
                // loaded event on this path.
                setLoadFailMessage(reason);
                markLoadFailed();

            }

            // Only logs; adListener.onAdLoaded waits for onVideoDownloadSuccess, so a loaded event
            // means the video is already cached.
            @Override
            public void onAdLoaded() {
                // 广告物料加载完成的回调
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }


            @Override
            public void onAdSkip(float playScale) {
                // 已跳过视频的播放
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify(boolean arg0) {
            }


            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is handled like a failed load: a message is stored and
                // the load is marked failed.
                LogUtils.loge(logTag, StringDecoder.decode(""));
                setLoadFailMessage(StringDecoder.decode(""));
                markLoadFailed();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频素材缓存成功
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // Only bidding ads take their eCPM from the SDK's level string, and it is set
                // before adListener hears that the ad loaded.
                if (isBiddingAd()){
                    double ecpm = parsePrice(rewardVideoAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


            @Override
            public void playCompletion() {
                // 视频化广告播放完成的回调
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }, false);

        // Every setting and the request parameters are applied before load() starts the request.
        rewardVideoAd.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());

        RequestParameters reqParam = buildBaiduRequestParams().build();
        rewardVideoAd.setRequestParameters(reqParam);
        rewardVideoAd.load();
    }
}
