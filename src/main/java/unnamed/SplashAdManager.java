package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.DebugLog;
import com.xmile.hongbao.utils.PrefsStore;
import com.xmile.hongbao.view.AdContainerManager;
import com.xmile.hongbao.view.SplashActivity;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdManager extends SimpleAdListenerExt {

  private AdWorkerExt adWorker;
  private SplashAdListener listener;
  private Activity activity;
  private SplashActivity splashActivity;
  private String sceneId;
  private boolean showWhenLoaded;
  private boolean isLaunchSplash = false;
  private int reloadCount = 0;
  private long loadStartTime = 0;
  private static int reportSequence;
  private Handler handler = new Handler(Looper.getMainLooper());


  private SplashAdManager(Activity activity, String adId) {
    this.activity = activity;
    this.sceneId = adId;
    if (adWorker == null) {
      AdWorkerParams params = new AdWorkerParams();
      params.setBannerContainer(AdContainerManager.getInstance().getSplashContainer());
      SceneAdRequest request = new SceneAdRequest(sceneId);
      adWorker = new AdWorkerExt(activity, request, params, this);
    }
  }

  public static SplashAdManager create(Activity activity, String adId) {
    return new SplashAdManager(activity, adId);
  }


  private void reloadAd() {
    AdWorkerParams params = new AdWorkerParams();
    params.setBannerContainer(adWorker.getParams().getBannerContainer());
    adWorker.destroy();
    adWorker = null;
    adWorker = new AdWorkerExt(activity, new SceneAdRequest(sceneId), params, this);
    adWorker.load();
    reloadCount++;
    if (GameEngineManager.getInstance().isReadybackSent()) {
       GameEngineManager.getInstance().invoke("xm_jsbridge_loadsplashback_" + sceneId + "('start')");
    }

  }

  private void showIfPending() {
    if (GameEngineManager.getInstance().isReadybackSent()) {
       GameEngineManager.getInstance().invoke("xm_jsbridge_loadsplashback_" + sceneId + "('success')");
    }
    if (showWhenLoaded) {
      showSplash();
    }
  }

  private void reportShowed() {
    if (adWorker == null) {
      return;
    }
    AdInfo adInfo = adWorker.getAdInfo();
    if (adInfo == null) {
      return;
    }
    boolean isFirstAdShowed = false;
    if (AppInitManager.getInstance().isNewUser() && TextUtils.isEmpty(PrefsStore.getString("FIRTST_LOAD_SPLASH_SIGN", ""))) {
      //第一个广告
      PrefsStore.putString("FIRTST_LOAD_SPLASH_SIGN", "sign");
      isFirstAdShowed = true;
    }
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(ReportKeys.KEY_ECPM, adInfo.getEcpm());
      jsonObject.put(ReportKeys.KEY_AD_TYPE, "开屏");
      jsonObject.put(ReportKeys.KEY_AD_SCENE, sceneId);
      jsonObject.put(ReportKeys.KEY_IS_FIRST, isFirstAdShowed);
      jsonObject.put(ReportKeys.KEY_SHOW_INDEX, ++reportSequence);
      jsonObject.put(ReportKeys.KEY_EXTRA, SplashRule.statusMessage);
      EventReporter.reportEventWithJson(ReportKeys.EVENT_AD_SHOW, jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void reportLoad(boolean isSuccess) {
    try {
      if (AppInitManager.getInstance().isNewUser() && isLaunchSplash) {
        JSONObject object = new JSONObject();
        object.put("is_load_suc", isSuccess ? "是" : "否");
        EventReporter.reportEventWithJson(AdEventKeys.newPlayerSplashKey,object);
      }
    } catch (JSONException e) {
      DebugLog.error("splashAd report error:" + e.getMessage());
    }
  }

  private void reportEcpm(double ecpm) {
    try {
      if (AppInitManager.getInstance().isNewUser() && isLaunchSplash) {
        JSONObject object = new JSONObject();
        object.put("splash_ecpm", ecpm);
        EventReporter.reportEventWithJson(AdEventKeys.newPlayerSplashKey,object);
      }
    } catch (JSONException e) {
      DebugLog.error("splashAd report error:" + e.getMessage());
    }
  }

  private void showSplash() {

    if (AppGlobalData.isNatureChannel) {
      DebugLog.error("splashAd 自然量用户不播放插屏");
      AdContainerManager.getInstance().getSplashContainer().setVisibility(View.INVISIBLE);
      return;
    }
    if (isLaunchSplash) {
      if (GameEngineManager.getInstance().isReadybackSent()) {
        //游戏已经进入
        DebugLog.error("splashAd 已经进入游戏，不播放开屏广告了");
        AdContainerManager.getInstance().getSplashContainer().setVisibility(View.INVISIBLE);
        return;
      }
    }
    reloadCount = 0;
    AdContainerManager.getInstance().getSplashContainer().removeAllViews();
    AdContainerManager.getInstance().getSplashContainer().setVisibility(View.VISIBLE);
    if (listener != null) {
      listener.onAdShow();

    }

    if (splashActivity != null) {
      adWorker.show(splashActivity);
    } else {
      adWorker.show(activity);
    }
    DebugLog.info("splashAd 展示开屏广告");
    if (adWorker.getAdInfo() != null) {
      reportEcpm(adWorker.getAdInfo().getEcpm());
    }
    GameEngineManager.getInstance().invoke("xm_jsbridge_showsplashback_" + sceneId + "('start')");
    if (isLaunchSplash) {
      GameEngineManager.getInstance().invoke("xm_jsbridge_laucnsplashadback('start')");
    }

  }



  public void close() {
    adWorker.close();
    AdContainerManager.getInstance().getSplashContainer().setVisibility(View.INVISIBLE);
    if (listener != null) {
      listener.onAdClose();
    }
  }


  public AdInfo getAdInfo() {
    if (adWorker != null && adWorker.getAdInfo() != null) {
      return adWorker.getAdInfo();
    }
    return null;

  }

  public void load() {
    DebugLog.debug("splashAd loadAd():" + sceneId + ", " + adWorker.isReady());
    if (GameEngineManager.getInstance().isReadybackSent()) {
       GameEngineManager.getInstance().invoke("xm_jsbridge_loadsplashback_" + sceneId + "('start')");
    }
    adWorker.load();
    loadStartTime = System.currentTimeMillis();
    showWhenLoaded = false;

  }


  /**
   * 更新广告展示容器
   */
  public void setContainer(FrameLayout splashContainer) {
    if (adWorker != null && adWorker.getParams() != null) {
      adWorker.getParams().setBannerContainer(splashContainer);
    }
  }

  @Override
  public void onAdClosed() {
    super.onAdClosed();
    DebugLog.debug("splashAd close");
    if (isLaunchSplash) {
      GameEngineManager.getInstance().invoke("xm_jsbridge_laucnsplashadback('close')");
    }
    if (listener != null) {
      listener.onAdClose();
    }
    AdContainerManager.getInstance().getSplashContainer().removeAllViews();

    AdContainerManager.getInstance().getSplashContainer().setVisibility(View.INVISIBLE);
    AdModuleManager.getInstance().getSplashRule().setLastShowTime(System.currentTimeMillis());
    load();
  }

  @Override
  public void onAdFailed(String errorMessage) {
    super.onAdFailed(errorMessage);
    DebugLog.debug("splashAd failed:" + errorMessage);
    reportLoad(false);
    if (GameEngineManager.getInstance().isReadybackSent()) {
      GameEngineManager.getInstance().invoke("xm_jsbridge_loadsplashback_" + sceneId + "('fail')");
    }
    try {
      if (AppInitManager.getInstance().fetchUserConfig(null) != null
              && AppInitManager.getInstance().fetchUserConfig(null).getString("splashads_hot").contains(sceneId)) {
        handler.postDelayed(new TimerTask() {
          @Override
          public void run() {
            load();
          }
        }, 5000);

      } else if (AppInitManager.getInstance().fetchUserConfig(null) != null
              && AppInitManager.getInstance().fetchUserConfig(null).getString("splashads").contains(sceneId)) {

        if (!GameEngineManager.getInstance().isReadybackSent()) {
          handler.postDelayed(new TimerTask() {
            @Override
            public void run() {
              show(true);
            }
          }, 10);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    reportLoad(true);
    long loadEv = System.currentTimeMillis();
    DebugLog.debug("splashAd 加载时间:" + (loadEv - (loadStartTime)));
    if (adWorker.getAdInfo() != null) {
      if (AdModuleManager.getInstance().getSplashRule().getSplashConfig() != null) {
        if (loadEv - (loadStartTime) >
                AdModuleManager.getInstance().getSplashRule().getSplashConfig().getOvertime() * 1000) {
          DebugLog.debug("splashAd Info:" + new Gson().toJson(adWorker.getAdInfo()));
          DebugLog.debug("splashAd 配置时间:" + (AdModuleManager.getInstance().getSplashRule().getSplashConfig().getOvertime()));
          return;
        }
      }
    }
    if (adWorker.getAdInfo() != null && adWorker.getAdInfo() != null && AdModuleManager.getInstance().getSplashRule().getSplashConfig()
            != null && adWorker.isReady() && adWorker.getAdInfo().getEcpm() >=
            AdModuleManager.getInstance().getSplashRule().getSplashConfig().getEcpm()) {
      DebugLog.debug("splashAd Info:" + new Gson().toJson(adWorker.getAdInfo()));
      showIfPending();

    } else if (reloadCount >= 1 && adWorker.isReady()) {
      DebugLog.debug("splashAd Info:" + new Gson().toJson(adWorker.getAdInfo()));
      showIfPending();

    } else {
      reloadAd();
    }
  }

  @Override
  public void onAdShowed() {
    super.onAdShowed();
    reportShowed();
  }

  @Override
  public void onVideoFinish() {
    super.onVideoFinish();
    DebugLog.debug("splashAd finish");
    close();
  }

  public void setListener(SplashAdListener listener) {
    this.listener = listener;
  }

  public void setActivity(SplashActivity splashActivity) {
    this.splashActivity = splashActivity;
  }

  public void show(boolean launchSplash) {
    isLaunchSplash = launchSplash;
    if (adWorker != null) {
      DebugLog.debug("splashAd show():" + sceneId + ", isReady:" + adWorker.isReady());
      if (adWorker.isReady()) {
        showSplash();
      } else {
        showWhenLoaded = true;
        adWorker.load();
        loadStartTime = System.currentTimeMillis();
      }
    } else {
      DebugLog.error("splashAd 尚未初始化开屏广告！");
    }
  }

  public interface SplashAdListener {
    void onAdClose();

    void onAdShow();
  }

}
