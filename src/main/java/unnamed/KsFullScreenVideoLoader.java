package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class KsFullScreenVideoLoader extends KuaishouBidLoader {
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoLoader(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem bidRit,
            IAdListener adListener, AdWorkerParams adLoaderControl, String extraDesc) {
        super(context, adSourceBase, bidRit, adListener, adLoaderControl, extraDesc);
    }

    @Override
    protected Object getAdRawData() throws Throwable {
        Field privateField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        privateField.setAccessible(true);
        return (AdInfo) privateField.get(fullScreenVideoAd);
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(this::loadFullScreenVideoAd);
    }

    private void loadFullScreenVideoAd() {
        KsScene scene = createSceneBuilder()
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(logTag, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                markLoadFailed();
                setLoadFailMessage(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    applyRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setEcpm((double) fullScreenVideoAd.getECPM() / 100);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    protected void showAd(Activity activity) {
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable()) {
            return;
        }
        if (activity == null) {
            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                LogUtils.logi(logTag, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        });
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        if (volumeMode != 0) {
            videoPlayConfig.setVideoSoundEnable(volumeMode != 1);
        }
        fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
    }

}
