package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdListener;
import com.telmeno.core.adcore.core.AdParams;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduSplashAd extends BaseAdAdapter2 {
    private SplashAd splashAd;

    public BaiduSplashAd(Context context, AdSourceBase mAdResource, PositionConfigBean.PositionConfigItem positionConfigItem, AdParams adInfo,
                         AdListener listener, String containerId) {
        super(context, mAdResource, positionConfigItem, adInfo, listener, containerId);
    }

    @Override
    protected void notifyBiddingFail(AdLoader loader) {
        super.notifyBiddingFail(loader);
        if (splashAd != null){
            String price = getPriceString();
            HashMap map = buildReportParams(loader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + placementId
                    + StringDecoder.decode("") + price
                    + StringDecoder.decode("") + map.toString()
            );
            splashAd.biddingFail(price, map);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null){
            splashAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity topActivity) {
        Activity activity = Logger.getTopActivity();
        if (activity == null) {
            LogUtils.loge(logTag, StringDecoder.decode(""));
            onShowFailed(StringDecoder.decode(""));
            return;
        }
        splashAd.show(Logger.getTopActivity());
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        ReflectUtils reflect = ReflectUtils.reflect(splashAd);
        com.baidu.mobads.sdk.internal.dn innerAd =
                (com.baidu.mobads.sdk.internal.dn) (reflect.field(StringDecoder.decode("")).get());
        return ReflectUtils.reflect(innerAd).field(StringDecoder.decode("")).get();
    }

    @Override
    protected void doLoad() {
        RequestParameters.Builder builder = buildBaiduRequestParams();
        RequestParameters requestParameters = builder.setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .build();
        splashAd = new SplashAd(context.getApplicationContext(), placementId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.loge(logTag, StringDecoder.decode("") + s);
                onLoadFailed(s);
                loadNext();
            }

            @Override
            public void onAdPresent() {// 开屏展示成功，成功曝光
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShowed();
                }
                if (splashAd != null) {
                    LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + placementId
                            + StringDecoder.decode("") + splashAd.getECPMLevel()
                    );
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (isType5()) {
                    double cpmPrice = parsePrice(splashAd.getECPMLevel());
                    setEcpmPrice(cpmPrice);
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdCacheFailed() {

            }
        });
        splashAd.setAppSid(AdCoreContext.getConfig().getBaiduAppSid());
        splashAd.load();
    }
}
