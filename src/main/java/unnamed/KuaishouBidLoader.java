package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public abstract class KuaishouBidLoader extends AdLoader {

    public KuaishouBidLoader(Context context, AdSourceBase source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adPositionId) {
        super(context, source, positionConfigItem, adListener, params, adPositionId);
    }

    protected KsScene.Builder createSceneBuilder(){
        KsScene.Builder loaderBuilder = new KsScene.Builder(Long.parseLong(adCodeId));
        //给激励视频增加Extra,回调中带回来
        HashMap<String, String> extraData = new HashMap<>();
        String mCustomThirdAdId = getUserId();
        extraData.put(StringDecoder.decode(""), mCustomThirdAdId);
        String mCustomExtra = getMediaExtra();
        extraData.put(StringDecoder.decode(""), mCustomExtra);
        loaderBuilder.rewardCallbackExtraData(extraData);
        if (!TextUtils.isEmpty(adMarkup)) {
            loaderBuilder.setBidResponse(adMarkup);
        }
        return loaderBuilder;
    }
    @Override
    protected void fillAdInfo(){
        AdInfo ksAdInfo;
        try {
            ksAdInfo = (AdInfo) getAdRawData();
            if (ksAdInfo == null) {
                return;
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                LogUtils.loge(null, StringDecoder.decode(""));
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        if (ksAdInfo.adBaseInfo != null) {
            if (TextUtils.isEmpty(ksAdInfo.adBaseInfo.appName)) {
                adInfo.setAdAppName(ksAdInfo.adBaseInfo.productName);
            }else{
                adInfo.setAdAppName(ksAdInfo.adBaseInfo.appName);
                adInfo.setAdAppDeveloperName(ksAdInfo.adBaseInfo.corporationName);
                adInfo.setAdAppPackageName(ksAdInfo.adBaseInfo.appPackageName);
            }
            adInfo.setAdDesc(ksAdInfo.adBaseInfo.adDescription);
        }
    }
    @Override
    public boolean isBiddingSupported() {
        return isServerBidding();
    }
    @Override
    protected void requestBidding() {
        if (isServerBidding()) {
            //竞价
            String bidToken = fetchBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                failOnUiThread(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            BiddingRequestManager biddingRequestManager = BiddingRequestManager.getInstance();
            biddingRequestManager.request(bidToken, adCodeId, new ICommonRequestListener<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp object) {
                    KuaiShouS2SBiddingBean.KsOriginResponse originResponse = object.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = originResponse.getAdBidsList();
                    if (!adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            String lossNoticeUrl = adBids.getLossNoticeUrl();
                            long bidEcpm = adBids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(bidEcpm));
                            }
                            try {
                                KuaiShouS2SBiddingBean.KsOriginResponse originResponseNew = originResponse.toBuilder().setAdBids(0, originResponse.getAdBids(0).toBuilder()
                                        .setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                adMarkup = JsonFormat.printToString(originResponseNew);
                                Double bidEcpmDouble = Double.valueOf(adBids.getEcpm() / 100.0);  //ecpm:出价，单位分
                                onBiddingResult(adMarkup, bidEcpmDouble, winNoticeUrl, lossNoticeUrl);
                                return;
                            } catch (Exception e) {
                            }
                        }
                    }
                    String result = String.valueOf(504);
                    if (originResponse.getResult() != 1) {
                        result = String.valueOf(originResponse.getResult());
                    }
                    String errorMsg = StringDecoder.decode("");
                    if (!TextUtils.isEmpty(originResponse.getErrorMsg())) {
                        errorMsg = errorMsg + StringDecoder.decode("") + originResponse.getErrorMsg();
                    }
                    failOnUiThread(result, errorMsg);
                }
                @Override
                public void onFail(String msg) {
                    failOnUiThread(String.valueOf(504), msg);
                }
            });
        } else {
            loadAd();
        }
    }

    private String fetchBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    protected void runIfSdkReady(Runnable task) {
        if (KsAdSDK.getLoadManager() == null) {
            markLoadFailed();
            setLoadFailMessage(StringDecoder.decode(""));
            return;
        }
        task.run();
    }

    protected void applyRequestId(Map<String, Object> bidMap) {
        if(bidMap != null){
            Object bidId = bidMap.get(StringDecoder.decode(""));
            if(bidId != null) {
                adInfo.setPlacementRequestId(bidId.toString());
            }
        }
    }

    private void onRewardUrlSuccess(String s) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onRewardUrlError(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }
    @Override
    protected void sendWinNotice() {
        if (winNoticeUrl != null) {
            String showPartner = winnerLoader.getSource().getSourceType();
            int winAdt = 2;
            if(showPartner.equals(StringDecoder.decode(""))) {
                winAdt = 1;
            }
            String winShowPartner = StringDecoder.decode("");
            if(winAdt == 2) {
                if (showPartner.equals(StringDecoder.decode(""))) {
                    winShowPartner = StringDecoder.decode("");
                } else if (showPartner.equals(StringDecoder.decode(""))) {
                    winShowPartner = StringDecoder.decode("");
                } else if (showPartner.equals(StringDecoder.decode(""))) {
                    winShowPartner = StringDecoder.decode("");
                } else {
                    winShowPartner = StringDecoder.decode("");
                }
            }
            String report = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(ecpm))
                    .replace(StringDecoder.decode(""), String.valueOf(winAdt))
                    .replace(StringDecoder.decode(""), winShowPartner);
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") +winNoticeUrl);
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + report);

            GETNetRequest getNetRequestForReward = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext()).Url(report)
                    .Success((s) -> onRewardUrlSuccess(s)).Fail((e) -> onRewardUrlError(e)).build();
            getNetRequestForReward.request();
        }

    }
    @Override
    protected void sendLossNotice() {
        if (lossNoticeUrl != null) {
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + getEcpm());
            String report = lossNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(getEcpm()))
                            .replace(StringDecoder.decode(""), String.valueOf(lossReason));
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + report);
            GETNetRequest getNetRequestForReport = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext()).Url(report)
                    .Success((s) -> onReportSuccess(s)).Fail((e) -> onReportError(e)).build();
            getNetRequestForReport.request();
        }
    }
    private void onReportSuccess(String s) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportError(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void failOnUiThread(String finalResult, String finalErrorMsg) {
        ThreadUtils.runInUIThread(()->failWithCode(finalResult, finalErrorMsg));
    }

    private void failWithCode(String result, String s) {
        if (destroyed) {
            return;
        }
        markLoadFailed();
        setLoadFailMessage(result + StringDecoder.decode("") + s);
        sendWinNotice();
    }
}
