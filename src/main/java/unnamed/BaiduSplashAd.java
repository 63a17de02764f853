package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class BaiduSplashAd extends BaiduAdLoader {
    private SplashAd splashAd;

    public BaiduSplashAd(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                         AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    @Override
    protected void onBidLoss(AdLoader loader) {
        super.onBidLoss(loader);
        if (splashAd != null){
            String price = getPriceString();
            HashMap map = buildReportParams(loader);
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + adCodeId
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
    protected void showAd(Activity topActivity) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            LogUtils.loge(logTag, StringDecoder.decode(""));
            reportShowFailure(StringDecoder.decode(""));
            return;
        }
        splashAd.show(ActivityUtils.getTopActivity());
    }

    @Override
    protected Object getAdRawData() throws Throwable {
        ReflectUtils reflect = ReflectUtils.reflect(splashAd);
        com.baidu.mobads.sdk.internal.dn innerAd =
                (com.baidu.mobads.sdk.internal.dn) (reflect.field(StringDecoder.decode("")).get());
        return ReflectUtils.reflect(innerAd).field(StringDecoder.decode("")).get();
    }

    @Override
    protected void loadAd() {
        RequestParameters.Builder builder = buildBaiduRequestParams();
        RequestParameters requestParameters = builder.setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .build();
        splashAd = new SplashAd(context.getApplicationContext(), adCodeId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.loge(logTag, StringDecoder.decode("") + s);
                setLoadFailMessage(s);
                markLoadFailed();
            }

            @Override
            public void onAdPresent() {// 开屏展示成功，成功曝光
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType()
                            + StringDecoder.decode("") + adCodeId
                            + StringDecoder.decode("") + splashAd.getECPMLevel()
                    );
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (isBiddingAd()) {
                    double cpmPrice = parsePrice(splashAd.getECPMLevel());
                    setEcpm(cpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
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
