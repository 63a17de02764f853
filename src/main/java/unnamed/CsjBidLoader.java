package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * 广告加载抽象类
 */
public abstract class CsjBidLoader extends AdLoader {

    /**
     * When true, buildAdSlot asks the SDK for render control; it must be set before the slot is
     * built.
     */
    protected boolean renderControlEnabled;

    protected CsjBidLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params,
                        String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    /**
     * Failure handling always hops to the UI thread, where destroyed is checked.
     */
    private void postFailOnUiThread(String code, String message) {
        ThreadUtils.runInUIThread(() -> onLoadFailed(code, message));
    }

    private void onLoadFailed(String errStr, String desc) {
        // Ignored after destroy. Otherwise the loader is marked failed and a loss notice is sent.
        if (destroyed) return;
        markLoadFailed();
        setLoadFailMessage(errStr + StringDecoder.decode("") + desc);
        sendLossNotice();
    }

    @Override
    protected void fillAdInfo() {
        // Reads ad details from the SDK's raw data. Any failure, including a missing field or
        // invalid JSON, is logged and the ad class name recorded, without failing the load.
        JSONObject pandoObj = null;
        try {
            JSONObject rawObj = (JSONObject) getAdRawData();
            if (rawObj != null && rawObj.has(StringDecoder.decode(""))) {
                String targetDataStr = rawObj.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                // The field holds a JSON string. Parsing throws JSONException on invalid text,
                // which is caught below.
                pandoObj = new JSONObject(targetDataStr);
                pandoObj.put(StringDecoder.decode(""), rawObj.optString(StringDecoder.decode(""), null));
                pandoObj.put(StringDecoder.decode(""), rawObj.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            // remember which ad class could not be read
            LogUtils.loge(null, StringDecoder.decode(""));
            if (getAdTarget() != null) {
                adInfo.setAdReflectionAbnormalClassName(getAdTarget().getClass().getName());
            }
        } finally {
            // Also runs after a caught failure: whatever was parsed is still applied, even if a
            // later put failed.
            if (pandoObj != null) {
                adInfo.setAdAppName(pandoObj.optString(StringDecoder.decode(""), null));
                adInfo.setAdAppDeveloperName(pandoObj.optString(StringDecoder.decode(""), null));
                adInfo.setAdAppPackageName(pandoObj.optString(StringDecoder.decode(""), null));
                adInfo.setAdDesc(pandoObj.optString(StringDecoder.decode(""), null));
                adInfo.setAdTitle(pandoObj.optString(StringDecoder.decode(""), null));
            }
        }
    }

    /**
     * Subclasses return the SDK ad object. With null, no class name is recorded on reflection
     * failure.
     */
    protected Object getAdTarget() {
        return null;
    }

    protected AdSlot buildAdSlot() {
        // Defaults to the full app screen: image size in px, express size in dp.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);
        applyPrimeRit(builder);
        if(renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Splash only: a laid-out container's size replaces the screen size. An unmeasured
        // container or a missing one keeps the screen size.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            AdWorkerParams adListener = this.params;
            if (adListener != null) {
                ViewGroup container = adListener.getBannerContainer();
                if (container != null) {
                    int width = container.getWidth();
                    int height = container.getHeight();
                    if ((width > 0) && (height > 0)) {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    } else {
                        builder.setImageAcceptedSize(screenWidth, screenHeight);
                        builder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                    }
                }
            }
        }
        
        return builder.build();
    }

    protected TTAdNative createAdNative() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
        return mTTAdNative;
    }

    @Override
    protected void reportShowUrls() {
        super.reportShowUrls();
        // Fires the win-notice list again on show, each URL with one substitution. Null or
        // unparsable JSON sends nothing.
        List<String> trackList = JSON.parseArray(winNoticeUrl, String.class);
        if (trackList != null) {
            for (String item : trackList) {
                item = item.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + item);
                GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext())
                        .Url(item)
                        .Success(this::onTrackSuccess)
                        .Fail(this::onTrackFail)
                        .build();
                request.request();
            }
        }
    }

    protected abstract String getBidRequestJson();

    @Override
    protected void sendLossNotice() {
        // Loss notices go out only for server bidding with a stored list. loseReason stays empty
        // when there is no winner or its source type matches no branch.
        if (lossNoticeUrl != null) {
            if (isServerBidding()) {
                String loseReason = "";
                if (winnerLoader != null) {
                    String sdkName = winnerLoader.getSource().getSourceType();
                    // sdkName must be non-null; equals is called on it.
                    if (sdkName.equals(StringDecoder.decode(""))) {
                        loseReason = StringDecoder.decode("");
                    } else if (sdkName.equals(StringDecoder.decode(""))) {
                        loseReason = StringDecoder.decode("");
                    } else if (sdkName.equals(StringDecoder.decode(""))) {
                        loseReason = StringDecoder.decode("");
                    } else if (sdkName.equals(StringDecoder.decode(""))) {
                        loseReason = StringDecoder.decode("");
                    } else if (sdkName.equals(StringDecoder.decode(""))) {
                        loseReason = StringDecoder.decode("");
                    } else if (sdkName.equals(StringDecoder.decode(""))) {
                        loseReason = StringDecoder.decode("");
                    }
                }
                List<String> trackList = JSON.parseArray(lossNoticeUrl, String.class);
                if (trackList != null) {
                    for (String item : trackList) {

                        item = item.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                        String price = String.valueOf(winnerPrice);
                        item = item.replace(StringDecoder.decode(""), price)
                                .replace(StringDecoder.decode(""), loseReason);
                        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + winnerPrice + StringDecoder.decode("") + loseReason);
                        GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext())
                                .Url(item)
                                .Success(this::onUrlSuccess)
                                .Fail(this::onUrlFail)
                                .build();
                        request.request();
                    }
                }
            }
        }
    }

    @Override
    protected void sendWinNotice() {
        if (winNoticeUrl != null) {
            if (isServerBidding()) {
                List<String> trackList = JSON.parseArray(winNoticeUrl, String.class);
                if (trackList != null) {
                    for (String item : trackList) {
                        GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext())
                                .Url(item)
                                .Success(this::onNoticeSuccess)
                                .Fail(this::onNoticeFail)
                                .build();
                        request.request();
                    }
                }
            }
        }
    }

    @Override
    protected void applyPriceToAdm() {
        // ecpm is divided by 1000, then by 100: ecpm 150000 gives 1.5. This is the price written
        // into the markup.
        double price = ecpm / 1000.0d / 100.0d;

        if (!GlobalConfig.getInstance().skipAdmPriceReplace()) {
            // adMarkup must be non-null here. super.applyPriceToAdm runs whether or not the price
            // was substituted.
            adMarkup = adMarkup.replace(StringDecoder.decode(""), String.valueOf(price));
            LogUtils.logd(logTag, StringDecoder.decode("") + getSourceName() + StringDecoder.decode("") + getPositionName() + StringDecoder.decode("") + price + StringDecoder.decode(""));
        } else {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSourceName() + StringDecoder.decode("") + getPositionName() + StringDecoder.decode(""));
        }
        super.applyPriceToAdm();
    }


    @Override
    protected void requestBidding() {
        if (isServerBidding()) {
            // An empty bidding token fails at once with 504, without a network request.
            if (TextUtils.isEmpty(getBidRequestJson())) {
                postFailOnUiThread(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            BiddingRequestController.getInstance().requestBidding(
                    getBidRequestJson(), this.sessionId, adCodeId, new ICommonRequestListener<CSJS2SBiddingBean.Resp>() {
                        @Override
                        public void onSuccess(CSJS2SBiddingBean.Resp resp) {
                            // Responses are handled on the UI thread so destroyed and adMarkup are
                            // read and written there.
                            ThreadUtils.runInUIThread(() -> handleResponse(resp));
                        }

                        @Override
                        public void onFail(String msg) {
                            postFailOnUiThread(String.valueOf(504), msg);
                        }

                        private void handleResponse(CSJS2SBiddingBean.Resp resp) {
                            if (destroyed) {
                                return;
                            }
                            // Overwritten even when empty; an empty markup then falls through to
                            // the failure path.
                            adMarkup = resp.getAdm();
                            if (!TextUtils.isEmpty(adMarkup)) {
                                try {
                                    // Parse errors here are swallowed and end in the failure path
                                    // with the response's status code.
                                    Double priceD = Double.parseDouble(String.valueOf(resp.getPrice()));
                                    ProtocolStringList winUrlList = resp.getWinNoticeUrlList();
                                    ProtocolStringList failUrlList = resp.getLossNoticeUrlList();
                                    // Notice URL lists are passed as JSON array strings, the form
                                    // the notice methods read back with JSON.parseArray.
                                    onBiddingResult(adMarkup, priceD, JSON.toJSONString(winUrlList), JSON.toJSONString(failUrlList));
                                    return;
                                } catch (Exception e) {

                                }
                            }
                            String errCode = String.valueOf(resp.getStatusCode());
                            String errStr = resp.getDesc();
                            // A fallback description is used when the server sent none.
                            if (TextUtils.isEmpty(errStr)) {
                                errStr = StringDecoder.decode("");
                            }
                            postFailOnUiThread(errCode, errStr);
                        }
                    }
            );
        } else {
            // Without server bidding, the ad loads directly.
            loadAd();
        }
    }

    private void onTrackSuccess(String s) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onTrackFail(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onUrlSuccess(String s) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onUrlFail(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onNoticeSuccess(String s) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onNoticeFail(VolleyError volleyError) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    protected void applyPrimeRit(AdSlot.Builder builder) {
        // Prime rit and load sequence are set on the slot only when the global switch is on.
        if (GlobalConfig.getInstance().isPrimeRitEnabled()) {
            LogUtils.logi(logTag, StringDecoder.decode("") + adCodeId
                    + StringDecoder.decode("") + primeRit
                    + StringDecoder.decode("") + adLoadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adLoadSeq);
        } else {
            LogUtils.logi(logTag, StringDecoder.decode("") + adCodeId + StringDecoder.decode(""));
        }
    }

    /**
     * A null map is ignored. Only String values are stored; other types are only logged.
     */
    protected void recordRequestIds(Map<String, Object> map) {
        if (map != null) {
            Object placement = map.get(StringDecoder.decode(""));
            Object csjRequest = map.get(StringDecoder.decode(""));
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + placement);
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + csjRequest);
            if (placement instanceof String) {
                adInfo.setPlacementRequestId((String) placement);
            }
            if (csjRequest instanceof String) {
                adInfo.setCsjRequestId((String) csjRequest);
            }
        }
    }
}
