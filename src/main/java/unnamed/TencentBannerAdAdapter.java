package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.AdViewLifecycle;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;

/*
 * Banner广告适配器
 */

public class TencentBannerAdAdapter  extends GdtBidLoader {

    private UnifiedBannerView bannerView;
    private boolean errorReported = false;

    public TencentBannerAdAdapter(Context context, AdSourceBase baseAdSource,
                                  PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener dyLoadListener,
                                  AdWorkerParams adLoadParams, String finalCodeId) {
        super(context, baseAdSource, positionConfigItem, dyLoadListener, adLoadParams, finalCodeId);

    }

    @Override
    protected void reportBidSuccess() {
        if (bannerView != null){
            bannerView.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        LogUtils.logi(null, StringDecoder.decode(""));
        if (bannerView != null){
            bannerView.destroy();
        }
    }

    @Override
    protected void showAd(Activity activity) {

        if (bannerView!=null && params != null && params.getBannerContainer() != null && bannerView.getParent()==null){
            params.getBannerContainer().addView(bannerView);
            AdViewLifecycle.observeDetach(params.getBannerContainer(),bannerView,TencentBannerAdAdapter.this::destroy);
        }

    }

    @Override
    protected void loadAd() {
        if (topActivity == null){
            String msg = StringDecoder.decode("");
            LogUtils.logi(logTag, msg);
            markLoadFailed();
            setLoadFailMessage(msg);
            if (AdCoreContext.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + adPositionId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtils.logi(logTag, StringDecoder.decode("") + error.getErrorCode());
                if(!errorReported) {
                    sendTrackingRequest("", 0, 3);
                    markLoadFailed();
                    setLoadFailMessage(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                    errorReported =  true;
                }
            }

            @Override
            public void onADReceive() {
                reportPrice(bannerView.getECPM(),bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }
            @Override
            public void onADClosed() {
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

        };
        if(TextUtils.isEmpty(adMarkup)){
            bannerView = new UnifiedBannerView(topActivity, adCodeId, listener);
        }else {
            bannerView = new UnifiedBannerView(topActivity, adCodeId, listener, null, adMarkup);
        }
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    protected void reportAdEvent(String requestId,int costPrice) {
        if(bannerView != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + requestId + StringDecoder.decode("") + costPrice);
            bannerView.sendLossNotification(costPrice, 1, requestId);
        }
    }

    @Override
    public boolean isViewAd() {
        return true;
    }

    @Override
    protected JSONObject getAdRawData() throws Throwable {
        Object obj1 = ReflectFieldUtils.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(""));
        Object obj2 = ReflectFieldUtils.getFieldValue(obj1, obj1.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object obj3 = ReflectFieldUtils.getFieldValue(obj2, obj2.getClass(), StringDecoder.decode(""));
        Object obj4 = ReflectFieldUtils.getFieldValue(obj3, obj3.getClass(), StringDecoder.decode(""));
        Object obj5 = ReflectFieldUtils.getFieldValue(obj4, obj4.getClass().getSuperclass(), StringDecoder.decode(""));
        Object obj6 = ReflectFieldUtils.getFieldValue(obj5, obj5.getClass(), StringDecoder.decode(""));
        Object obj7 = ReflectFieldUtils.getFieldValue(obj6, obj6.getClass(), StringDecoder.decode(""));
        Object obj8 = ReflectFieldUtils.getFieldValue(obj7, obj7.getClass(), StringDecoder.decode(""));
        Object obj9 = ReflectFieldUtils.getFieldValue(obj8, obj8.getClass().getSuperclass(), StringDecoder.decode(""));
        Object obj10 = ReflectFieldUtils.getFieldValue(obj9, obj9.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) obj10;
    }
}
