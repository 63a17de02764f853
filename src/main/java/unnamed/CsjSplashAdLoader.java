package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * Loads one CSJ splash ad and shows it in the params' banner container. When useIcon is set it
 * also binds the click-eye listener after showing.
 */
public class CsjSplashAdLoader extends CsjBidLoader {

    private final boolean useIcon;

    private ClickEyeListener clickEyeListener;
    private CSJSplashAd splashAd;
    private SplashClickEyeManager adUtils;


    public CsjSplashAdLoader(Context context, AdSourceBase sourceBase, PositionConfigBean.PositionConfigItem positionConfigItem,
                     IAdListener adAdapterListener, AdWorkerParams container, String posId) {
        super(context, sourceBase, positionConfigItem, adAdapterListener, container, posId);
        // positionConfigItem must not be null here. useIcon is read once and stays fixed for this
        // loader; it decides both the slot that is built and whether click-eye is bound.
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected String getBidRequestJson() {
        // Uses the same slot builder as loadAd, so the bidding token and the later load describe
        // the same slot.
        AdSlot adSlot = buildSplashAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);
    }

    @Override
    protected Object getAdTarget() {
        return splashAd;
    }

    @Override
    protected void showAd(Activity activity) {
        // Does nothing until a render has succeeded and set splashAd, and until a container
        // exists.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                LogUtils.logw(logTag, StringDecoder.decode(""));
                // Bound only after showSplashView, using the view the ad reports at that point.
                // bindClickEye returns early if that view is null.
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildSplashAdSlot();
        // The ad counts as loaded only on render success. onSplashLoadSuccess is empty, so
        // listeners hear nothing before the view is rendered.
        createAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Load and render failures are handled alike: the loader is marked failed and the
                // error code and message are joined into the fail message.
                markLoadFailed();
                setLoadFailMessage(error.getCode() + StringDecoder.decode("") + error.getMsg());
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                markLoadFailed();
                setLoadFailMessage(error.getCode() + StringDecoder.decode("") + error.getMsg());
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // splashAd is set before onAdLoaded, so showAd and getAdTarget already see the ad
                // when the listener reacts.
                splashAd = ad;
                recordRequestIds(ad.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only ads of interaction type 4 get a download progress listener.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new DownloadListener(CsjSplashAdLoader.this));
                }
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                        LogUtils.logi(logTag, StringDecoder.decode("") + type);
                        showCloseToast();
                        // Types 2 and 4 report onVideoFinish. Types 1 and 3 and any other value
                        // report onAdClosed. Each close sends exactly one of the two.
                        switch (type) {
                            case 1:
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                        }
                        // The flag is set only in onSplashClickEyeReadyToShow. While it is still
                        // false, the data stored by bindClickEye is cleared here. Once it is true,
                        // the click-eye callbacks clear it instead.
                        SplashClickEyeManager adUtils = SplashClickEyeManager.getInstance();
                        boolean immediateClosed = adUtils.isSupportClickEye();
                        if (useIcon && !immediateClosed) {
                            SplashClickEyeManager.getInstance().clearSplashData();
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                });
            }

            @Override
            public void onSplashLoadSuccess() {

            }
        }, 5000);
    }

    /**
     * Reads the raw ad JSON by reflection: a field declared on the ad's superclass, then a
     * no-argument method on that field's value. Throws if splashAd is null or either name is not
     * found.
     */
    @Override
    protected JSONObject getAdRawData() throws Throwable{
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object fieldValue = field.get(splashAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject obj = (JSONObject)method.invoke(fieldValue);
        return obj;
    }

    /**
     * params and activity must be non-null. The splash info goes into the shared
     * SplashClickEyeManager, whose flag later decides who clears it.
     */
    private void bindClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        if (splashAd == null || splashView == null) {
            return;
        }
        clickEyeListener = new ClickEyeListener(activity, splashAd, params.getBannerContainer(), splashView, params.isClickEyeEnabled());
        splashAd.setSplashClickEyeListener(clickEyeListener);
        adUtils = SplashClickEyeManager.getInstance();
        adUtils.setSplashInfo(splashAd, splashView, activity.getWindow().getDecorView());
    }


    /**
     * Holds the activity through a SoftReference, so the listener alone does not keep the activity
     * alive.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        private final static String TAG = StringDecoder.decode("");
        private SoftReference<Activity> activityRef;
        private CSJSplashAd ad;
        private ViewGroup container;
        private View view;
        private boolean enabled = false;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View view, boolean enabled) {
            activityRef = new SoftReference<>(activity);
            this.ad = splashAd;
            this.container = container;
            this.view = view;
            this.enabled = enabled;
        }

        /**
         * Animates only while the activity is still reachable, the ad and container exist, and
         * click-eye is enabled in params. When ready, the small view is shown in the container and
         * the shared data is dropped.
         */
        private void tryShowClickEye(CSJSplashAd splashAd) {
            Activity activity = activityRef.get();
            if (activity == null || ad == null || container == null) {
                return;
            }
            if (!enabled) {
                return;
            }
            SplashClickEyeManager adUtils = SplashClickEyeManager.getInstance();
            adUtils.startClickEyeAnimation(view, container, new SplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onReady() {
                    splashAd.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().clearSplashData();
                }

                @Override
                public void onError(final int message) {
                }
            });
        }

        @Override
        public void onSplashClickEyeClick() {
            LogUtils.logd(TAG, StringDecoder.decode(""));
        }


        @Override
        public void onSplashClickEyeClose() {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            SplashClickEyeManager adUtils = SplashClickEyeManager.getInstance();
            adUtils.isSupportClickEye();
            adUtils.clearSplashData();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            // The flag is set even when tryShowClickEye returns early, for example when click-eye
            // is disabled.
            SplashClickEyeManager.getInstance().setSupportClickEye(true);
            tryShowClickEye(ad);
        }

    }

    /**
     * adUtils is set only by bindClickEye, so nothing is logged unless a bind happened first. The
     * toast appears only in debug builds and only while the flag is false.
     */
    private void showCloseToast() {
        if (!useIcon) {
            LogUtils.logd(null, StringDecoder.decode(""));
            return;
        }
        if (adUtils != null) {
            boolean isClosed = adUtils.isSupportClickEye();
            String msg = StringDecoder.decode("") + isClosed;
            LogUtils.logw(null, msg);
            if (AdCoreContext.isDebug() && !isClosed) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private AdSlot buildSplashAdSlot() {
        AdSlot adSlot;
        // Slot size: the container size when it is laid out (both sides above 0), otherwise the
        // app screen size. 1080x1920 is kept only when there is no container. Bid markup is
        // attached only when it is non-empty.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            applyPrimeRit(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        return adSlot;
    }
}
