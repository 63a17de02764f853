package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.VideoPlayTracker;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * Shows a full-screen video ad as an interaction ad, using the bidding flow of CsjBidLoader. Not
 * limited to full-screen placements.
 */
public class TtFullScreenInteractionAd extends CsjBidLoader {
    private TTFullScreenVideoAd fullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenInteractionAd(Context context, AdSourceBase wrapper, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adContainer,String adPositionId) {
        super(context, wrapper, positionConfigItem, listener, adContainer,adPositionId);
    }

    @Override
    protected String getBidRequestJson() {
        // The bidding token is built from the same ad slot that loadAd requests.
        final String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true,8);
        return token;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    @Override
    protected void showAd(Activity activity) {
        // Does nothing before a successful load or without an activity.
        if (fullScreenAd != null && activity != null) {
            // Both listeners are set again just before showing, so the ad reports to this loader
            // when shown.
            fullScreenAd.setDownloadListener(new DownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected boolean isFullScreenOnly() {
        return false;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAd() {
        // On error the load is marked failed with "code + message". On success the ad is stored
        // and its listeners are set before onAdLoaded, so a show made right after the callback
        // already reports events.
        createAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("")
                        + adPositionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                markLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") +
                        adPositionId);
                // Must be stored before recordRequestIds and the listener calls below read it.
                fullScreenAd = fullScreenVideoAd;
                recordRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new DownloadListener(TtFullScreenInteractionAd.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + adCodeId + StringDecoder.decode("")
                                + adPositionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The play tracker is told even when no adListener is set.
                        VideoPlayTracker.getInstance(context).onVideoShow(params != null ? params.getExtraParam() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener!=null){
                            // The reward is reported before the close on every close, including
                            // after onSkippedVideo.
                            adListener.onRewardFinish();//获得奖励
                            adListener.onAdClosed();//关闭广告
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener!=null){
                            adListener.onVideoFinish();
                        }
                        // The tracker gets the completion whether or not an adListener is set.
                        VideoPlayTracker.getInstance(context).onVideoComplete();

                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();

                        }
                    }


                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    @Override
    protected JSONObject getAdRawData() throws Throwable {
        // Reads a private field of the loaded ad by reflection and invokes a no-argument method on
        // it. It throws if no ad is loaded or the member is not found, and callers receive the
        // Throwable.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object adInfo = field.get(fullScreenAd);

        Method method = adInfo.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) method.invoke(adInfo);
        return jsonObject;
    }
}
