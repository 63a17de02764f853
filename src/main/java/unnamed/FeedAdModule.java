package unnamed;

import android.text.TextUtils;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class FeedAdModule {

        private Map<String, FeedAdHelper> expressAds;

        /**
         * Caches one helper per key. A failed create (null) is not cached, so the next call tries
         * again.
         */
        private FeedAdHelper getOrCreateAd(String key) {
                FeedAdHelper expressAdHelper = expressAds.get(key);
                if (expressAdHelper == null) {
                        expressAdHelper = FeedAdHelper.create(AppActivity.instance, key);
                        if (null != expressAdHelper) {
                                expressAds.put(key, expressAdHelper);
                        }
                }
                return expressAdHelper;
        }

        /**
         * A null or empty key closes every cached helper but keeps them in the map. Any other key
         * closes only its own helper, creating it first if it is absent.
         */
        public void destroy(String key) {
                if (TextUtils.isEmpty(key)) {
                        if (this.expressAds != null && this.expressAds.size() > 0) {
                                for (String adKey : this.expressAds.keySet()) {
                                        this.expressAds.get(adKey).close();
                                }
                                return;
                        }
                        return;
                }
                FeedAdHelper expressAdHelper = getOrCreateAd(key);
                if (expressAdHelper != null) {
                        expressAdHelper.close();
                }
        }

        /**
         * Must run before any other method, because getOrCreateAd reads expressAds without a null
         * check.
         */
        public void init() {
                this.expressAds = new HashMap();
        }

        public void loadExpressAd(String key) {
                FeedAdHelper expressAdHelper = getOrCreateAd(key);
                if (expressAdHelper == null) {
                        DebugLog.log("FeedRule::loadExpressAd->创建广告失败！！" + key);
                        // Reports back through a callback named after the key: 'fail' here,
                        // 'error' when showing.
                        GameEngineManager.getInstance().invoke("xm_jsbridge_loadexpressback_" + key + "('fail')");
                        return;
                }
                expressAdHelper.load();
        }

        public void showExpressAd(String key, int top, float width, float height) {
                FeedAdHelper expressAdHelper = getOrCreateAd(key);
                // Shifts the top up by 30; for example, top 100 is shown at 70.
                int adjustedTop = top - 30;
                if (expressAdHelper == null) {
                        DebugLog.log("FeedRule::showExpressAd->创建广告失败！！" + key);
                        GameEngineManager.getInstance().invoke("xm_jsbridge_showexpressback_" + key + "('error')");
                        return;
                }
                expressAdHelper.checkAndShow(adjustedTop, width, height);
        }
}
