package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class KsSplashAdAdapter extends KuaishouBidLoader {

    private KsSplashScreenAd splashAd;

    public KsSplashAdAdapter(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }




    private void showSplashAd(Activity context, final ViewGroup container) {
        KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (null != adListener) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                LogUtils.logi(logTag, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                if (null != adListener) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowStart() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (null != adListener) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (null != adListener) {
                    adListener.onAdClosed();
                }
            }


            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        };
        View splashView = splashAd.getView(context, interactionListener);
        if (null != splashView) {
            container.addView(splashView);
        }
    }

    private void loadSplashAd() {

        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(logTag, StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                markLoadFailed();
                setLoadFailMessage(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                LogUtils.logi(logTag, StringDecoder.decode("") + ksSplashScreenAd);
                if (ksSplashScreenAd == null) {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                splashAd = ksSplashScreenAd;
                applyRequestId(splashAd.getMediaExtraInfo());
                if (null != adListener)
                    adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void showAd(Activity activity) {
        if (splashAd != null && null != params && null != params.getBannerContainer()) {
            showSplashAd(activity,params.getBannerContainer());
        }
    }

    @Override
    protected Object getAdRawData() throws Throwable{

        Field f = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        AdTemplate template = (AdTemplate) f.get(splashAd);
        if (template != null && template.adInfoList.size() > 0) {
            return template.adInfoList.get(0);
        }
        return null;
    }


    @Override
    protected void loadAd() {
        runIfSdkReady(this::loadSplashAd);
    }

    @Override
    public boolean isSplashAd() {
        return true;
    }
}
