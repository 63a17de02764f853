package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeAdLoader extends KuaishouBidLoader {

    private KsNativeAd nativeAd;
    public NativeAdLoader(Context context, AdSourceBase adSourceBase,
                                  PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener dyLoadListener,
                                  AdWorkerParams adLoadParams, String unitId) {
        super(context, adSourceBase, positionConfigItem, dyLoadListener, adLoadParams, unitId);

    }
    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

    @Override
    protected void loadAd() {
        runIfSdkReady(NativeAdLoader.this::loadNativeAd);
    }

    private void loadNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int error, String msg) {
                LogUtils.logi(logTag,StringDecoder.decode(""));
                markLoadFailed();
                setLoadFailMessage(error + StringDecoder.decode("") + msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    markLoadFailed();
                    setLoadFailMessage(StringDecoder.decode(""));
                    return;
                }
                nativeAd = adList.get(0);
                applyRequestId(nativeAd.getMediaExtraInfo());
                adViewHolder = new KuaishouNativeAdData(nativeAd,adListener);
                if (adListener!=null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isViewAd() {
        return true;
    }

    @Override
    protected Object getAdRawData() throws Throwable {
        Field mBaijiaFiled = nativeAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mBaijiaFiled.setAccessible(true);
        return  (AdInfo) mBaijiaFiled.get(nativeAd);
    }
}
