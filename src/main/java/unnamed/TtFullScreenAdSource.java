package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.AdPlayRecorder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdEventListener;
import com.telmeno.core.adcore.core.AdViewParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtFullScreenAdSource extends ToutiaoBidLoader {
    private TTFullScreenVideoAd fullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenAdSource(Context context, AdSourceBase wrapper, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener listener, AdViewParams adContainer,String positionId) {
        super(context, wrapper, positionConfigItem, listener, adContainer,positionId);
    }

    @Override
    protected String getBiddingToken2() {
        final String token = TTAdSdk.getAdManager().getBiddingToken(getAdUnitId(), true,8);
        return token;
    }

    @Override
    public void release() {
        super.release();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (fullScreenAd != null && activity != null) {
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
        getAdNative().loadFullScreenVideoAd(getAdUnitId(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + adUnitId + StringDecoder.decode("")
                        + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                clearLoading();
                onLoadError(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("") + adUnitId + StringDecoder.decode("") +
                        positionId);
                fullScreenAd = fullScreenVideoAd;
                applyRequestId(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new DownloadListener(TtFullScreenAdSource.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + adUnitId + StringDecoder.decode("")
                                + positionId);
                        if (adCallback != null) {
                            adCallback.onAdShowed();
                        }
                        AdPlayRecorder.getInstance(adUnit).recordShow(container != null ? container.getLabel() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adCallback != null) {
                            adCallback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adCallback!=null){
                            adCallback.onRewardFinish();//获得奖励
                            adCallback.onAdClosed();//关闭广告
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adCallback!=null){
                            adCallback.onVideoFinish();
                        }
                        AdPlayRecorder.getInstance(adUnit).recordComplete();

                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adCallback != null) {
                            adCallback.onSkippedVideo();

                        }
                    }


                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adCallback != null) {
                    adCallback.onAdLoaded();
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
    protected JSONObject getRawAdInfo() throws Throwable {
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object adInfo = field.get(fullScreenAd);

        Method method = adInfo.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) method.invoke(adInfo);
        return jsonObject;
    }
}
