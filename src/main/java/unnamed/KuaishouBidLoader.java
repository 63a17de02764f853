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
import com.telmeno.core.adcore.core.LoadParams;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.SourceParams;
import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaishouBidLoader extends AdLoader {
    protected String bidResponse;

    public KuaishouBidLoader(Context context, AdSourceBase adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, LoadParams loadParams, SourceParams sourceParams, String positionId) {
        super(context, adSource, mPositionConfigItem, loadParams, sourceParams, positionId);
    }

    protected KsScene.Builder createSceneBuilder(){
        KsScene.Builder loaderBuilder = new KsScene.Builder(Long.parseLong(positionId));
        //给激励视频增加Extra,回调中带回来
        HashMap<String, String> extraData = new HashMap<>();
        String mCustomThirdAdId = getUserId();
        extraData.put(StringDecoder.decode(""), mCustomThirdAdId);
        String mCustomExtra = getExtraInfo();
        extraData.put(StringDecoder.decode(""), mCustomExtra);
        loaderBuilder.rewardCallbackExtraData(extraData);
        if (!TextUtils.isEmpty(bidResponse)) {
            loaderBuilder.setBidResponse(bidResponse);
        }
        return loaderBuilder;
    }
    @Override
    protected void fillAdInfo(){
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdData();
            if (adInfo == null) {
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
        if (adInfo.adBaseInfo != null) {
            if (TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                adBean.setAdAppName(adInfo.adBaseInfo.productName);
            }else{
                adBean.setAdAppName(adInfo.adBaseInfo.appName);
                adBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                adBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            }
            adBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
    @Override
    public boolean isBiddingEnabled() {
        return isBidding();
    }
    @Override
    protected void startBidding() {
        if (isBidding()) {
            //竞价
            String bidToken = fetchBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                failOnUiThread(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            BiddingRequestManager biddingRequestManager = BiddingRequestManager.getInstance();
            biddingRequestManager.request(bidToken, positionId, new ICommonRequestListener<KuaiShouS2SBiddingBean.Resp>() {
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
                                bidResponse = JsonFormat.printToString(originResponseNew);
                                Double bidEcpmDouble = Double.valueOf(adBids.getEcpm() / 100.0);  //ecpm:出价，单位分
                                notifyBidSuccess(bidResponse, bidEcpmDouble, winNoticeUrl, lossNoticeUrl);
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
            loadFallback();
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
            clearLoading();
            notifyLoadFail(StringDecoder.decode(""));
            return;
        }
        task.run();
    }

    protected void applyRequestId(Map<String, Object> bidMap) {
        if(bidMap != null){
            Object bidId = bidMap.get(StringDecoder.decode(""));
            if(bidId != null) {
                adBean.setPlacementRequestId(bidId.toString());
            }
        }
    }

    private void onRewardUrlSuccess(String s) {
        LogUtils.logd(handler + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onRewardUrlError(VolleyError volleyError) {
        LogUtils.logd(handler + StringDecoder.decode(""), StringDecoder.decode(""));
    }
    @Override
    protected void reportWin() {
        if (winUrlTemplate != null) {
            String showPartner = adSource.getSourceInfo().getSourceType();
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
            String report = winUrlTemplate.replace(StringDecoder.decode(""), String.valueOf(ecpm))
                    .replace(StringDecoder.decode(""), String.valueOf(winAdt))
                    .replace(StringDecoder.decode(""), winShowPartner);
            LogUtils.logd(handler + StringDecoder.decode(""), StringDecoder.decode("") +winUrlTemplate);
            LogUtils.logd(handler + StringDecoder.decode(""), StringDecoder.decode("") + report);

            GETNetRequest getNetRequestForReward = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext()).Url(report)
                    .Success((s) -> onRewardUrlSuccess(s)).Fail((e) -> onRewardUrlError(e)).build();
            getNetRequestForReward.request();
        }

    }
    @Override
    protected void reportLoss() {
        if (lossUrlTemplate != null) {
            LogUtils.logd(handler + StringDecoder.decode(""), StringDecoder.decode("") + getBidPrice());
            String report = lossUrlTemplate.replace(StringDecoder.decode(""), String.valueOf(getBidPrice()))
                            .replace(StringDecoder.decode(""), String.valueOf(lossReason));
            LogUtils.logd(handler + StringDecoder.decode(""), StringDecoder.decode("") + report);
            GETNetRequest getNetRequestForReport = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreContext.getContext()).Url(report)
                    .Success((s) -> onReportSuccess(s)).Fail((e) -> onReportError(e)).build();
            getNetRequestForReport.request();
        }
    }
    private void onReportSuccess(String s) {
        LogUtils.logd(handler + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportError(VolleyError volleyError) {
        LogUtils.logd(handler + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void failOnUiThread(String finalResult, String finalErrorMsg) {
        ThreadUtils.runInUIThread(()->failWithCode(finalResult, finalErrorMsg));
    }

    private void failWithCode(String result, String s) {
        if (finished) {
            return;
        }
        clearLoading();
        notifyLoadFail(result + StringDecoder.decode("") + s);
        reportWin();
    }
}
