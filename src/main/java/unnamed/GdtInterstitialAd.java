package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * Bidding-capable full-screen interstitial. interstitialAD is only created inside loadAd, so every
 * other method checks it for null and does nothing before a load has run.
 */
public class GdtInterstitialAd extends GdtBidLoader{
    private UnifiedInterstitialAD interstitialAD;
    public GdtInterstitialAd(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String adPositionId) {
        super(context, source, positionConfigItem, adListener, params,adPositionId);
    }

    @Override
    protected void reportBidSuccess() {
        if(interstitialAD != null) {
            interstitialAD.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the SDK object is destroyed. A loader that never loaded
        // skips the second step.
        super.destroy();
        if(interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if(interstitialAD != null){
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    protected boolean isVideoAd() {
        return true;
    }
    /**
     * Throws if interstitialAD is null or any link in the chain is missing or null, so callers
     * must be ready for a Throwable.
     */
    @Override
    protected JSONObject getAdRawData() throws Throwable {
        // walks the SDK's internal object chain by reflection down to its JSON data
        Class clazz = interstitialAD.getClass().getSuperclass().getSuperclass();
        Object baseTmp = ReflectFieldUtils.getFieldValue(interstitialAD,clazz,StringDecoder.decode(""));
        clazz = baseTmp.getClass();
        baseTmp = ReflectFieldUtils.getFieldValue(baseTmp,clazz,StringDecoder.decode(""));
        clazz = baseTmp.getClass();
        baseTmp = ReflectFieldUtils.getFieldValue(baseTmp,clazz,StringDecoder.decode(""));
        clazz = baseTmp.getClass();
        baseTmp = ReflectFieldUtils.getFieldValue(baseTmp,clazz,StringDecoder.decode(""));
        // Unlike the earlier steps, the last field is looked up on the superclass of the fourth
        // object's class.
        clazz = baseTmp.getClass().getSuperclass();
        JSONObject jsonObject = (JSONObject) ReflectFieldUtils.getFieldValue(baseTmp,clazz,StringDecoder.decode(""));
        return jsonObject;
    }
    @Override
    protected void loadAd() {
        // The SDK object is built on topActivity, so without one the load fails at once, and
        // adListener gets no callback from this path. The toast shows only in debug builds.
        if(topActivity == null){
            String error = StringDecoder.decode("");
            LogUtils.logi(logTag,error);
            markLoadFailed();
            setLoadFailMessage(error);
            if(AdCoreContext.isDebug()){
                Toast.makeText(context, StringDecoder.decode("") +adPositionId + " " +error,Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener gdtAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                // Price and request id are recorded before loaded is set and onAdLoaded fires, so
                // listeners reacting to the load already see them.
                reportPrice(interstitialAD.getECPM(),interstitialAD.getECPMLevel());
                applyPlacementRequestId(interstitialAD.getExtraInfo());
                loaded = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                    // The media listener is attached only once the ad is received, so video events
                    // before that are not forwarded.
                    interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            LogUtils.logi(null, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoLoading() {
                            LogUtils.logi(null, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoReady(long l) {
                            LogUtils.logi(null, StringDecoder.decode("")+l);
                        }

                        @Override
                        public void onVideoStart() {
                            LogUtils.logi(null, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPause() {
                            LogUtils.logi(null, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtils.logi(null, StringDecoder.decode(""));
                            if(adListener != null){
                                adListener.onVideoFinish();
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            LogUtils.logi(null, StringDecoder.decode("")+ (adError != null ? (StringDecoder.decode("") +adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode()):""));
                        }

                        @Override
                        public void onVideoPageOpen() {
                            LogUtils.logi(null, StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPageClose() {
                            LogUtils.logi(null, StringDecoder.decode(""));
                        }
                    });
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            // onRewardFinish is sent before onAdClosed on every close, so reward handling runs
            // ahead of close handling.
            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if(adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }


            @Override
            public void onNoAD(AdError adError) {
                // No-fill tracking carries an empty id and zero price, and is sent before the load
                // is marked failed.
                sendTrackingRequest("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("")+adError.getErrorMsg());
                markLoadFailed();
                setLoadFailMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };

        // Empty adMarkup means a plain request by code id. Otherwise the bid markup is handed to
        // the SDK with null as the fourth argument.
        if (TextUtils.isEmpty(adMarkup)) {
            interstitialAD = new UnifiedInterstitialAD(topActivity, adCodeId, gdtAdListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(topActivity, adCodeId, gdtAdListener, null, adMarkup);
        }
        // interstitialAD is assigned before loading starts, and the callbacks rely on that when
        // they read it.
        interstitialAD.loadFullScreenAD();
    }
    @Override
    protected void reportAdEvent(String type, int priceInCent) {
        if (interstitialAD != null) {
            LogUtils.logd(logTag,StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")+ adCodeId
                    + StringDecoder.decode("")
                    + type + StringDecoder.decode("") + priceInCent);

            // priceInCent goes through unchanged, and type is passed as the reason.
            interstitialAD.sendLossNotification(priceInCent, 1, type);
        }
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }
}
