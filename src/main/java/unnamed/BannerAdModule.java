package unnamed;

import android.text.TextUtils;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理banner广告
 * 1、创建banner
 * 2、加载banner
 * 3、释放banner
 */
public class BannerAdModule {

    /**
     * Null until init(), so every other method needs init() first. There is one controller per
     * adId. Failed creations are not stored, so the map never holds null and a later call retries
     * the creation.
     */
    private Map<String, BannerAdController> bannerRules;

    private BannerAdController getOrCreateRule(String adId){
        BannerAdController bannerAdController = bannerRules.get(adId);
        if(bannerAdController == null){
            //创建Banner
            bannerAdController = BannerAdController.create(AppActivity.instance,adId);
            if(bannerAdController!=null){
                bannerRules.put(adId,bannerAdController);
            }
        }
        return bannerAdController;
    }

    /**
     *销毁banner，释放广告资源
     */
    public void destroyBanner(String adId){
        // A null or empty adId closes every controller, but the entries stay in the map for later
        // use.
        if(TextUtils.isEmpty(adId)){
            if(bannerRules!=null && bannerRules.size()>0){
                for (String key:bannerRules.keySet()){
                    BannerAdController bannerRule = bannerRules.get(key);
                    bannerRule.close();
                }
            }
            return;
        }
        BannerAdController bannerAdController = getOrCreateRule(adId);
        if(bannerAdController != null){
            bannerAdController.close();
        }
    }

    public void init() {
        bannerRules = new HashMap<>();
    }
    /**
     * 加载banner广告
     */
    public void loadBanner(String adId){
        BannerAdController bannerAdController = getOrCreateRule(adId);
        if(bannerAdController == null){
            DebugLog.log("BannerRule::loadBannerAd->创建广告失败！！" + adId);
            // The adId becomes part of the called script function's name. A load failure answers
            // 'fail'.
            GameEngineManager.getInstance().invoke("xm_jsbridge_loadbannerback_" + adId + "('fail')");
            return;
        }
        bannerAdController.load();

    }

    /**
     * 显示banner广告
     */
    public void showBanner(String adId) {
        BannerAdController bannerAdController = getOrCreateRule(adId);
        if(bannerAdController == null){
            DebugLog.log("BannerRule::loadBannerAd->创建广告失败！！" + adId);
            // A show failure answers 'error', unlike the 'fail' sent for a load failure.
            GameEngineManager.getInstance().invoke("xm_jsbridge_showbannerback_" + adId + "('error')");
            return;
        }
        bannerAdController.refreshBanner();
    }
}
