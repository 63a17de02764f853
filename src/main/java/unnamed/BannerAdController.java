package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.utils.DebugLog;
import com.xmile.hongbao.utils.PrefsStore;
import com.xmile.hongbao.view.AdContainerManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理banner广告的以下情况：
 * 1.加载成功立即展示
 * 2.加载成功等待展示指令
 * 3.定时刷新
 */

public class BannerAdController extends SimpleAdListenerExt {
    private boolean isWaitPlay ;

    private Activity activity;
    private String sceneId ;
    private AdWorkerExt adWorker;
    private static int sequence;
    private int showCount = 3;
    private long lastShowTime = 0;
    private int  maxShowCount = 3;
    private int refreshIntervalSec = 10;
    private CountDownTimer refreshTimer;
    // 当前是否只展示
    private boolean isOnlyShow = false;

    public BannerAdController(Activity activity, String sceneId){
        this.activity = activity;
        this.sceneId = sceneId;
        String [] arr = FeedConfigManager.getInstance().getPicAdConfig();
        if (arr!=null && arr.length==2){
            maxShowCount = Integer.valueOf(arr[1]);
            refreshIntervalSec = Integer.valueOf(arr[0]);
        }
        if (adWorker ==null) {
            AdWorkerParams adLoadParam = new AdWorkerParams();
            adLoadParam.setBannerContainer(AdContainerManager.getInstance().getBannerContainer());
            SceneAdRequest adRequest = new SceneAdRequest(sceneId);
            adWorker = new AdWorkerExt(activity, adRequest, adLoadParam, this);
        }
    }

    public static  BannerAdController create(Activity activity, String sceneId){
        return new BannerAdController(activity,sceneId);
    }

    /**
     * 展示广告
     */
    private void displayBanner() {

        // 判断banner是否只做展示，此时是准备展示期间，如果是，只显示不load广告
        if(! isOnlyShow) {
            //展示广告时候重置刷新时间
            lastShowTime = System.currentTimeMillis();
            //重置展示次数
            showCount = 0;
            AdContainerManager.getInstance().getBannerContainer().removeAllViews();
            // 显示banner广告的容器
            AdContainerManager.getInstance().getBannerContainer().setVisibility(View.VISIBLE);
            // 显示广告
            adWorker.show(activity);

            GameEngineManager.getInstance().invoke( "xm_jsbridge_showbannerback_" + sceneId + "('start')");

        } else{
            showBannerView();
        }
    }

    /**
     * 只显示banner，不load
     */
    private void showBannerView(){
        AdContainerManager.getInstance().getBannerContainer().setVisibility(View.VISIBLE);
        GameEngineManager.getInstance().invoke("xm_jsbridge_showbannerback_" + sceneId + "('start')");
    }

    /**
     * banner广告被展示时候数据上报
     */
    private void reportAdShown() {
        if(adWorker == null) return;
        AdInfo adInfo = adWorker.getAdInfo();
        if(adInfo == null)  return;

        boolean isNewbie = false;
        if( AppInitManager.getInstance().isNewUser() && TextUtils.isEmpty(PrefsStore.getString("FIRTST_LOAD_BANNER_SIGN", ""))) {
            PrefsStore.putString("FIRTST_LOAD_BANNER_SIGN", "sign");
            isNewbie = true;
        }
        try {
            JSONObject object = new JSONObject();
            object.put(ReportKeys.AD_SOURCE, adInfo.getSourceName());
            object.put(ReportKeys.KEY_AD_TYPE, "banner");
            object.put(ReportKeys.KEY_AD_SCENE, sceneId);
            object.put(ReportKeys.KEY_IS_FIRST, isNewbie);
            object.put(ReportKeys.KEY_SHOW_INDEX, ++sequence);
            object.put(ReportKeys.KEY_EXTRA, "");
            EventReporter.reportEventWithJson(ReportKeys.EVENT_AD_SHOW, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void close(){
        AdContainerManager.getInstance().getBannerContainer().setVisibility(View.GONE);
        DebugLog.debug("banner close isOnlyShow:" + isOnlyShow);
        if(! isOnlyShow) {
            adWorker.close();
            isWaitPlay = false;
        }
        if(null != refreshTimer){
            refreshTimer.cancel();
        }
    }

    /**
     * 加载
     */
    public void load(){
        if (!adWorker.isReady()){
            GameEngineManager.getInstance().invoke( "xm_jsbridge_loadbannerback_" + sceneId + "('start')");
            adWorker.load();
            isWaitPlay = false;
        }
    }

    public void refreshBanner() {

        long passTime = System.currentTimeMillis() - lastShowTime;
        isOnlyShow = showCount < maxShowCount && passTime < refreshIntervalSec*1000;
        DebugLog.debug("banner showCount:" + showCount + ", passtime: " + passTime  + ", isOnlyShow:" +isOnlyShow + ", noFreshTime: " + refreshIntervalSec);
        if (!isOnlyShow){
            isWaitPlay = !adWorker.isReady();
            if (adWorker.isReady()){
                displayBanner();
            }
            DebugLog.debug("banner onAdLoaded: isWaitPlay: " + isWaitPlay + ", isReady: " + adWorker.isReady());
            adWorker.load();

        }else{
          showBannerView();
        }
        showCount ++;
        if (null != refreshTimer) {
            refreshTimer.cancel();
        }
        refreshTimer = new CountDownTimer(refreshIntervalSec *1000+3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                refreshBanner();
            }
        };
        refreshTimer.start();
    }

    // -- 回调接口 -----------------------------------------------------------------
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        DebugLog.debug("banner onAdClosed:" +isWaitPlay);
    }


    @Override
    public void onAdFailed(String message) {
        DebugLog.debug("banner onAdFailed:" +isWaitPlay);
        super.onAdFailed(message);
        GameEngineManager.getInstance().invoke( "xm_jsbridge_loadbannerback_" + sceneId + "('fail')");
        //加载失败后重置展示状态，保证下次刷新会重新加载
        showCount = 3;
        lastShowTime = 0;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        DebugLog.debug("banner onAdLoaded" + adWorker.getAdInfo().getPositionId());
        GameEngineManager.getInstance().invoke( "xm_jsbridge_loadbannerback_" + sceneId + "('success')");
        if(isWaitPlay) {
            // 如果处于等待展示，则接受到此回调时执行显示
            displayBanner();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        DebugLog.debug("banner onAdShowed:" +isWaitPlay);
        //广告被展示时上报数据
        reportAdShown();
    }




}
