/*
 * Loads and shows a splash ad through the SDK's SplashAD and relays its callbacks to the shared ad
 * listener. loadAd builds the callback listener, creates a SplashAD (passing adMarkup when bidding
 * markup is present) and only fetches the ad. showAd later puts it into the banner container, but
 * only if that view is attached and the activity is alive. The adLoaded flag decides whether a
 * no-ad callback counts as a load failure or a show failure. Bidding outcomes go back to the SDK
 * as win or loss notices.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class GdtSplashAdapter extends GdtBidLoader {

    private SplashAD splashAd;
    /**
     * Set once the SDK reports a load; from then on, onNoAD is treated as a failure to show.
     */
    private boolean adLoaded = false;
    /**
     * Ensures onVideoFinish is sent at most once per adapter.
     */
    private boolean videoFinished = false;

    public GdtSplashAdapter(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem sourceConfig,
                            IAdListener listener, AdWorkerParams container,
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
                // When the SDK passes no error object, code 500 and an empty message are used.
                String errorMsg = "";
                int error = 500;
                if(adError != null){
                    error = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils.loge(logTag, StringDecoder.decode("") + error + StringDecoder.decode("") + errorMsg);
                // Loading ends in both branches; only the reporting differs.
                loading = false;
                if (adLoaded) {
                    notifyAdShowFailed(error, errorMsg);
                    reportShowFailure(error + StringDecoder.decode("") + errorMsg);
                } else {
                    // Load-phase failure: send the tracking request, keep the message, then mark
                    // the load as failed.
                    sendTrackingRequest("", 0, 3);
                    setLoadFailMessage(error + StringDecoder.decode("") + errorMsg);
                    markLoadFailed();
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
                // The first tick at 900 or below fires onVideoFinish; videoFinished makes later
                // ticks do nothing.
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
                // The SDK's extra info sets the placement request id before the listener hears of
                // the load.
                applyPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };

        // A null or empty adMarkup uses the plain constructor; otherwise the markup goes to the
        // SDK for a bid-based load.
        if (TextUtils.isEmpty(adMarkup)) {
            splashAd = new SplashAD(topActivity, getAdId(), splashListener, 5000);
        }else {
            splashAd = new SplashAD(topActivity, getAdId(), splashListener, 5000, adMarkup);
        }
        // Fetches without displaying; display happens later, in showSplashAd.
        splashAd.fetchAdOnly();

    }

    @Override
    protected JSONObject getAdRawData() throws Throwable {
        // Follows a chain of private fields by reflection, starting two superclasses above
        // SplashAD, to reach the raw extra-info object. Any missing field or null link throws, and
        // the throws clause passes that to the caller.
        Object mLoader = ReflectFieldUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object va = ReflectFieldUtils.getFieldValue(mLoader, mLoader.getClass(), StringDecoder.decode(""));
        Object ve = ReflectFieldUtils.getFieldValue(va, va.getClass(), StringDecoder.decode(""));
        Object sva = ReflectFieldUtils.getFieldValue(ve, ve.getClass(), StringDecoder.decode(""));
        Object mExtraInfo = ReflectFieldUtils.getFieldValue(sva, sva.getClass().getSuperclass(), StringDecoder.decode(""));
        return  (JSONObject)mExtraInfo;

    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected void showAd(Activity activity) {
        showSplashAd(activity);
    }

    private void showSplashAd(Activity activity) {
        // The ad is shown only when the container exists and is attached to a window and the
        // activity is non-null and not finishing; otherwise a show failure with code -500 is
        // reported.
        boolean containerAlived = params != null && (params.getBannerContainer() != null);
        boolean activityAlive = activity != null && !activity.isFinishing();

        boolean hsRequestInSplashArea = containerAlived && params.getBannerContainer().isAttachedToWindow()
                && activityAlive;
        LogUtils.logi(logTag, StringDecoder.decode("")
                + hsRequestInSplashArea);

        if (hsRequestInSplashArea) {
            splashAd.showAd(params.getBannerContainer());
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
        // Skipped if the bid result arrives before loadAd has created the ad.
        if (splashAd != null) {
            splashAd.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    protected void reportAdEvent(String event, int price) {
        if (splashAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + event + StringDecoder.decode("") + price);
            // The event string goes to the SDK as the loss reason, together with the price.
            splashAd.sendLossNotification(price, 1, event);
        }
    }

}
