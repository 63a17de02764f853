package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.base.utils.log.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdWorkerParams;

public class GdtRewardVideoAd extends GdtBidLoader {
    private ArrayList<String>  monitorEvents;
    private String monitorKey;
    private RewardVideoAD rewardAd;
    private boolean adLoaded = false;
    private boolean adShown = false;

    public GdtRewardVideoAd(Context mContext, AdSourceBase mSourceItem,
                            PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                            AdWorkerParams containerInfo,String posId) {
        super(mContext, mSourceItem,positionConfigItem, listener,containerInfo, posId);
        monitorKey = StringDecoder.decode("")+positionConfigItem.getAdPositionType()+this.hashCode();
        monitorEvents = new ArrayList<>();
        monitorEvents.add(StringDecoder.decode(""));
        monitorEvents.add(StringDecoder.decode(""));
        monitorEvents.add(StringDecoder.decode(""));
        monitorEvents.add(StringDecoder.decode(""));
    }

    @Override
    protected JSONObject getAdRawData() throws Throwable {
        Object handler = ReflectFieldUtils.getFieldValue(rewardAd, rewardAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object manager = ReflectFieldUtils.getFieldValue(handler, handler.getClass(), StringDecoder.decode(""));
        Object adSlot = ReflectFieldUtils.getFieldValue(manager, manager.getClass(), StringDecoder.decode(""));
        Object loadEventExt = ReflectFieldUtils.getFieldValue(adSlot, adSlot.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) loadEventExt;
    }

    @Override
    protected void reportBidSuccess() {
        if(rewardAd != null){
            rewardAd.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    public boolean isNoticeEnabled() {
        return true;
    }

    @Override
    protected boolean isRewardCallbackEnabled() {
        return true;
    }

    @Override
    protected void showAd(Activity activity) {
        if (adShown){
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if (rewardAd != null){
            if (!rewardAd.hasShown()){
                adShown = true;
                AdActionControl.getInstance().startMonitor(monitorKey, monitorEvents);
                rewardAd.showAD();
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }

    }
    @Override
    protected void loadAd() {
        RewardVideoADListener listener = new RewardVideoADListener() {
            // 广告点击后调用
            @Override
            public void onADClick() {
                LogUtils.logd(logTag,StringDecoder.decode(""));
                if (GdtRewardVideoAd.this.adListener != null) {
                    adInfo.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    GdtRewardVideoAd.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(logTag,GdtRewardVideoAd.this.toString() + StringDecoder.decode(""));
                if (GdtRewardVideoAd.this.adListener != null) {
                    GdtRewardVideoAd.this.adListener.onRewardFinish();
                    adInfo.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    GdtRewardVideoAd.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                // 广告展示时调用
                LogUtils.logd(logTag,GdtRewardVideoAd.this.toString() + StringDecoder.decode("")+adPositionId+StringDecoder.decode("")+adCodeId);
            }

            @Override
            public void onADLoad() {
                // 广告成功加载时调用
                LogUtils.logd(logTag,GdtRewardVideoAd.this.toString() + StringDecoder.decode("")+adPositionId+StringDecoder.decode("")+adCodeId);
                if (adLoaded)return;
                adLoaded = true;
                reportPrice(rewardAd.getECPM(),rewardAd.getECPMLevel());
                applyPlacementRequestId(rewardAd.getExtraInfo());
                GdtRewardVideoAd.this.loaded = true;
                if (GdtRewardVideoAd.this.adListener != null) {
                    GdtRewardVideoAd.this.adListener.onAdLoaded();
                }

            }

            @Override
            public void onADShow() {
                // 广告展示成功时调用
                LogUtils.logd(logTag,GdtRewardVideoAd.this.toString() + StringDecoder.decode("")+adPositionId+StringDecoder.decode("")+adCodeId);
                boolean isSameScene = AdActionControl.getInstance().stopMonitor(monitorKey);

                adInfo.setIsShowWithView(isSameScene);
                String requestId = adInfo.getPlacementRequestId();
                boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""), requestId );
                adInfo.setIsSameResource(isSame);
                if (GdtRewardVideoAd.this.adListener != null) {
                    GdtRewardVideoAd.this.adListener.onAdShowed();
                }

            }

            @Override
            public void onError(AdError adError) {
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils.logd(logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + (adError != null ? adError.getErrorMsg() : ""));
                if (null != adError){
                    if (adLoaded){
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        reportShowFailure(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyAdShowFailed(errorCode, errorMsg);
                    } else {
                        sendTrackingRequest("", 0, 3);
                        setLoadFailMessage(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        markLoadFailed();
                    }

                }


            }

            @Override
            public void onReward(Map<String, Object> map) {
                // 广告奖励有效时调用
                LogUtils.logd(logTag,GdtRewardVideoAd.this.toString() + StringDecoder.decode(""));
                Object s = map.get(StringDecoder.decode(""));
                LogUtils.logd(logTag,GdtRewardVideoAd.this.toString() + s);
                if (GdtRewardVideoAd.this.adListener != null) {
                    GdtRewardVideoAd.this.adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                // 视频素材缓存成功时调用

                LogUtils.logd(logTag,GdtRewardVideoAd.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoComplete() {
                // 视频播放完毕时调用
                LogUtils.logd(logTag,GdtRewardVideoAd.this.toString() + StringDecoder.decode(""));
                if (GdtRewardVideoAd.this.adListener != null) {
                    GdtRewardVideoAd.this.adListener.onVideoFinish();
                }
            }

        };
        rewardAd = createRewardVideoAd(context, adCodeId,listener,adMarkup);
        rewardAd.loadAD();

    }

    @Override
    protected void reportAdEvent(String reason, int reasonValue) {

        if (rewardAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") +getSource().getSourceType() + StringDecoder.decode("") + adCodeId + StringDecoder.decode("") + reason + StringDecoder.decode("") + reasonValue);
            rewardAd.sendLossNotification(reasonValue, 1, reason);
        }
    }

}
