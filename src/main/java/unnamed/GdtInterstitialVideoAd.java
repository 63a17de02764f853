package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * 插屏视频广告
 */
public class GdtInterstitialVideoAd  extends GdtBidLoader {

    /**
     * Created only in loadAd. Every other method is a no-op while it is null.
     */
    private UnifiedInterstitialAD interstitialAd;
    public GdtInterstitialVideoAd(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params,adPositionId);
    }


    @Override
    protected void reportBidSuccess() {
        if (interstitialAd != null){
            interstitialAd.sendWinNotification(winNoticePrice);
        }
    }

    /**
     * volumeMode 0 keeps the SDK's default, and 1 mutes both autoplay and the detail page. Any
     * other non-zero value unmutes both. This must run after the SDK object is built and before
     * loadFullScreenAD.
     */
    private void applyVideoOption() {
        if (interstitialAd != null) {
            if (volumeMode != 0) {
                boolean muted = volumeMode == 1;
                VideoOption option = new VideoOption.Builder().setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted).build();
                interstitialAd.setVideoOption(option);
            }
        }
    }

    @Override
    public boolean canShowImmediately() {
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }
    }

    /**
     * This is the same reflective walk as the plain interstitial. Any missing or null link throws,
     * and the final field is read from the superclass of the fourth object's class.
     */
    @Override
    protected JSONObject getAdRawData() throws Throwable{
        Object nativeUnifiedADAppMiniBox = ReflectFieldUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object publisherBox = ReflectFieldUtils.getFieldValue(nativeUnifiedADAppMiniBox,nativeUnifiedADAppMiniBox.getClass(),StringDecoder.decode(""));
        Object positionAPPInfoBox = ReflectFieldUtils.getFieldValue(publisherBox,publisherBox.getClass(),StringDecoder.decode(""));

        Object adBox = ReflectFieldUtils.getFieldValue(positionAPPInfoBox,positionAPPInfoBox.getClass(),StringDecoder.decode(""));
        JSONObject adMiniBoxJson = (JSONObject) ReflectFieldUtils.getFieldValue(adBox,adBox.getClass().getSuperclass(),StringDecoder.decode(""));
        return adMiniBoxJson;
    }


    /**
     * Matches loadAd, which fails immediately when topActivity is null.
     */
    @Override
    protected boolean requiresActivity() {
        return true;
    }

    /**
     * Reported as REWARD_VIDEO even though the SDK object is an interstitial. The factory uses
     * this class for ad type 23.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void reportAdEvent(String adid, int price) {
        if(interstitialAd != null){
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + adid+ StringDecoder.decode("")+ price);
            // price goes through unchanged, and adid is passed as the reason.
            interstitialAd.sendLossNotification(price, 1, adid);
        }
    }

    @Override
    protected void loadAd() {
        // Without topActivity the SDK object cannot be built, so the load is marked failed here
        // with no adListener callback. The toast appears only in debug builds.
        if (topActivity == null){
            String errorMsg = StringDecoder.decode("");
            LogUtils.logi(logTag, errorMsg);
            markLoadFailed();
            setLoadFailMessage(errorMsg);
            if (AdCoreContext.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + adPositionId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            // onRewardFinish precedes onAdClosed on every close, so a closed interstitial video
            // counts as reward finished.
            @Override
            public void onADClosed() {

                LogUtils.logi(null, StringDecoder.decode("") );
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();

                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode("") );
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode("") );
            }

            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));

                // Price and request id are recorded before loaded is set and onAdLoaded fires, so
                // a listener reacting to the load already sees them.
                reportPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loaded = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Video events are forwarded only after the ad is received. onVideoComplete is the
                // only one that reaches adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, StringDecoder.decode("") );
                    }

                    @Override
                    public void onVideoLoading() {

                        LogUtils.logi(null, StringDecoder.decode("") );
                    }

                    @Override
                    public  void onVideoReady(long l) {

                        LogUtils.logi(null, StringDecoder.decode("") + l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, StringDecoder.decode("") );
                    }

                    @Override
                    public void onVideoComplete() {

                        LogUtils.logi(null, StringDecoder.decode("") );
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                    @Override
                    public void onVideoPageOpen() {

                        LogUtils.logi(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {

                        LogUtils.logi(null, StringDecoder.decode(""));
                    }


                    @Override
                    public void onVideoError(AdError adError) {

                        LogUtils.logi(null, StringDecoder.decode("")+
                                (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : ""));
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                // No-fill tracking carries an empty id and zero price, and is sent before the load
                // is marked failed.
                sendTrackingRequest("", 0, 3);

                LogUtils.logi(null, StringDecoder.decode("") + adError.getErrorMsg() );
                markLoadFailed();
                setLoadFailMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode("") );
            }
        };


        // Empty adMarkup requests by code id. Otherwise the bid markup goes to the SDK with null
        // as the fourth argument.
        if (TextUtils.isEmpty(adMarkup)) {
            interstitialAd = new UnifiedInterstitialAD(topActivity, adCodeId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(topActivity, adCodeId, listener, null, adMarkup);
        }
        // Video options go on after the object exists and before the load starts.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
    }



}
