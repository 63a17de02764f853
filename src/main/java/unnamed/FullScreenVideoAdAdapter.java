package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.VideoPlayTracker;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 全屏视频广告适配器
 */

public class FullScreenVideoAdAdapter extends CsjBidLoader {

    // 广告对象
    private TTFullScreenVideoAd fullScreenVideoAd ;

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdAdapter(Context context, AdSourceBase baseAdSource,
                                    PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener dyLoadListener,
                                    AdWorkerParams adLoadParams, String finalCodeId) {
        super(context, baseAdSource, positionConfigItem, dyLoadListener, adLoadParams, finalCodeId);

    }

    @Override
    protected void showAd(Activity activity) {

        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new DownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }


    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        createAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, this.toString() + StringDecoder.decode("") + adPositionId +
                        StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                markLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(logTag, this.toString() + StringDecoder.decode("") + adPositionId +
                        StringDecoder.decode("") + adCodeId);
                fullScreenVideoAd = ad;
                recordRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new DownloadListener(FullScreenVideoAdAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + adPositionId +
                                StringDecoder.decode("") + adCodeId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        VideoPlayTracker.getInstance(context).onVideoShow(params!=null?params.getExtraParam():"");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoPlayTracker.getInstance(context).onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }
            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected boolean isVideoAd() {
        return true;
    }


    @Override
    protected String getBidRequestJson() {
        // 获取bidding token
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),
                true, 8);
    }

    /**
     * 构建广告请求参数
     */
    protected AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyPrimeRit(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }


    @Override
    protected JSONObject getAdRawData() throws Throwable {
        Field mBaijiaFiled = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mBaijiaFiled.setAccessible(true);
        Object value = mBaijiaFiled.get(fullScreenVideoAd);
        JSONObject baijia = (JSONObject) value.getClass().getDeclaredMethod(StringDecoder.decode(""))
                .invoke(value);
        return baijia;
    }
}
