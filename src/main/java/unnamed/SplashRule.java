package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.data.ABTestConfigBean;
import com.xmile.hongbao.data.SplashConfig;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.DebugLog;
import com.xmile.hongbao.view.SplashActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashRule {
    public static String statusMessage = "";
    private long lastShowTime = 0;
    private Map<String, SplashAdManager> ruleCache;

    public long getLastShowTime() {
        return lastShowTime;
    }

    public SplashAdManager getRule(String splashId) {
        if (ruleCache == null) {
            initRuleCache();
        }
        SplashAdManager adManager = ruleCache.get(splashId);
        if (adManager == null){
            adManager = SplashAdManager.create(AppActivity.instance,splashId);
            if (adManager != null)
            ruleCache.put(splashId,adManager);
        }
        return adManager;
    }


    private SplashConfig splashConfig;

    public SplashConfig getSplashConfig() {
        return splashConfig;
    }

    public void initRuleCache() {
        if (ruleCache == null) {
            ruleCache = new HashMap<>();
        }
    }

    public void loadSplashAd(String splashId) {
        SplashAdManager splashRule = getRule(splashId);
        if(splashRule != null) {
            splashRule.load();
        } else {
            DebugLog.warn("SplashRule创建广告失败！！" + splashId);
            GameEngineManager.getInstance().invoke("xm_jsbridge_loadsplashback_" + splashId + "('fail')");
        }
    }

    public void showSplashAd(String splashId,boolean isShowPreGame,double minEmpm) {
        SplashAdManager rule = getRule(splashId);
        if (rule != null) {
            com.telmeno.core.adcore.ad.data.AdInfo adInfo = rule.getAdInfo();
            if (minEmpm > 0 && adInfo != null && adInfo.getEcpm() < minEmpm){
                DebugLog.warn("SplashRule::showAd->ecpm低于预期值,不播放");
                return;
            }
            rule.show(isShowPreGame);
        } else {
            DebugLog.warn("SplashRule::showAd->创建广告失败！！" + splashId);
            GameEngineManager.getInstance().invoke("xm_jsbridge_showsplashback_" + splashId + "('fail')");
        }
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
    public void startSplashActivity(String splashId,boolean isShowPreGame,double minEmpm) {
        if (!AppActivity.instance.isFinishing()) {
            Intent intent = new Intent(AppActivity.instance, SplashActivity.class);
            intent.putExtra("splashId", splashId);
            intent.putExtra("isShowPreGame", isShowPreGame);
            intent.putExtra("minEcpm",minEmpm);
            AppActivity.instance.startActivity(intent);
        }
    }

    public void showSplashIfConfigured() {
        loadSplashAd(AppConfigDef.splashId);
            if (!GameEngineManager.getInstance().isXmAccountReady()){
                return;
            }
            if (splashConfig == null)
                return;
            statusMessage = "启动展示开屏";
            try {
                AppInitManager appInitManager=AppInitManager.getInstance();
                String pidSplash = null;
                String pidSplashHot = null;
                if (appInitManager.fetchUserConfig(null) != null && AppInitManager.getInstance().fetchUserConfig(null).has("splashads")) {
                    pidSplash = AppInitManager.getInstance().fetchUserConfig(null).getString("splashads");
                }
                if (AppInitManager.getInstance().fetchUserConfig(null) != null && AppInitManager.getInstance().fetchUserConfig(null).has("splashads_hot")) {
                    pidSplashHot = AppInitManager.getInstance().fetchUserConfig(null).getString("splashads_hot");
                }

                String splashIdConfig = TextUtils.isEmpty(pidSplash) ? pidSplashHot : pidSplash;
                DebugLog.info("splashAd splashIdConfig:" + splashIdConfig);
                if (!TextUtils.isEmpty(splashIdConfig)) {
                    JSONObject jsonObject = new JSONObject(splashIdConfig);
                    String splahId = jsonObject.getString("code");
                    if (splashConfig != null &&
                            ((AppInitManager.getInstance().isNewUser() && splashConfig.getOpen_newPlayer().intValue() == 1)
                                    || (!AppInitManager.getInstance().isNewUser() && splashConfig.getOpen_logon().intValue() == 1))) {
                        showSplashAd(splahId, true, 0);
                        DebugLog.info("splashAd splashAd: " + "show");

                    } else {
                        GameEngineManager.getInstance().invoke("xm_jsbridge_noSplashBack()");
                        DebugLog.info("splashAd splashAd: " + "no");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


    }


    public void fetchSplashConfig() {
        AppInitManager.getInstance().fetchAbTestConfig(new AppInitManager.AbTestCallback() {
            @Override
            public void onLoaded(List<ABTestConfigBean> ls) {
                for (ABTestConfigBean config : ls) {
                    if (config.getExperimentId().equals("EID0000055")) {
                        String test_b = config.getTest_B();
                        DebugLog.info("SplashRule::showSplashByABTest->splashAd config:" + test_b);
                        if (!TextUtils.isEmpty(test_b)) {
                            try {
                                JSONObject jsonObject = new JSONObject(test_b);
                                splashConfig = new Gson().fromJson(jsonObject.getString("4"), SplashConfig.class);
                                showSplashIfConfigured();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }
}
