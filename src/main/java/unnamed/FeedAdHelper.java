package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.utils.DebugLog;
import com.xmile.hongbao.utils.PrefsStore;
import com.xmile.hongbao.view.AdContainerManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdHelper extends SimpleAdListenerExt {

    private int anchorGravity=0; //控制信息流右上角居下 位置
    private float anchorX=0f; //控制信息流相对于锚点坐标的偏移 位置
    private float anchorY=0f; //控制信息流相对于锚点坐标的偏移 位置
    private AdWorkerExt mAdWorker;
    private int showCount=3; //广告显示次数
    private long lastShowTime=0l;//广告上次显示时间
    private int loadState;
    private CountDownTimer timer;//广告每段时间展示的循环
    private int maxShowCount=3;//广告展示的总次数
    private static int showSeq = 0;
    private Handler mainHandler=new Handler(Looper.getMainLooper());
    private int maxIntervalSeconds =10;//广告展示的总时间间隔
    private String logTag="FEED -> ";
    private Activity activity;
    private String adScene;
    private boolean onlyShow=false;
    private boolean adLoaded;
    public static FeedAdHelper create(final Activity activity, String adScene) {
        FeedAdHelper feedAdHelper = new FeedAdHelper();
        feedAdHelper.activity = activity;
        feedAdHelper.adScene = adScene;
        feedAdHelper.setLogTag("FEED_"+adScene+"-> ");
        String[] split = FeedConfigManager.getInstance().getPicAdConfig();
        if (split != null && split.length == 2) {
            feedAdHelper.maxShowCount=Integer.valueOf(split[1]);
            feedAdHelper.maxIntervalSeconds=Integer.valueOf(split[0]);
        }
        AdWorkerParams adcontainer = new AdWorkerParams();
        adcontainer.setBannerContainer(AdContainerManager.getInstance().getFeedContainer());
        adcontainer.setNativeAdHolderFactory(new NativeAdHolderFactory() {
            @Override
            public NativeAdRender createAdView(int position, Context context, ViewGroup parent, AdLoader adWorker) {
                return new NativeBannerAdView(feedAdHelper.activity, AdContainerManager.getInstance().getFeedContainer());
            }
        });
        SceneAdRequest adRequest = new SceneAdRequest(feedAdHelper.adScene);
        feedAdHelper.mAdWorker = new AdWorkerExt(activity, adRequest, adcontainer, feedAdHelper);
        return feedAdHelper;
    }

    private void showView() {
        AdContainerManager.getInstance().getFeedContainer().setVisibility(View.VISIBLE);
        PrefsStore.applyAnchor(AdContainerManager.getInstance().getFeedContainer(),anchorGravity,anchorX,anchorY);
        GameEngineManager.getInstance().invoke("xm_jsbridge_showexpressback_" + adScene + "('start')");
    }

    private void reportShow() {
        if (mAdWorker == null) {
            return;
        }
        AdInfo adInfo = mAdWorker.getAdInfo();
        if (adInfo == null) {
            return;
        }
        boolean firstAd = false;
        if (AppInitManager.getInstance().isNewUser() &&
                TextUtils.isEmpty(PrefsStore.getString("FIRTST_LOAD_FEED_SIGN", ""))) {
            PrefsStore.putString("FIRTST_LOAD_FEED_SIGN", "sign");
            firstAd = true;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put(ReportKeys.KEY_ECPM, adInfo.getEcpm());
            obj.put(ReportKeys.KEY_AD_TYPE, "信息流");
            obj.put(ReportKeys.KEY_AD_SCENE, adScene);
            obj.put(ReportKeys.KEY_IS_FIRST, firstAd);
            obj.put(ReportKeys.KEY_SHOW_INDEX, ++showSeq);
            obj.put(ReportKeys.KEY_EXTRA, "");
            EventReporter.reportEventWithJson(ReportKeys.EVENT_AD_SHOW, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 展示广告或仅显示广告容器
     */
    private void showAd() {

        if (!onlyShow) {
            lastShowTime = System.currentTimeMillis();
            showCount=0;
            showView();
            mAdWorker.show(activity);
        }else {
            showView();

        }

    }
    public void close(){
        AdContainerManager.getInstance().getFeedContainer().setVisibility(View.GONE);
        DebugLog.log(logTag+" close isOnlyShow:"+onlyShow);
        if(!onlyShow){
            mAdWorker.close();
            loadState=0;
            adLoaded=false;
        }
        if(timer!=null)
        timer.cancel();

    }


    /**
     * 加载广告
     */
    public void load() {
        if (loadState == 0) {
            GameEngineManager.getInstance().invoke("xm_jsbridge_loadexpressback_" + adScene + "('start')");
            mAdWorker.load();
            adLoaded=false;
            loadState = 1;
        }
    }
    public void setLogTag(String log){
        logTag=log;

    }


    /**
     * @param gravity  广告距顶部的距离
     * @param anchorX 广告view的宽
     * @param anchorY 广告view的高
     */
    public void checkAndShow(int gravity,float anchorX,float anchorY) {
        anchorGravity=gravity;
        this.anchorY=anchorY;
        this.anchorX=anchorX;
        long passTime = System.currentTimeMillis() - lastShowTime;
        DebugLog.log( logTag + " showCount:" + showCount + ", passtime: " + passTime);
        onlyShow = showCount < maxShowCount && passTime < maxIntervalSeconds * 1000;

        if(!onlyShow){
            if (mAdWorker.isReady()) {
                showAd();
            }
            adLoaded=true;
            DebugLog.log( logTag + " onAdLoaded:" + adLoaded + ", mLoadState: " + loadState);
            if (loadState == 0) {
                mAdWorker.load();
            }
        } else {
            showView();
        }
        showCount=showCount+1;
        if(timer!=null)
        timer.cancel();

        timer=new CountDownTimer(3000+maxIntervalSeconds*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                checkAndShow(anchorGravity, FeedAdHelper.this.anchorX, FeedAdHelper.this.anchorY);
            }
        };
        timer.start();
    }
    @Override
    public void onAdClicked() {
        super.onAdClicked();
        DebugLog.log( logTag + " adinfo:" + (new Gson().toJson(mAdWorker.getAdInfo())));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        loadState=0;
        DebugLog.log( logTag + " onAdClosed");
    }

    @Override
    public void onAdFailed(String errorMsg) {
        DebugLog.log( logTag + " onAdFailed: " + errorMsg);
        GameEngineManager.getInstance().invoke("xm_jsbridge_loadexpressback_" + adScene + "('fail')");
        super.onAdFailed(errorMsg);
        loadState=0;

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        DebugLog.log( logTag + " onAdLoaded:" + adLoaded + ", info:" + mAdWorker.getAdInfo().getDescription());
        GameEngineManager.getInstance().invoke("xm_jsbridge_loadexpressback_" + adScene + "('success')");
        try {
            if (mAdWorker.getAdInfo() != null && !TextUtils.isEmpty(mAdWorker.getAdInfo().toString())) {
                JSONObject obj = new JSONObject();
                obj.put("cmd", "adInfo");
                obj.put("param", new JSONObject(new Gson().toJson(mAdWorker.getAdInfo())));
                GameEngineManager.getInstance().invoke("xm_jsbridge_loadexpressback_" + adScene + "('" + GameEngineManager.quote(obj.toString()) + "')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadState = 2;

        if (adLoaded) {
            showAd();
        }

    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        DebugLog.log(logTag + " onAdShowed");
        reportShow();
    }
}
