package unnamed;

import android.text.TextUtils;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdManager {

    private Map<String,InterstitialAd> adCache;

    private InterstitialAd getOrCreateAd(String uri) {
        InterstitialAd ad = adCache.get(uri);
        if(ad == null) {
            ad = InterstitialAd.create(AppActivity.instance, uri);
            if(ad != null) {
                adCache.put(uri,ad);
            }
        }
        return ad;
    }



    public void destroyAd(String showhint){
        if(TextUtils.isEmpty(showhint)){
            if(null != adCache && adCache.size() > 0) {
                for (String key : adCache.keySet()) {
                    InterstitialAd ia = adCache.get(key);
                    ia.destroy();
                }
            }
        } else {
            InterstitialAd ia = getOrCreateAd(showhint);
            ia.destroy();
        }
    }

    public void initAds() {
        adCache = new HashMap<String,InterstitialAd>();
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitialAd(String param) {
        InterstitialAd interstitialAd = getOrCreateAd(param);
        if(interstitialAd == null){
            DebugLog.log("InterActionRule::loadInterstitialAd->创建广告失败！！" + param);
            GameEngineManager.getInstance().invoke("xm_jsbridge_loadinterstitialback_" + param + "('fail')");

        } else {
            interstitialAd.load();
        }
    }

    /**
     * 播发插屏广告
     */
    public void showInterstitialAd(String param) {
        InterstitialAd interstitialAd = getOrCreateAd(param);
        if(interstitialAd == null){
            DebugLog.log("InterActionRule::showInterActionAd->创建广告失败！！" + param);
            GameEngineManager.getInstance().invoke("xm_jsbridge_showinterstitialback_" + param + "('error')");

        } else {
            interstitialAd.show();
        }
    }
}
