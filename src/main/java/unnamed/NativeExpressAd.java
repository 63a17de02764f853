package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telmeno.core.adcore.ad.controller.AdViewLifecycle;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class NativeExpressAd extends GdtBidLoader {

    private NativeExpressADView nativeAdView;

    public NativeExpressAd(Context context, AdSourceBase adSourceBase, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adAdapterListener, AdWorkerParams container, String posId) {
        super(context, adSourceBase, positionConfigItem, adAdapterListener, container, posId);
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    protected void reportBidSuccess() {
        if (nativeAdView != null) {
            nativeAdView.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    protected void reportAdEvent(String value, int source) {
        if (nativeAdView != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder
                    .decode("") + adCodeId + StringDecoder.decode("")
                    + value + StringDecoder.decode("") + source);
            nativeAdView.sendLossNotification(source, 1, value);
        }
    }

    private void destroyView() {
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (nativeAdView != null && nativeAdView.getParent() == null && params != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                nativeAdView.render();

                ViewGroup.LayoutParams params;
                FrameLayout parent = new FrameLayout(activity);
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
                viewGroup.addView(parent, params);

                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
                parent.addView(nativeAdView, params);
                AdViewLifecycle.observeDetach(parent, nativeAdView, () -> destroyView());
            }
        }
    }

    @Override
    protected void loadAd() {
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (NativeExpressAd.this.adListener != null) {
                    NativeExpressAd.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (NativeExpressAd.this.adListener != null) {
                    NativeExpressAd.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (NativeExpressAd.this.adListener != null) {
                    NativeExpressAd.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (list == null || list.isEmpty()) {
                    markLoadFailed();
                    return;
                }
                nativeAdView = list.get(0);
                AdData adData = nativeAdView.getBoundData();
                if (adData != null) {
                    reportPrice(adData.getECPM(), adData.getECPMLevel());
                }
                applyPlacementRequestId(nativeAdView.getExtraInfo());
                loaded = true;
                if (NativeExpressAd.this.adListener != null) {
                    NativeExpressAd.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                sendTrackingRequest("", 0, 3);
                markLoadFailed();
                setLoadFailMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        };
        Context context = this.context;
        if (topActivity != null) {
            context = topActivity;
        }

        int containerWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int availableWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (availableWidth > 0) {
                containerWidth = SizeUtils.px2dp(availableWidth);
            }
        }

        NativeExpressAD nativeExpressAD;
        if (TextUtils.isEmpty(adMarkup)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(containerWidth, ADSize.AUTO_HEIGHT), adCodeId, adListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(containerWidth, ADSize.AUTO_HEIGHT), adCodeId, adListener, adMarkup);
        }
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(option);
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected JSONObject getAdRawData() throws Throwable {
        // Walks three nested private fields down to the JSON held by the innermost object's superclass
        Object outerValue = ReflectFieldUtils.getFieldValue(nativeAdView, nativeAdView.getClass(), StringDecoder.decode(""));
        Object middleValue = ReflectFieldUtils.getFieldValue(outerValue,
                outerValue.getClass(), StringDecoder.decode(""));
        Object innerValue = ReflectFieldUtils.getFieldValue(middleValue,
                middleValue.getClass(), StringDecoder.decode(""));
        JSONObject obj = (JSONObject) ReflectFieldUtils.getFieldValue(innerValue,
                innerValue.getClass().getSuperclass(), StringDecoder.decode(""));
        return obj;
    }
}
