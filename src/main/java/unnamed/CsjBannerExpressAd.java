package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * Banner express ad from TTAdSdk, shown in the params' banner container.
 */
public class CsjBannerExpressAd extends CsjBidLoader{
    /**
     * Passed as the accepted express height. Stays 0 unless a subclass sets it.
     */
    protected int expressHeight = 0;

    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    public CsjBannerExpressAd(Context context, AdSourceBase adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adInner, String adId) {
        super(context, adsource, positionConfigItem, adListener, adInner, adId);
    }

     private AdSlot buildBannerAdSlot() {
        // 320 dp is kept when there is no container or it has no inner width yet (not laid out).
        // Example: 1080 px wide with 48 px padding on each side gives 984 px, which is then
        // converted to dip.
        int expressWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int adWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (adWidth > 0) {
                expressWidth = DimenUtils.pxToDip(adWidth);
            }
        }
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640,320);
        // When server bidding supplied a markup, the load uses that bid.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyPrimeRit(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    protected String getBidRequestJson() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Builds the same slot as loadAd, so the bidding token describes the ad that is later
        // loaded.
        AdSlot adSlot = buildBannerAdSlot();

        return ttAdManager.getBiddingToken(adSlot, true, 1);
    }

    private TTNativeExpressAd expressAd;

    @Override
    protected void showAd(Activity activity) {
        // Attaches only a loaded ad whose view has no parent, into an existing container. Calling
        // showAd again after the view is added does nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            expressAd.setDownloadListener(new DownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            // The dislike callback needs the Activity, so it can only be set here at show time.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String s, boolean b) {
                    if (expressAd != null) {
                        // Dislike removes the banner from its container and reports the ad as
                        // closed.
                        ViewHelper.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
            this.params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected JSONObject getAdRawData() throws Throwable{
        // Reads a private field and method of the SDK ad object by reflection. Any change in the
        // SDK makes this throw; fillAdInfo catches that. Throws if expressAd is null.
        Class<?> cls = expressAd.getClass();
        Field f = cls.getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object ad = f.get(expressAd);
        Method m = ad.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject json =  (JSONObject) m.invoke(ad);
        return json;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
    @Override
    protected void loadAd() {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = buildBannerAdSlot();
        //step5:请求广告
        createAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK error code and message are kept together as the failure message.
                setLoadFailMessage(code + StringDecoder.decode("") + message);
                markLoadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a load failure.
                if (ads == null || ads.size() == 0) {
                    markLoadFailed();
                    return;
                }
                //目前仅取一条广告
                expressAd = ads.get(0);
                // Records request ids before render, so they are available even if render fails.
                recordRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new DownloadListener(CsjBannerExpressAd.this));
                //广告交互监听器
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // Clears the pending-show flags before notifying the listener.
                        awaitingShow = false;
                        awaitingShowCallback = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        markLoadFailed();
                        LogUtils.loge(logTag, StringDecoder.decode(""));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Triggers onRenderSuccess or onRenderFail on the listener set just above.
                expressAd.render();
            }
        });
    }
}
