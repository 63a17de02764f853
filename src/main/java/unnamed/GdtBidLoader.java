package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

/**
 * Base loader handling client and server bidding, win and loss notice URLs, ad info and building
 * reward video ads.
 */
public abstract class GdtBidLoader extends AdLoader {
    private static final String PLACEHOLDER_POSITION = StringDecoder.decode("");
    private static final String PLACEHOLDER_VALUE = StringDecoder.decode("");
    private static final String PLACEHOLDER_EVENT = StringDecoder.decode("");

    // 1 代表服务端bidding
    protected final int bidMode;
    protected Activity topActivity;

    public GdtBidLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
        // Read once here, so later config changes do not affect this loader.
        bidMode = AdConfigManager.getInstance().getBidMode();
        // Falls back to the top activity when the context is not an activity; isAvailable depends
        // on having one.
        topActivity = ActivityUtils.getActivityByContext(context);
        if (topActivity == null) {
            topActivity = ActivityUtils.getTopActivity();
        }
    }

    private void onUrlRequestFailed(VolleyError volleyError) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onReportSucceeded(String s) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onUrlRequestSucceeded(String s) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onReportFailed(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * For bidType 5 with server bidding, the bid price is used. For bidType 5 otherwise, the price
     * is divided by 100 (1250 becomes 12.5), and -1 means no price. Other types parse str, and the
     * ecpm stays unchanged if it is not a number.
     */
    protected void reportPrice(int adPriceInCents, String str) {
        if (bidType == 5) {
            if (bidMode == 1) {
                if (bidEcpm != null) {
                    setEcpm(bidEcpm);
                }
            } else if (adPriceInCents != -1) {
                setEcpm(adPriceInCents / 100.0d);
            }
        } else {
            try {
                setEcpm(Double.valueOf(str));
            }catch (Exception e){}
        }
    }

    protected abstract void reportAdEvent(String s, int i);

    @Override
    protected void onBidLoss(AdLoader adLoader) {
        super.onBidLoss(adLoader);
        // Only client-side bidding reports its result here; server bidding goes through the notice
        // URLs.
        if (isBiddingAd() && !isServerBidding()) {
            reportAdEvent(StringDecoder.decode(adLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? "" : ""), winnerPrice);
        }
    }

    protected abstract void reportBidSuccess();

    @Override
    protected void onBidWin(AdLoader adLoader) {
        super.onBidWin(adLoader);
        if (isBiddingAd() && !isServerBidding()) {
            reportBidSuccess();
        }
    }

    @Override
    protected void fillAdInfo() {
        // If parsing fails partway, the finally block still copies whatever fields were already
        // put.
        JSONObject adInfoJson = null;
        try {
            JSONObject rawData = (JSONObject) getAdRawData();
            if (rawData != null) {
                adInfoJson = new JSONObject();
                adInfoJson.put(StringDecoder.decode(""), rawData.optString(StringDecoder.decode(""), null));
                adInfoJson.put(StringDecoder.decode(""), rawData.optString(StringDecoder.decode(""), null));
                adInfoJson.put(StringDecoder.decode(""), rawData.optString(StringDecoder.decode(""), null));
                // A nested JSON string is parsed; if it is malformed it throws, and the fields
                // after it are skipped.
                JSONObject extraJson = new JSONObject(rawData.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                adInfoJson.put(StringDecoder.decode(""), extraJson.optString(StringDecoder.decode(""), null));
                adInfoJson.put(StringDecoder.decode(""), extraJson.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
        } finally {
            if (adInfoJson != null) {
                adInfo.setAdAppName(adInfoJson.optString(StringDecoder.decode(""), null));
                adInfo.setAdAppDeveloperName(adInfoJson.optString(StringDecoder.decode(""), null));
                adInfo.setAdAppPackageName(adInfoJson.optString(StringDecoder.decode(""), null));
                adInfo.setAdDesc(adInfoJson.optString(StringDecoder.decode(""), null));
                adInfo.setAdTitle(adInfoJson.optString(StringDecoder.decode(""), null));
            }
        }
    }

    public String getAppId() {
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected boolean isServerBidding() {
        return bidMode == 1;
    }

    @Override
    public boolean isAvailable() {
        // Unavailable when no activity was found at construction.
        return topActivity != null;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    @Override
    protected AdLoadHandler wrapLoadHandler(AdLoadHandler handler) {
        return new GdtAdLoadHandler(handler);
    }

    @Override
    protected AdShowHandler wrapShowHandler(AdShowHandler handler) {
        return new GdtAdShowHandler(handler);
    }

    @Override
    protected void sendLossNotice() {
        // Sends the MD5 of the winner's source type as the value, the winner price in the second
        // slot, and event 1.
        sendTrackingRequest(Md5Utils.MD5Encode(winnerLoader.getSource().getSourceType()), winnerPrice, 1);
    }

    @Override
    protected void sendWinNotice() {
        // Only for bidType 5 with server bidding. A zero price is substituted as an empty string,
        // and the stored URL is overwritten with the result.
        if (winNoticeUrl != null && bidType == 5 && bidMode == 1) {
            winNoticeUrl = winNoticeUrl.replace(PLACEHOLDER_POSITION, winNoticePrice == 0 ? "" : String.valueOf(winNoticePrice));
            ((GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext()).Url(winNoticeUrl).Success(s -> onUrlRequestSucceeded(s)).Fail(volleyError -> onUrlRequestFailed(volleyError)).build()).request();
        }
    }

    @Override
    protected void requestBidding() {
        // Without server bidding, clears any earlier bid and loads directly.
        if (bidType != 5 || bidMode != 1) {
            bidEcpm = null;
            adMarkup = null;
            loadAd();
            return;
        }
        String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
        // Without a buyer id no bid request can be made, so the load fails at once.
        if (TextUtils.isEmpty(buyerId)) {
            setLoadFailMessage(StringDecoder.decode(""));
            markLoadFailed();
        } else {
            BiddingClient.getInstance().requestBid(getAppId(), adCodeId, buyerId, new ICommonRequestListener<GDTS2SBiddingBean.Resp>() {
                private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                    // The loader may be destroyed before the reply arrives; the reply is dropped
                    // then.
                    if (destroyed) {
                        return;
                    }
                    String token = resp.getToken();
                    List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                    // Only the first bid of the first seat is used.
                    if (!seatbidList.isEmpty()) {
                        List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                        if (!bidList.isEmpty()) {
                            GDTS2SBiddingBean.Bid bid = bidList.get(0);
                            if (String.valueOf(bid.getPrice()) != null) {
                                try {
                                    // Divided by 100, e.g. 1250 becomes 12.5.
                                    Double price = bid.getPrice() / 100.0;
                                    onBiddingResult(token, price, bid.getNurl(), bid.getLurl());
                                    return;
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    // 504 is used unless the response carries its own nbr.
                    String nbr = String.valueOf(504);
                    String message = StringDecoder.decode("");
                    if (!TextUtils.isEmpty(resp.getNbr())) {
                        nbr = resp.getNbr();
                        if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)) {
                            message += StringDecoder.decode("");
                        }
                    }
                    // Any reply without a usable bid ends as a load failure.
                    postResult(nbr, message);
                }

                private void postResult(String code, String msg) {
                    // Failures are delivered on the UI thread, like successes.
                    ThreadUtils.runInUIThread(() -> deliverResult(code, msg));
                }

                private void deliverResult(String code, String msg) {
                    if(destroyed){
                        return;
                    }
                    // Marks the failure, then sends the loss URL with an empty value, price 0 and
                    // event 4.
                    markLoadFailed();
                    setLoadFailMessage(code + StringDecoder.decode("") + msg);
                    sendTrackingRequest("", 0, 4);
                }

                @Override
                public void onSuccess(GDTS2SBiddingBean.Resp resp) {
                    // Handled on the UI thread, where destroyed is checked before use.
                    ThreadUtils.runInUIThread(() -> handleResponse(resp));
                }

                @Override
                public void onFail(String s) {
                    postResult(String.valueOf(504), s);
                }
            });
        }
    }

    protected RewardVideoAD createRewardVideoAd(Context ctx, String posid, RewardVideoADListener listener, String bidToken) {
        Boolean bool = null;
        // volumeMode 0 passes no flag, 1 passes false, and any other value passes true.
        if (volumeMode == 0) {
            bool = null;
        } else if (volumeMode == 1) {
            bool = false;
        } else {
            bool = true;
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(bidToken)) {
            if (bool == null) {
                rewardVideoAD = new RewardVideoAD(ctx, posid, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(ctx, posid, listener, bool);
            }
        } else if (bool != null) {
            rewardVideoAD = new RewardVideoAD(ctx, posid, listener, bool, bidToken);
        } else {
            // The token constructor needs a flag, so true is passed when volumeMode is 0.
            rewardVideoAD = new RewardVideoAD(ctx, posid, listener, true, bidToken);
        }
        // Server-side verification carries the user id and media extra.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(getUserId())
                .setCustomData(getMediaExtra())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);// 服务端验证参数设置
        return rewardVideoAD;
    }

    /**
     * Extended listeners get the code and message; plain listeners get only the callback.
     */
    protected void notifyAdShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    protected void sendTrackingRequest(String value, int posId, int event) {
        // Only for bidType 5 with server bidding. Each replace result is stored back, so later
        // calls start from the already substituted URL.
        if (lossNoticeUrl != null && bidType == 5 && bidMode == 1) {
            // A posId of 0 is substituted as an empty string.
            lossNoticeUrl = lossNoticeUrl.replace(PLACEHOLDER_POSITION, posId == 0 ? "" : String.valueOf(posId));
            lossNoticeUrl = lossNoticeUrl.replace(PLACEHOLDER_VALUE, value);
            lossNoticeUrl = lossNoticeUrl.replace(PLACEHOLDER_EVENT, String.valueOf(event));
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + lossNoticeUrl);
            ((GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext()).Url(lossNoticeUrl).Success(s -> onReportSucceeded(s)).Fail(volleyError -> onReportFailed(volleyError)).build()).request();
        }
    }

    protected void applyPlacementRequestId(Map<String, Object> hashMap) {
        if (hashMap != null) {
            // Only a String value is applied; a null map or any other type leaves the id as it is.
            Object obj = hashMap.get(StringDecoder.decode(""));
            if (obj instanceof String) {
                adInfo.setPlacementRequestId((String) obj);
            }
        }
    }

}
