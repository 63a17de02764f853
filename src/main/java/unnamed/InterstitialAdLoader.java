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
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdStatReporter;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */
public
class InterstitialAdLoader extends KuaishouBidLoader {

    private KsFullScreenVideoAd ksAd;

    public InterstitialAdLoader(Context context, AdSourceBase config, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener adListener, AdStatReporter adStatReporter, String amsSource) {
        super(context, config, positionConfigItem, adListener, adStatReporter, amsSource);
    }


    @Override
    protected Object getAdInfo() throws Throwable{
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
                LogUtils.loge(handler, StringDecoder.decode("")+code+StringDecoder.decode("")+msg);
                notifyLoadFailed();
                loadFailStat(code + StringDecoder.decode("")+msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                LogUtils.loge(handler, StringDecoder.decode(""));
                if (adList==null || adList.size()<=0 || adList.get(0)==null) {
                    notifyLoadFailed();
                    loadFailStat(StringDecoder.decode(""));
                }else{
                    ksAd = adList.get(0);
                    applyRequestId(ksAd.getMediaExtraInfo());
                    if(listener!=null){
                        listener.onAdLoaded();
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
    protected boolean isReusable() {
        return true;
    }

    @Override
    protected void startLoad() {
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
        if (ksAd != null && ksAd.isAdEnable() && target!=null) {
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    LogUtils.logi(handler, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(handler, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onRewardFinish();
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtils.logi(handler, StringDecoder.decode("")+code+StringDecoder.decode("")+extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(handler, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(handler, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(handler, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onSkippedVideo();
                    }
                }
            });
            ksAd.showFullScreenVideoAd(target, ksVideoPlayConfig);
        }
    }
}
