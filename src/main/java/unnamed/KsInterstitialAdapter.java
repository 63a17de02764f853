package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class KsInterstitialAdapter extends KuaishouBidLoader {
    private KsInterstitialAd ksInterstitialAd;
    private KsInterstitialAd.AdInteractionListener interactionListener;
    public KsInterstitialAdapter(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(() -> {
            loadInterstitialAd();
        });
    }

    private void loadInterstitialAd() {
        KsAdSDK.getLoadManager()
                .loadInterstitialAd(createSceneBuilder()
                        .build(), new KsLoadManager.InterstitialAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.loge(logTag, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                        markLoadFailed();
                        setLoadFailMessage(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                        LogUtils.logi(logTag, StringDecoder.decode("") + list);
                        if(list == null || list.size() == 0) {
                            markLoadFailed();
                            setLoadFailMessage(StringDecoder.decode(""));
                            return;
                        }
                        ksInterstitialAd = list.get(0);
                        applyRequestId(ksInterstitialAd.getMediaExtraInfo());
                        interactionListener = new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                                if(adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                                if(adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }

                            @Override
                            public void onPageDismiss() {
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                                if(adListener != null) {
                                    adListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onSkippedAd() {
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                                if(adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                            }

                            @Override
                            public void onVideoPlayError(int what, int extra) {
                                LogUtils.logi(logTag, StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                LogUtils.logi(logTag, StringDecoder.decode(""));
                            }
                        };
                        ksInterstitialAd.setAdInteractionListener(interactionListener);
                        if(adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onRequestResult(int code) {
                        LogUtils.logi(logTag, StringDecoder.decode("") + code);
                    }
                });
    }

    @Override
    protected void showAd(Activity activity) {
        if(ksInterstitialAd != null && activity != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            ksInterstitialAd.setAdInteractionListener(this.interactionListener);
            if(volumeMode != 0) {
                config.setVideoSoundEnable(volumeMode != 1);
            }
            ksInterstitialAd.showInterstitialAd(activity, config);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdRawData() throws Throwable {
        Field field = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(ksInterstitialAd);
        if(adTemplate != null && adTemplate.adInfoList.size() > 0) {
            AdInfo adInfo = adTemplate.adInfoList.get(0);
            return adInfo;
        }
        return null;
    }

    @Override
    public boolean isInterstitial() {
        return true;
    }
}
