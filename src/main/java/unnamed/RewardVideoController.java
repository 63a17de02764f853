package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.bridge.NativeBridge;
import com.xmile.hongbao.utils.DebugLog;
import com.xmile.hongbao.utils.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoController extends SimpleAdListenerExt {
    private double minEcpm;
    private String adCode = "";
    private int loadState; // 加载广告的状态
    private AdWorkerExt adWorker;
    private Activity activity;
    private boolean reloadPending;
    private int showWaitCount = 0;
    private long loadStartTime = 0;
    private int maxReloadCount = 0;
    private String logTag = "REWARDVIDEO -> ";
    private List<Double> ecpmHistory = new ArrayList<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int reloadCount = 0;
    protected int playCount;
    private boolean clicked;
    private String toastText;
    private String toastSubtitle;

    private final String firstLoadSignKey = "FIRTST_LOAD_VIDEO_SIGN";
    private final String firstShowSignKey = "FIRTST_SHOW_VIDEO_SIGN";
    private static int sShowSequence;
    private RewardVideoController() {

    }

    private void reportAdShowInfo() {
        com.telmeno.core.adcore.ad.data.AdInfo adInfo = adWorker.getAdInfo();
        try {
            JSONObject object = new JSONObject();
            object.put("cmd", "reportpkgname");
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdAppPackageName())) {
                object.put("packagename", adInfo.getAdAppPackageName());
            }
            if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdCodeId())) {
                object.put("placementid", adInfo.getAdCodeId());
            }
            if (adInfo != null && !TextUtils.isEmpty("" + adInfo.getEcpm())) {
                object.put("ecpm", adInfo.getEcpm());
            }
            object.put("isclick", clicked);
            String data = GameEngineManager.quote(object.toString());
            DebugLog.info(logTag + "广告信息: " + data);
            GameEngineManager.getInstance().invoke("xm" + "_jsbridge_" + "showrewardvideoback_" + adCode + "('" + data + "')");
        } catch (JSONException e) {
            DebugLog.info("JSONException: " + e.getMessage());
        }
    }

    public static RewardVideoController create(Activity activity, String adCode) {
        RewardVideoController controller = new RewardVideoController();
        controller.activity = activity;
        controller.adCode = adCode;
        controller.adWorker = new AdWorkerExt(activity, new SceneAdRequest(adCode), null, controller);
        controller.resetState();
        controller.setLogTag("REWARDVIDEO " + adCode + " -> ");
        return controller;
    }

    private void resetState() {
        loadState = 0;
        playCount = 0;
        clicked = false;
        reloadPending = false;
    }

    private void onLoadSuccess() {
        loadState = 2; // 加载成功；可展示状态
        clicked = false;
        GameEngineManager.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + adCode + "('success')");
        if (reloadPending) {
            chooseShowOrReload();
        }
    }

    private void reportShowToServer(){
        if (adWorker == null){
            return;
        }
        com.telmeno.core.adcore.ad.data.AdInfo adInfo = adWorker.getAdInfo();
        if (adInfo == null){
            return;
        }
        boolean isNewPlayerFirstVideo = false;
        if (AppInitManager.getInstance().isNewUser() && TextUtils.isEmpty(PrefsStore.getString(firstShowSignKey, ""))){
            PrefsStore.putString(firstShowSignKey, "sign");
            isNewPlayerFirstVideo = true;
        }

        try {
            JSONObject eventInfo = new JSONObject();
            eventInfo.put(ReportKeys.KEY_ECPM, adInfo.getEcpm());
            eventInfo.put(ReportKeys.KEY_AD_TYPE, "激励视频");
            eventInfo.put(ReportKeys.KEY_AD_SCENE, adCode);
            eventInfo.put(ReportKeys.KEY_IS_FIRST, isNewPlayerFirstVideo);
            eventInfo.put(ReportKeys.KEY_SHOW_INDEX, ++sShowSequence);
            eventInfo.put(ReportKeys.KEY_EXTRA, "");
            EventReporter.reportEventWithJson(ReportKeys.EVENT_AD_SHOW, eventInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reportFirstLoad(com.telmeno.core.adcore.ad.data.AdInfo adInfo) {
        // 第一次加载
        if (AppInitManager.getInstance().isNewUser() && TextUtils.isEmpty(PrefsStore.getString(firstLoadSignKey, ""))) {
            try {
                JSONObject eventInfo = new JSONObject();
                eventInfo.put("first_load_code", adCode);
                eventInfo.put("first_load_ecpm", adInfo.getEcpm());
                EventReporter.reportEventWithJson(AdEventKeys.firstLoadEcpmKey, eventInfo);
                PrefsStore.putString(firstLoadSignKey, "sign");
            } catch (JSONException e) {
                DebugLog.error(e.getMessage());
            }
        }
    }

    private void reportFirstPlay(com.telmeno.core.adcore.ad.data.AdInfo adInfo) {
        // 第一次播放
        if (AppInitManager.getInstance().isNewUser() && TextUtils.isEmpty(PrefsStore.getString(firstShowSignKey, ""))
        && adInfo != null) {
            try {
                JSONObject eventInfo = new JSONObject();
                eventInfo.put("first_play_code", adCode);
                eventInfo.put("first_play_ecpm", adInfo.getEcpm());
                EventReporter.reportEventWithJson(AdEventKeys.firstPlayInfoKey, eventInfo);
                // the show flag is saved by reportShowToServer, which onAdShowed calls after this
                PrefsStore.putString(firstLoadSignKey, "sign");
            } catch (JSONException e) {
                DebugLog.error(e.getMessage());
            }
        }
    }

    private void reportAdLoadingResult() {
        JSONObject eventInfo = new JSONObject();
        if (reloadCount > 0 && ecpmHistory != null && ecpmHistory.size() >= 2) {
            try {
                boolean result = ecpmHistory.get(ecpmHistory.size() - 1) > ecpmHistory.get(ecpmHistory.size() - 2);
                eventInfo.put("ad_loading_result", result);
                eventInfo.put("ad_loading_ecpm", ecpmHistory.get(ecpmHistory.size() - 1));
                eventInfo.put("ad_loading_average_ecpm", GameDataManager.getInstance().getAdRecord().getAverageEcpm());
                EventReporter.reportEventWithJson("ad_loading", eventInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void chooseShowOrReload() {
        DebugLog.info(logTag + "该代码位历次加载视频的ecpm:" + ecpmHistory.toString());
        double preEcpm = 0;
        if (ecpmHistory != null && ecpmHistory.size() > 1)
        {
            preEcpm = ecpmHistory.get(ecpmHistory.size() - 2);
        }

        com.telmeno.core.adcore.ad.data.AdInfo adInfo = adWorker.getAdInfo();
        reportAdLoadingResult();

        if (preEcpm != 0 && adInfo.getEcpm() > preEcpm) {
            DebugLog.info(logTag + "高于上一次加载到的ecpm,:" + adInfo.getEcpm() + ", preEcpm:" + preEcpm);
            showAd(adCode);
        } else if (adInfo.getEcpm() < minEcpm && reloadCount < maxReloadCount) {
            DebugLog.info(logTag + "本次播放的视频ecpm过低，重新加载:" + adInfo.getEcpm() + ", 上次加载到视频的ecpm:" + preEcpm + ",已经重新加载次数: " + reloadCount);
            reloadCount++;
            reloadPending = true;
            loadState = 0;
            reloadAd();
        } else {
            DebugLog.info(logTag + "已经重新加载次数: " + reloadCount + ", ecpm:" + adInfo.getEcpm());
            showAd(adCode);
        }
    }


    private void reloadAd() {
        mainHandler.removeCallbacksAndMessages(null);
        adWorker.destroy();
        adWorker = null;
        adWorker = new AdWorkerExt(activity, new SceneAdRequest(adCode), null, this);
        adWorker.load();
        loadState = 1;
        loadStartTime = System.currentTimeMillis();
        showWaitCount = 0;
        GameEngineManager.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + adCode + "('start')");
    }

    public JSONObject getAdInfoJson() {
        JSONObject adInfoJson = null;
        try {
            com.telmeno.core.adcore.ad.data.AdInfo info = adWorker.getAdInfo();
            if (info != null) {
                adInfoJson = new JSONObject();
                adInfoJson.put("ecpm", info.getEcpm());
                adInfoJson.put("adAppPackageName", info.getAdAppPackageName());
                adInfoJson.put("adCodeId", info.getAdCodeId());
                adInfoJson.put("adPositionType", info.getAdPositionType());
                adInfoJson.put("adSourceType", info.getSourceType());
                adInfoJson.put("sessionId", info.getSessionId());
                adInfoJson.put("sourceId", info.getSourceId());
                adInfoJson.put("stgId", info.getStgId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adInfoJson;
    }

    public void load(String videoTag) {
        setLogTag(videoTag);
        if (adWorker.isReady()) {
            loadState = 2;
            GameEngineManager.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + adCode + "('repeat')"); // 已经加载过了，不需要重复加载
        } else {
            if (loadState == 0) {
                reloadAd(); // 重新加载
            }
        }
    }

    public void setMinEcpm(double minEcpm) {
        this.minEcpm = minEcpm;
    }

    public void setLogTag(String videoTag) {
        logTag = videoTag;
    }

    public void setToastText(String text) {
        this.toastText = text;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        clicked = true;
        GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('click')");
        DebugLog.info(logTag + "onAdClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        //重新加载
        DebugLog.info(logTag + "onAdClosed");
        clicked = false;
        GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('close')");
        try {
            JSONObject object = new JSONObject();
            object.put("cmd", "reportclose");
            object.put("code", adCode);
            String data = object.toString();
            GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('" + data + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reloadAd();

        //广告关闭时间
        GameDataManager.getInstance().getTimeRecord().setLastAdTime(System.currentTimeMillis());

    }

    @Override
    public void onAdFailed(String errorMessage) {
        super.onAdFailed(errorMessage);
        DebugLog.info(logTag + "视频加载失败" + errorMessage);
        PrefsStore.showDebugMessage("加载失败：" + adCode);
        loadState = 0; // 加载失败
        mainHandler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                reloadAd();// 重新加载
            }
        }, 30000);

        GameEngineManager.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + adCode + "('fail')");

        if (AppInitManager.getInstance().fetchUserConfig(null) != null) {
            try {
                JSONObject jpfcodeA6 = new JSONObject(AppInitManager.getInstance().fetchUserConfig(null).optString("rewardads_high_A6", "{}"));
                String codeA6 = jpfcodeA6.optString("code");
                if (adCode.equals(codeA6)) {
                    GameDataManager.getInstance().getAdRecord().setHighA6Ecpm("0");
                }

                JSONObject jpfcodeB6 = new JSONObject(AppInitManager.getInstance().fetchUserConfig(null).getString("rewardads_high"));
                String codeB6 = jpfcodeB6.getString("code");
                if (adCode.equals(codeB6)) {
                    GameDataManager.getInstance().getAdRecord().setHighEcpm("0");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        com.telmeno.core.adcore.ad.data.AdInfo data = adWorker.getAdInfo();
        if (data != null) {
            ecpmHistory.add(data.getEcpm());
            DebugLog.info(logTag + "onAdLoaded," + adWorker.isReady() + ", info:" + new Gson().toJson(data));
            PrefsStore.showDebugMessage("加载成功：" + adCode);
            reportFirstLoad(data);

            if (AppInitManager.getInstance().fetchUserConfig(null) != null) {
                try {
                    JSONObject jpfcodeA6 = new JSONObject(AppInitManager.getInstance().fetchUserConfig(null).optString("rewardads_high_A6", "{}"));
                    String codeA6 = jpfcodeA6.optString("code");
                    if (adCode.equals(codeA6)) {
                        GameDataManager.getInstance().getAdRecord().setHighA6Ecpm(data.getEcpm() + "");
                    }

                    JSONObject jpfcodeB6 = new JSONObject(AppInitManager.getInstance().fetchUserConfig(null).getString("rewardads_high"));
                    String codeB6 = jpfcodeB6.getString("code");
                    if (adCode.equals(codeB6)) {
                        GameDataManager.getInstance().getAdRecord().setHighEcpm(data.getEcpm() + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            reloadAd();
            return;
        }

        if (!adWorker.isReady()) {
            reloadAd();
        } else {
            onLoadSuccess();
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorMessage) {
        super.onAdShowFailed();
        DebugLog.info(logTag + "onAdShowFailed:" + errorMessage.getMessage());
        loadState = 0;
        GameEngineManager.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + adCode + "('fail')");

        try {
            JSONObject object = new JSONObject();
            object.put("cmd", "reporterrorcode");
            object.put("code", "0");
            object.put("pfcode", adCode);
            String data = object.toString();
            GameEngineManager.getInstance().invoke("xm_jsbridge_loadrewardvideoback_" + adCode + "('" + data + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        DebugLog.info(logTag + "onAdShowed");
        reportFirstPlay(adWorker.getAdInfo());
        GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('start')");

        try {
            JSONObject object = new JSONObject();
            object.put("cmd", "reportstart");
            object.put("code", adCode); //激励视频代码位Id
            object.put("verifyStamp", System.currentTimeMillis()); //激励视频验证时间戳

            String data = object.toString();
            GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('" + data + "')");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportAdShowInfo();

        if (adWorker.getAdInfo() != null) {
            GameDataManager.getInstance().getAdRecord().setShowEcpm(adWorker.getAdInfo().getEcpm() + "");
        }
        GameDataManager.getInstance().getAdRecord().setShowCode(adCode + "");

        if (!TextUtils.isEmpty(toastText) && !TextUtils.isEmpty(toastSubtitle)) {
            NativeBridge.xm_jsbridge_showCustomtoast(toastText, toastSubtitle);
        } else if (!TextUtils.isEmpty(toastText)) {
            NativeBridge.xm_jsbridge_showVideoToast(toastText);
        }

        reportShowToServer();
    }

    @Override
    public void onRewardFinish() {
        super.onRewardFinish();
        DebugLog.info(logTag + "onRewardFinish");
        GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('reward')");
        try {
            JSONObject object = new JSONObject();
            object.put("cmd", "reportreward");
            object.put("code", adCode); // 激励视频代码位Id
            String data = object.toString();
            GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('" + data + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkippedVideo() {
        super.onSkippedVideo();
        DebugLog.info(logTag + "onSkippedVideo");
    }

    @Override
    public void onStimulateSuccess() {
        super.onStimulateSuccess();
        DebugLog.info(logTag + "onStimulateSuccess");
        //广告隐藏时间
        GameDataManager.getInstance().getTimeRecord().setLastAdTime(System.currentTimeMillis());

    }

    @Override
    public void onVideoFinish() {
        super.onVideoFinish();
        DebugLog.info(logTag + "onVideoFinish");
        GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('end')");
    }

    public void setToastSubtitle(String toastSubtitle) {
        this.toastSubtitle = toastSubtitle;
    }

    public void setReloadPending(boolean reloadPending) {
        this.reloadPending = reloadPending;
    }

    public void setMaxReloadCount(int maxReloadCount) {
        this.maxReloadCount = maxReloadCount;
    }

    public void show(String rewardVideoTag) {
        setLogTag(rewardVideoTag);
        DebugLog.info(logTag + "show: " + "isReady: " + adWorker.isReady() + ", id" + adCode + ", mLoadState" + loadState);
        if (adWorker.isReady()) {
            chooseShowOrReload();
        } else {
            if (loadState == 1) { // 加载中
                showWaitCount++;
                GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('loading')");
                if (showWaitCount > 5 || (System.currentTimeMillis() - loadStartTime) > (60 * 1000L)) {
                    reloadAd();
                }
            } else {
                reloadAd();//其他的话上面加载失败，开始重新加载;
                GameEngineManager.getInstance().invoke("xm_jsbridge_showrewardvideoback_" + adCode + "('loading')");
            }
        }

    }

    public void showAd(String rewardVideoTag) {
        setLogTag(rewardVideoTag);
        PrefsStore.showDebugMessage("播放广告：" + rewardVideoTag);
        adWorker.show(activity);
        reloadPending = false;
        loadState = 0;
        reloadCount = 0;
        clicked = false;
    }
}
