package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdRequestParams;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class InterstitialAdAdapter extends GdtRewardVideoLoader{
    private UnifiedInterstitialAD interstitialAD;
    public InterstitialAdAdapter(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdRequestParams adRequestParams, AdLoadListener loadListener,String key) {
        super(context, adSourceBase, positionConfigItem, adRequestParams, loadListener,key);
    }

    @Override
    protected void reportBidSuccess() {
        if(interstitialAD != null) {
            interstitialAD.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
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
    @Override
    protected JSONObject getMediaExtraInfo() throws Throwable {
        // walks the SDK's internal object chain by reflection down to its JSON data
        Class clazz = interstitialAD.getClass().getSuperclass().getSuperclass();
        Object baseTmp = ReflectFieldUtils.getFieldValue(interstitialAD,clazz,StringDecoder.decode(""));
        clazz = baseTmp.getClass();
        baseTmp = ReflectFieldUtils.getFieldValue(baseTmp,clazz,StringDecoder.decode(""));
        clazz = baseTmp.getClass();
        baseTmp = ReflectFieldUtils.getFieldValue(baseTmp,clazz,StringDecoder.decode(""));
        clazz = baseTmp.getClass();
        baseTmp = ReflectFieldUtils.getFieldValue(baseTmp,clazz,StringDecoder.decode(""));
        clazz = baseTmp.getClass().getSuperclass();
        JSONObject jsonObject = (JSONObject) ReflectFieldUtils.getFieldValue(baseTmp,clazz,StringDecoder.decode(""));
        return jsonObject;
    }
    @Override
    protected void loadAd() {
        if(topActivity == null){
            String error = StringDecoder.decode("");
            LogUtils.logi(logTag,error);
            stopTimeout();
            notifyLoadFailed(error);
            if(AdCoreContext.isDebug()){
                Toast.makeText(appContext, StringDecoder.decode("") +adKey + " " +error,Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener gdtAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                reportPrice(interstitialAD.getECPM(),interstitialAD.getECPMLevel());
                applyPlacementRequestId(interstitialAD.getExtraInfo());
                loaded = true;
                if(callback != null){
                    callback.onAdLoaded();
                }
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
                            if(callback != null){
                                callback.onVideoFinish();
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
                if(callback != null){
                    callback.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if(callback != null){
                    callback.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if(callback != null){
                    callback.onRewardFinish();
                    callback.onAdClosed();
                }
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }


            @Override
            public void onNoAD(AdError adError) {
                sendTrackingRequest("", 0, 3);
                LogUtils.logi(null, StringDecoder.decode("")+adError.getErrorMsg());
                stopTimeout();
                notifyLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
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

        if (TextUtils.isEmpty(bidToken)) {
            interstitialAD = new UnifiedInterstitialAD(topActivity, codeId, gdtAdListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(topActivity, codeId, gdtAdListener, null, bidToken);
        }
        interstitialAD.loadFullScreenAD();
    }
    @Override
    protected void reportAdEvent(String type, int priceInCent) {
        if (interstitialAD != null) {
            LogUtils.logd(logTag,StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("")+ codeId
                    + StringDecoder.decode("")
                    + type + StringDecoder.decode("") + priceInCent);

            interstitialAD.sendLossNotification(priceInCent, 1, type);
        }
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }
}
