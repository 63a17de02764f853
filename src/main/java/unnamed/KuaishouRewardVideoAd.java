package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class KuaishouRewardVideoAd extends KuaishouBidLoader {
    private KsRewardVideoAd rewardVideoAd;
    private String monitorId;
    private ArrayList<String> resourceIds;

    public KuaishouRewardVideoAd(Context context, AdSourceBase sourceService, PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener adListener, AdWorkerParams adContainer, String placeId) {
        super(context, sourceService, configItem, adListener, adContainer, placeId);
        monitorId = StringDecoder.decode("") + configItem.getAdPositionType() + hashCode();
        resourceIds = new ArrayList<String>();
        resourceIds.add(StringDecoder.decode(""));
    }

    @Override
    protected boolean requiresActivity() {
        return true;
    }

    private void loadRewardVideo() {
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                markLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                rewardVideoAd = list.get(0);
                applyRequestId(rewardVideoAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }
    protected void notifyShowFailed(int errorCode, String errorMsg) {
        if (adListener != null) {
            if (adListener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }


    @Override
    protected void showAd(Activity activity) {
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adInfo.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                LogUtils.logi(logTag, StringDecoder.decode("") + extraRewardType);
                if (extraRewardType == 1) {
                    if (adListener != null && adListener instanceof IExtendedAdListener) {
                        ((IExtendedAdListener) adListener).onAdExtraReward(new ExtraRewardInfo());
                    }

                } else {
                    LogUtils.logw(logTag, StringDecoder.decode("") + extraRewardType + StringDecoder.decode(""));
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adInfo.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardVerify() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                AdActionControl.getInstance().stopMonitor(monitorId);
                LogUtils.logi(logTag, StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
                reportShowFailure(what + StringDecoder.decode("") + extra);
                notifyShowFailed(what, StringDecoder.decode("") + extra);
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                boolean showWithView = AdActionControl.getInstance().stopMonitor(monitorId);
                adInfo.setIsShowWithView(showWithView);
                boolean isSameResourseId = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), adInfo.getPlacementRequestId());
                adInfo.setIsSameResource(isSameResourseId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }
        });
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        if (volumeMode != 0) {
            // 1 表示静音
            playConfig.setVideoSoundEnable(volumeMode != 1);
        }
        AdActionControl.getInstance().startMonitor(monitorId, resourceIds);
        rewardVideoAd.showRewardVideoAd(activity, playConfig);
    }

    /**
     * 通过反射获取快手广告信息
     */
    @Override
    protected Object getAdRawData() throws Throwable {
        Class<?> rewardVideoAdObjectClass = rewardVideoAd.getClass();
        Field adInfoField = rewardVideoAdObjectClass.getDeclaredField(StringDecoder.decode(""));
        adInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) adInfoField.get(rewardVideoAd);
        return adInfo;
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(this::loadRewardVideo);
    }

    @Override
    public boolean canShowImmediately() {
        return true;
    }
}
