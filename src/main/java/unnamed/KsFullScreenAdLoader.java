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
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * 快手全屏视频广告
 */
public
class KsFullScreenAdLoader extends KuaishouBidLoader {

    private KsFullScreenVideoAd ksAd;

    public KsFullScreenAdLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }


    @Override
    protected Object getAdRawData() throws Throwable{
        // Throws if called before a successful load, while ksAd is still null, or if the field is
        // missing.
        Field f = ksAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        AdInfo info = (AdInfo) f.get(ksAd);
        return info;
    }
    private void loadFullScreenAd() {

        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, StringDecoder.decode("")+code+StringDecoder.decode("")+msg);
                markLoadFailed();
                setLoadFailMessage(code + StringDecoder.decode("")+msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                // Only the first ad is kept. A null or empty list, or a null first ad, is a failed
                // load.
                if (adList==null || adList.size()<=0 || adList.get(0)==null) {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                }else{
                    ksAd = adList.get(0);
                    applyRequestId(ksAd.getMediaExtraInfo());
                    if(adListener!=null){
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

            }
        });
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected void loadAd() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                loadFullScreenAd();
            }
        };
        runIfSdkReady(r);
    }


    @Override
    protected void showAd(Activity target) {
        // If the ad is not loaded, is no longer enabled, or there is no activity, nothing is shown
        // and no listener callback fires.
        if (ksAd != null && ksAd.isAdEnable() && target!=null) {
            // Plays in portrait.
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // A fresh listener is set on every show, replacing the earlier one.
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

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
                        // Every dismissal, whether the video ended or was skipped, reports reward
                        // finish first and then close.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Play errors are only logged; the listener is not told.
                    LogUtils.logi(logTag, StringDecoder.decode("")+code+StringDecoder.decode("")+extra);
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
                        // The start of playback is what counts as the ad being shown.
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
            ksAd.showFullScreenVideoAd(target, ksVideoPlayConfig);
        }
    }
}
