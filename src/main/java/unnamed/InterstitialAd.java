package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.utils.DebugLog;
import com.xmile.hongbao.utils.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个插屏广告位：加载、展示（未加载好时加载完再展示）、关闭，结果回传给游戏
 */
public class InterstitialAd extends SimpleAdListenerExt {
    /**
     * Counts shown ads across all instances in this process; the first report sends 1.
     */
    private static int sequence;
    private final Activity activity;
    private final String sceneId;
    private final AdWorkerExt adWorker;
    /**
     * Set when show() is called before the ad is ready, so that onAdLoaded shows it. It is cleared
     * on show, failure and destroy so that a late load does not pop the ad up.
     */
    private boolean showWhenLoaded;

    private InterstitialAd(Activity activity, String sceneId) {
        this.activity = activity;
        this.sceneId = sceneId;
        adWorker = new AdWorkerExt(activity, new SceneAdRequest(sceneId), null, this);
    }

    public static InterstitialAd create(Activity activity, String sceneId) {
        return new InterstitialAd(activity, sceneId);
    }

    public void load() {
        if (!adWorker.isReady()) {
            // Each callback name carries the scene id, so the game receives events per ad slot.
            GameEngineManager.getInstance().invoke("xm_jsbridge_loadinterstitialback_" + sceneId + "('start')");
            adWorker.load();
        }
    }

    public void show() {
        if (adWorker.isReady()) {
            showWhenLoaded = false;
            GameEngineManager.getInstance().invoke("xm_jsbridge_showinterstitialback_" + sceneId + "('start')");
            adWorker.show(activity);
        } else {
            showWhenLoaded = true;
            load();
        }
    }

    public void destroy() {
        showWhenLoaded = false;
        adWorker.close();
    }

    private void reportAdShown() {
        AdInfo adInfo = adWorker.getAdInfo();
        // Without ad info nothing is reported and the count does not advance.
        if (adInfo == null) {
            return;
        }
        // The stored sign is written once per install, so only a new user's first shown
        // interstitial reports isFirst. The key must stay spelled as is to keep reading that
        // stored flag.
        boolean isFirst = false;
        if (AppInitManager.getInstance().isNewUser() && TextUtils.isEmpty(PrefsStore.getString("FIRTST_LOAD_INTERSTITIAL_SIGN", ""))) {
            PrefsStore.putString("FIRTST_LOAD_INTERSTITIAL_SIGN", "sign");
            isFirst = true;
        }
        try {
            JSONObject object = new JSONObject();
            object.put(ReportKeys.KEY_ECPM, adInfo.getEcpm());
            object.put(ReportKeys.KEY_AD_TYPE, "插屏");
            object.put(ReportKeys.KEY_AD_SCENE, sceneId);
            object.put(ReportKeys.KEY_IS_FIRST, isFirst);
            object.put(ReportKeys.KEY_SHOW_INDEX, ++sequence);
            object.put(ReportKeys.KEY_EXTRA, "");
            EventReporter.reportEventWithJson(ReportKeys.EVENT_AD_SHOW, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        GameEngineManager.getInstance().invoke("xm_jsbridge_loadinterstitialback_" + sceneId + "('success')");
        if (showWhenLoaded) {
            show();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        super.onAdFailed(msg);
        DebugLog.debug("interstitial onAdFailed:" + msg);
        showWhenLoaded = false;
        GameEngineManager.getInstance().invoke("xm_jsbridge_loadinterstitialback_" + sceneId + "('fail')");
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        reportAdShown();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        GameEngineManager.getInstance().invoke("xm_jsbridge_showinterstitialback_" + sceneId + "('close')");
    }
}
