package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdContainerParams;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtSplashAdapter extends VideoAdBase {

    private SplashAD splashAd;
    private boolean adLoaded = false;
    private boolean videoFinished = false;

    public GdtSplashAdapter(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem sourceConfig,
                            AdLoadListener listener, AdContainerParams container,
                            String adId) {
        super(context, adSource, sourceConfig, listener, container, adId);
    }


    @Override
    protected void loadAd() {
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String errorMsg = "";
                int error = 500;
                if(adError != null){
                    error = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils.loge(logTag, StringDecoder.decode("") + error + StringDecoder.decode("") + errorMsg);
                loading = false;
                if (adLoaded) {
                    notifyAdShowFailed(error, errorMsg);
                    reportShowFailure(error + StringDecoder.decode("") + errorMsg);
                } else {
                    sendTrackingRequest("", 0, 3);
                    reportLoadFailure(error + StringDecoder.decode("") + errorMsg);
                    loadNext();
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                if (l <= 900) {
                    if (adListener != null && !videoFinished) {
                        LogUtils.logi(logTag, StringDecoder.decode("") + l);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(logTag, StringDecoder.decode(""));

            }

            @Override
            public void onADLoaded(long l) {
                //填充渠道实际竞价价格
                reportPrice( splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };

        if (TextUtils.isEmpty(appId)) {
            splashAd = new SplashAD(activity, getPositionId(), splashListener, 5000);
        }else {
            splashAd = new SplashAD(activity, getPositionId(), splashListener, 5000, appId);
        }
        splashAd.fetchAdOnly();

    }

    @Override
    protected JSONObject getRawExtraData() throws Throwable {
        Object mLoader = ReflectFieldUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object va = ReflectFieldUtils.getFieldValue(mLoader, mLoader.getClass(), StringDecoder.decode(""));
        Object ve = ReflectFieldUtils.getFieldValue(va, va.getClass(), StringDecoder.decode(""));
        Object sva = ReflectFieldUtils.getFieldValue(ve, ve.getClass(), StringDecoder.decode(""));
        Object mExtraInfo = ReflectFieldUtils.getFieldValue(sva, sva.getClass().getSuperclass(), StringDecoder.decode(""));
        return  (JSONObject)mExtraInfo;

    }

    @Override
    public boolean isCacheSupported() {
        return true;
    }

    @Override
    protected void showOnActivity(Activity activity) {
        showSplashAd(activity);
    }

    private void showSplashAd(Activity activity) {
        boolean containerAlived = container != null && (container.getContainer() != null);
        boolean activityAlive = activity != null && !activity.isFinishing();

        boolean hsRequestInSplashArea = containerAlived && container.getContainer().isAttachedToWindow()
                && activityAlive;
        LogUtils.logi(logTag, StringDecoder.decode("")
                + hsRequestInSplashArea);

        if (hsRequestInSplashArea) {
            splashAd.showAd(container.getContainer());
        } else {
            LogUtils.loge(null, StringDecoder.decode(""));
            notifyAdShowFailed(-500, StringDecoder.decode(""));
            reportShowFailure(StringDecoder.decode(""));
        }
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    protected void reportBidSuccess() {
        if (splashAd != null) {
            splashAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void reportAdEvent(String event, int price) {
        if (splashAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + adId + StringDecoder.decode("") + event + StringDecoder.decode("") + price);
            splashAd.sendLossNotification(price, 1, event);
        }
    }

}
