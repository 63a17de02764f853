package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * Shared base for this SDK's loaders: reads ad info by reflection, parses prices, and fills
 * request extras from bid records.
 */
abstract class BaiduAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative one; it means no price has
     * been parsed yet.
     */
    private double priceYuan = Double.MIN_VALUE;
    /** 2 为已开始展示 */
    protected int adState;

    public BaiduAdLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    @Override
    protected void fillAdInfo() {
        String title = null, desc = null;
        String appName = null;
        String packageName = null;
        String developerName = null;
        Object info = null;
        // If reading the raw data throws, info stays null and every field below is set to null.
        try {
            info = this.getAdRawData();
        } catch (Throwable e) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
        }
        if (info != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(info);
            Object titleObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object descObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object appNameObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object packageNameObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object developerNameObj = reflectUtils.field(StringDecoder.decode("")).get();
            Object permissionUrlObj = reflectUtils.field(StringDecoder.decode("")).get();
            // A field value that is not a String leaves that field null.
            if (titleObj instanceof String) {
                title = (String) titleObj;
            }
            if (descObj instanceof String) {
                desc = (String) descObj;
            }
            if (appNameObj instanceof String) {
                appName = (String) appNameObj;
            }
            if (packageNameObj instanceof String) {
                packageName = (String) packageNameObj;
            }
            if (developerNameObj instanceof String) {
                developerName = (String) developerNameObj;
            }
            LogUtils.logd(logTag, StringDecoder.decode("") +
                    title + StringDecoder.decode("") + desc + StringDecoder.decode("") + appName
                    + StringDecoder.decode("") + packageName + StringDecoder.decode("") + developerName
                    + StringDecoder.decode("") + permissionUrlObj);
        }
        // These run even without raw data, so each field is set, possibly to null.
        adInfo.setAdAppName(appName);
        adInfo.setAdAppDeveloperName(developerName);
        adInfo.setAdAppPackageName(packageName);
        adInfo.setAdDesc(desc);
        adInfo.setAdTitle(title);
    }

    /**
     * Extended listeners get the code and message; others get the bare callback; a null listener
     * hears nothing.
     */
    protected void notifyShowFailed(int errCode, String msg) {
        if (this.adListener != null) {
            if (this.adListener instanceof com.telmeno.core.adcore.core.IExtendedAdListener) {
                ((com.telmeno.core.adcore.core.IExtendedAdListener) this.adListener).onAdShowFailed(new ErrorInfo(errCode, msg));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 解析价格并除以100；为空返回-1，解析失败返回-2
     */
    final double parsePrice(@Nullable String priceStr) {
        // Stores and returns the price: "1250" gives 12.5, null or empty gives -1, and "abc" gives
        // -2.
        if (priceStr == null || priceStr.isEmpty()) {
            priceYuan = -1;
            return priceYuan;
        }
        try {
            priceYuan = Double.parseDouble(priceStr);
            priceYuan = priceYuan / 100.0;
        } catch (Exception e) {
            priceYuan = -2;
        }
        return priceYuan;
    }

    protected HashMap<String, Object> buildReportParams(com.telmeno.core.adcore.ad.loader.AdLoader adLoader) {
        HashMap<String, Object> params = new HashMap<>();
        if (adLoader != null) {
            double price = adLoader.getEcpm();
            // Back to hundredths, truncated: 12.349 gives 1234.
            int p = (int) (price * 100);
            params.put(StringDecoder.decode(""), p);
            // Each known source type maps to a fixed code; any other type gets 10.
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 9);
            } else {
                params.put(StringDecoder.decode(""), 10);
            }
        }
        return params;
    }

    final String getPriceString() {
        // Three cases: empty input, nothing parsed yet, or anything else, which includes a parse
        // failure.
        if (priceYuan == -1) {
            return StringDecoder.decode("");
        }
        if (priceYuan == Double.MIN_VALUE) {
            // Before any parse, the result depends on whether this is a bidding ad.
            return StringDecoder.decode(isBiddingAd() ? "" : "");
        }
        return StringDecoder.decode("");
    }

    protected RequestParameters.Builder buildBaiduRequestParams() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> extras = BidRecordManager.getInstance().getBaiduParams(adPositionId, isBiddingAd());
        LogUtils.logv(logTag, StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + isBiddingAd()
                + StringDecoder.decode("") + adCodeId + StringDecoder.decode("")
                + (extras == null ? "" : extras.toString()));
        // With null extras the builder is returned without any custom extras.
        if (extras != null) {
            String dspPrice = extras.get(StringDecoder.decode(""));
            // A key missing from the map still adds its name with a null value.
            builder.addCustExt(StringDecoder.decode(""), dspPrice);
            String currency = extras.get(StringDecoder.decode(""));
            builder.addCustExt(StringDecoder.decode(""), currency);
            String dspId = extras.get(StringDecoder.decode(""));
            builder.addCustExt(StringDecoder.decode(""), dspId);
            String token = extras.get(StringDecoder.decode(""));
            builder.addCustExt(StringDecoder.decode(""), token);
            // The whole extras map is stored as text in the request id field.
            adInfo.setCsjRequestId(extras.toString());
        }
        return builder;
    }

    /**
     * Win and loss both record the winner for this position: this loader on a win, the other
     * loader on a loss.
     */
    @Override
    protected void onBidWin(AdLoader second) {
        super.onBidWin(second);
        BidRecordManager.getInstance().recordWinner(adPositionId, this);
    }

    @Override
    protected void onBidLoss(AdLoader winner) {
        super.onBidLoss(winner);
        BidRecordManager.getInstance().recordWinner(adPositionId, winner);
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }


    /**
     * Subclasses return the SDK's raw ad object; null makes fillAdInfo set every field to null.
     */
    protected Object getAdRawData() throws Throwable {
        return null;
    }

}
