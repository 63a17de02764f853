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

public class KsFullScreenVideoLoader extends KuaishouBidLoader {
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoLoader(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem bidRit,
            com.telmeno.core.adcore.core.n adListener, com.telmeno.core.adcore.core.l adLoaderControl, String extraDesc) {
        super(context, adSourceBase, bidRit, adListener, adLoaderControl, extraDesc);
    }

    @Override
    protected Object i0() throws Throwable {
        Field privateField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        privateField.setAccessible(true);
        return (AdInfo) privateField.get(fullScreenVideoAd);
    }

    @Override
    protected void q2() {
        runIfSdkReady(this::loadAd);
    }

    private void loadAd() {
        KsScene scene = createSceneBuilder()
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(e_3, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                u1();
                t1(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                LogUtils.loge(e_3, StringDecoder.decode(""));
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    applyRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    if (fullScreenVideoAd.getECPM() > 0) {
                        P1((double) fullScreenVideoAd.getECPM() / 100);
                    }
                    if (q != null) {
                        q.onAdLoaded();
                    }
                } else {
                    u1();
                    t1(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    protected AdSourceType g0() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean b1() {
        return true;
    }

    @Override
    protected void a0(Activity activity) {
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable()) {
            return;
        }
        if (activity == null) {
            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(e_3, StringDecoder.decode(""));
                if (q != null) {
                    q.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.logi(e_3, StringDecoder.decode(""));
                if (q != null) {
                    q.onRewardFinish();
                    q.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                LogUtils.logi(e_3, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.logi(e_3, StringDecoder.decode(""));
                if (q != null) {
                    q.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.logi(e_3, StringDecoder.decode(""));
                if (q != null) {
                    q.onAdShowed();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.logi(e_3, StringDecoder.decode(""));
                if (q != null) {
                    q.onSkippedVideo();
                }
            }
        });
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        if (o0 != 0) {
            videoPlayConfig.setVideoSoundEnable(o0 != 1);
        }
        fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
    }

}
