package com.xmile.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.csjcore.CSJSource;
import com.xmile.hongbao.def.AppConfigDef;
import com.xmile.hongbao.utils.PrefsStore;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xmile.hongbao.view.AdContainerManager;
import com.xmile.hongbao.view.SplashActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AdModuleManager;
import unnamed.AppInitManager;
import unnamed.GameDataManager;
import unnamed.ReportKeys;
import unnamed.AdEventKeys;

/**
 * The game's five ad jobs, from the game's call to the scripts it hears back: the app is started as the game is,
 * and the SDK's server (its host is hidden) answers each position's config request with the reply served here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameAdsTest.ConfiguredApp.class, instrumentedPackages = "com.xmile.hongbao.view")
public class GameAdsTest {
    /** The app built with a CSJ app id, on a device that keeps the remote and splash configs of an earlier session. */
    public static class ConfiguredApp extends XmileApplication {
        @Override
        public void onCreate() {
            // Set before super.onCreate, so the start already finds the CSJ app id.
            AppConfigDef.csjAppId = "5001";
            super.onCreate();
            // Written after the start, as configs cached by an earlier session; the reward video
            // config names position 2001, which the first step loads.
            PrefsStore.putString("USER_CONFIG_DATA", "{\"pic_ad_fresh\":\"10,3\",\"rewardads_high\":\"{\\\"code\\\":\\\"2001\\\"}\"}");
            PrefsStore.putString("ABTEST_CONFIG_CACHE", "[{\"experimentId\":\"EID0000055\",\"test_B\":"
                    + "\"{\\\"4\\\":{\\\"overtime\\\":5,\\\"ecpm\\\":5,\\\"open_newPlayer\\\":0,\\\"open_logon\\\":0}}\"}]");
        }
    }

    /** While set, the server holds its replies back. */
    static volatile boolean held;

    /** The position's config reply as the SDK's server sends it: gzipped, the config under the reply's data key. */
    static void serve(String positionId, String codeId, int adType, double ecpm) throws Exception {
        // One CSJ ad for the position, with the given code id, ad type and ecpm.
        JSONObject item = new JSONObject().put("adId", codeId).put("adPlatform", new CSJSource().getSourceType())
                .put("adType", adType).put("ecpm", ecpm);
        JSONObject config = new JSONObject().put("positionId", positionId).put("stgId", "s1")
                .put("adConfig", new JSONArray().put(item));
        // Gzipped, because the SDK unzips its replies.
        byte[] served = FileUtil.getGZIPBytes(new JSONObject().put("", config).toString().getBytes(StandardCharsets.UTF_8));
        // A fresh queue whose network answers every request with these bytes, whatever its URL.
        // Each serve replaces the last, so a position that is never served gets the last served
        // reply.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            // Spins on the queue's network thread, not the main looper, so the test can act on the
            // main thread while a request waits.
            while (held) {
                Thread.yield();
            }
            return new NetworkResponse(served);
        });
        queue.start();
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        setStatic(NetWorker.class, "requestQueue", queue);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The game's callbacks of one ad (the scripts that start with the prefix), the prefix cut off. */
    static List<String> scripts(String prefix) {
        List<String> found = new ArrayList<>();
        // Iterates a copy, so a script added meanwhile cannot break the loop.
        for (String script : new ArrayList<>(Cocos2dxJavascriptJavaBridge.received)) {
            if (script.startsWith(prefix)) {
                found.add(script.substring(prefix.length()));
            }
        }
        return found;
    }

    static boolean await(String prefix, String script) throws InterruptedException {
        return AppLauncher.runUntil(() -> scripts(prefix).contains(script), 5000);
    }

    /** The properties (JSON text) of each event of that name that EventReporter reported. */
    static List<String> reports(String event) {
        List<String> found = new ArrayList<>();
        // Must match the DebugLog line exactly, full-width colon included.
        String head = "ReportUtil2::reportByShenCe->" + event + ": jsonObject：";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DebugLog")) {
            if (item.msg.startsWith(head)) {
                found.add(item.msg.substring(head.length()));
            }
        }
        return found;
    }

    /** The ad_show report that follows the given number of earlier ones. */
    static JSONObject awaitAdShow(int earlier) throws Exception {
        AppLauncher.runUntil(() -> reports(ReportKeys.EVENT_AD_SHOW).size() > earlier, 3000);
        // If no report came within 3 s, get throws and the step fails here.
        return new JSONObject(reports(ReportKeys.EVENT_AD_SHOW).get(earlier));
    }

    /**
     * The game is started once, then asks for each of its five ads in turn, then for ads whose load fails. A start
     * finds the app's singletons as an earlier start in the same sandbox left them, so this class has a sandbox of
     * its own (its instrumentedPackages set it apart) and starts the game only once.
     */
    @Test
    public void eachGameAdRunsFromTheGamesCallToItsScripts() throws Exception {
        Cocos2dxJavascriptJavaBridge.received.clear();
        AppLauncher.launch();
        AppLauncher.tapAgree();
        // The steps share this one start; see the method's comment.
        assertTrue(AppLauncher.runUntil(() -> AppLauncher.readyback() != null, 10000));
        try {
            rewardVideoLoadsShowsRewardsAndCloses();
            rewardVideoShownWhileLoadingLoadsAgainAfterSixWaitsOfThatLoad();
            rewardVideoLoadedAfterAFailedLoadIsKeptWhenTheRetryWasDue();
            rewardVideoAndBannerLoadBeforeTheUserConfigHasCome();
            interstitialLoadsShowsAndCloses();
            bannerLoadsShowsInItsContainerAndCloses();
            feedLoadsShowsItsTemplateAndCloses();
            feedAdInfoWithQuotesReachesTheGameWhole();
            splashShowsInTheSplashPageAndCloses();
            splashBelowTheConfiguredEcpmIsLoadedOnceMoreAndShownInThePage();
            failedLoadsSendTheFailScriptOfTheirAd();
        } finally {
            // Left set, NetWorker would keep sending requests to this fake network.
            setStatic(NetWorker.class, "requestQueue", null);
        }
    }

    void rewardVideoLoadsShowsRewardsAndCloses() throws Exception {
        int earlier = reports(ReportKeys.EVENT_AD_SHOW).size();
        // Served before the load, since the load asks the server for the position's config.
        serve("2001", "901", 27, 10);
        AdModuleManager.getInstance().getRewardVideoModule().loadRewardVideo("2001");
        assertTrue(await("xm_jsbridge_loadrewardvideoback_2001", "('success')"));
        AdModuleManager.getInstance().getRewardVideoModule().showRewardVideo("2001");
        assertTrue(await("xm_jsbridge_showrewardvideoback_2001", "('close')"));

        // Only the first two, because the closed video is followed by a replacement load.
        assertEquals(Arrays.asList("('start')", "('success')"), scripts("xm_jsbridge_loadrewardvideoback_2001").subList(0, 2));
        List<String> shown = scripts("xm_jsbridge_showrewardvideoback_2001");
        // Indexes 0, 3, 4 and 6 pick the checked scripts; the ones in between are not asserted.
        assertEquals(Arrays.asList("('start')", "('end')", "('reward')", "('close')"),
                Arrays.asList(shown.get(0), shown.get(3), shown.get(4), shown.get(6)));
        JSONObject report = awaitAdShow(earlier);
        assertEquals("激励视频", report.getString(ReportKeys.KEY_AD_TYPE));
        assertEquals("2001", report.getString(ReportKeys.KEY_AD_SCENE));
        assertEquals(10, report.getDouble(ReportKeys.KEY_ECPM), 0);
        assertTrue(report.getBoolean(ReportKeys.KEY_IS_FIRST));
        // One show at ecpm 10 gives an average of 10.
        assertEquals(10, GameDataManager.getInstance().getAdRecord().getAverageEcpm(), 0);
        // the closed video is replaced by a new one; the new player's first play is reported once
        assertEquals("('start')", scripts("xm_jsbridge_loadrewardvideoback_2001").get(2));
        // Four load scripts: the replacement load's start and success follow the first two.
        assertTrue(AppLauncher.runUntil(() -> scripts("xm_jsbridge_loadrewardvideoback_2001").size() == 4, 5000));
        AdModuleManager.getInstance().getRewardVideoModule().showRewardVideo("2001");
        assertTrue(AppLauncher.runUntil(() -> scripts("xm_jsbridge_showrewardvideoback_2001").size() == 16, 5000));
        assertEquals(1, reports(AdEventKeys.firstPlayInfoKey).size());
        // Two shows give two ad_show reports, only the first marked first.
        assertEquals(earlier + 2, reports(ReportKeys.EVENT_AD_SHOW).size());
        assertFalse(awaitAdShow(earlier + 1).getBoolean(ReportKeys.KEY_IS_FIRST));
    }

    void rewardVideoShownWhileLoadingLoadsAgainAfterSixWaitsOfThatLoad() throws Exception {
        serve("2002", "902", 27, 10);
        // Held, so the load stays pending through all seven shows.
        held = true;
        AdModuleManager.getInstance().getRewardVideoModule().loadRewardVideo("2002");
        // Seven shows of a loading video: after six waits of that load a new load starts, so two
        // load starts are expected, not eight.
        for (int i = 0; i < 7; i++) {
            AdModuleManager.getInstance().getRewardVideoModule().showRewardVideo("2002");
        }
        // Released only after the shows, so the count below sees no reply-driven script but
        // success.
        held = false;
        assertEquals(2, Collections.frequency(scripts("xm_jsbridge_loadrewardvideoback_2002"), "('start')"));
        assertTrue(await("xm_jsbridge_loadrewardvideoback_2002", "('success')"));
    }

    void rewardVideoLoadedAfterAFailedLoadIsKeptWhenTheRetryWasDue() throws Exception {
        // An empty code id makes this load fail.
        serve("2003", "", 27, 10);
        AdModuleManager.getInstance().getRewardVideoModule().loadRewardVideo("2003");
        assertTrue(await("xm_jsbridge_loadrewardvideoback_2003", "('fail')"));
        serve("2003", "903", 27, 10);
        AdModuleManager.getInstance().getRewardVideoModule().loadRewardVideo("2003");
        assertTrue(await("xm_jsbridge_loadrewardvideoback_2003", "('success')"));
        // 31 s of looper time lets the retry set up by the failure come due; the loaded video must
        // stand, with no further load script.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(Arrays.asList("('start')", "('fail')", "('start')", "('success')"),
                scripts("xm_jsbridge_loadrewardvideoback_2003"));
    }

    /** A first start whose user config request has not been answered yet. */
    void rewardVideoAndBannerLoadBeforeTheUserConfigHasCome() throws Exception {
        // The user config is cleared in memory and in its cache, as on a first start; the finally
        // block restores both for the later steps.
        Field userConfig = AppInitManager.class.getDeclaredField("userConfig");
        userConfig.setAccessible(true);
        Object config = userConfig.get(AppInitManager.getInstance());
        String cached = PrefsStore.getString("USER_CONFIG_DATA", "");
        userConfig.set(AppInitManager.getInstance(), null);
        PrefsStore.putString("USER_CONFIG_DATA", "");
        try {
            serve("2004", "904", 27, 10);
            AdModuleManager.getInstance().getRewardVideoModule().loadRewardVideo("2004");
            assertTrue(await("xm_jsbridge_loadrewardvideoback_2004", "('success')"));
            serve("4002", "905", 2, 10);
            AdModuleManager.getInstance().getBannerAdModule().loadBanner("4002");
            assertTrue(await("xm_jsbridge_loadbannerback_4002", "('success')"));
        } finally {
            PrefsStore.putString("USER_CONFIG_DATA", cached);
            userConfig.set(AppInitManager.getInstance(), config);
        }
    }

    void interstitialLoadsShowsAndCloses() throws Exception {
        int earlier = reports(ReportKeys.EVENT_AD_SHOW).size();
        serve("3001", "903", 26, 10);
        AdModuleManager.getInstance().getInterstitialAdManager().loadInterstitialAd("3001");
        assertTrue(await("xm_jsbridge_loadinterstitialback_3001", "('success')"));
        AdModuleManager.getInstance().getInterstitialAdManager().showInterstitialAd("3001");
        assertTrue(await("xm_jsbridge_showinterstitialback_3001", "('close')"));

        assertEquals(Arrays.asList("('start')", "('success')"), scripts("xm_jsbridge_loadinterstitialback_3001"));
        assertEquals(Arrays.asList("('start')", "('close')"), scripts("xm_jsbridge_showinterstitialback_3001"));
        assertEquals("插屏", awaitAdShow(earlier).getString(ReportKeys.KEY_AD_TYPE));
        // shown before it was loaded: it is loaded, then shown
        AdModuleManager.getInstance().getInterstitialAdManager().showInterstitialAd("3002");
        assertTrue(await("xm_jsbridge_showinterstitialback_3002", "('close')"));
        assertEquals(Arrays.asList("('start')", "('success')"), scripts("xm_jsbridge_loadinterstitialback_3002"));
        assertEquals(Arrays.asList("('start')", "('close')"), scripts("xm_jsbridge_showinterstitialback_3002"));
    }

    void bannerLoadsShowsInItsContainerAndCloses() throws Exception {
        int earlier = reports(ReportKeys.EVENT_AD_SHOW).size();
        serve("4001", "904", 2, 10);
        // Fetched before the load, to check the banner ends up in this same container.
        FrameLayout container = AdContainerManager.getInstance().getBannerContainer();
        AdModuleManager.getInstance().getBannerAdModule().loadBanner("4001");
        assertTrue(await("xm_jsbridge_loadbannerback_4001", "('success')"));
        AdModuleManager.getInstance().getBannerAdModule().showBanner("4001");
        assertTrue(await("xm_jsbridge_showbannerback_4001", "('start')"));

        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("('start')", "('success')"), scripts("xm_jsbridge_loadbannerback_4001").subList(0, 2));
        JSONObject report = awaitAdShow(earlier);
        assertEquals("banner", report.getString(ReportKeys.KEY_AD_TYPE));
        assertEquals(new CSJSource().getSourceType(), report.getString(ReportKeys.AD_SOURCE));
        // the next banner is loaded at once and waits for the refresh time; shown again before it, the banner stays
        AppLauncher.runUntil(() -> scripts("xm_jsbridge_loadbannerback_4001").size() == 3, 3000);
        // 400 ms more, so a stray show would have been reported by now.
        AppLauncher.runUntil(() -> false, 400);
        assertEquals(earlier + 1, reports(ReportKeys.EVENT_AD_SHOW).size());
        int shows = reports(ReportKeys.EVENT_AD_SHOW).size();
        int starts = scripts("xm_jsbridge_showbannerback_4001").size();
        // Shown again before the refresh time: one more show script, no new report, still one
        // child.
        AdModuleManager.getInstance().getBannerAdModule().showBanner("4001");
        AppLauncher.runUntil(() -> false, 400);
        assertEquals(starts + 1, scripts("xm_jsbridge_showbannerback_4001").size());
        assertEquals(shows, reports(ReportKeys.EVENT_AD_SHOW).size());
        assertEquals(1, container.getChildCount());

        AdModuleManager.getInstance().getBannerAdModule().destroyBanner("4001");
        assertEquals(View.GONE, container.getVisibility());
        // no refresh timer of an earlier show brings it back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(View.GONE, container.getVisibility());
    }

    void feedLoadsShowsItsTemplateAndCloses() throws Exception {
        int earlier = reports(ReportKeys.EVENT_AD_SHOW).size();
        serve("5001", "905", 6, 10);
        FrameLayout container = AdContainerManager.getInstance().getFeedContainer();
        AdModuleManager.getInstance().getFeedAdModule().loadExpressAd("5001");
        assertTrue(await("xm_jsbridge_loadexpressback_5001", "('success')"));
        // With top 100, width 300 and height 150, the container is placed at top margin 70, left
        // margin 0, width 300, height 150.
        AdModuleManager.getInstance().getFeedAdModule().showExpressAd("5001", 100, 300, 150);
        assertTrue(await("xm_jsbridge_showexpressback_5001", "('start')"));

        List<String> loaded = scripts("xm_jsbridge_loadexpressback_5001");
        assertEquals(Arrays.asList("('start')", "('success')"), loaded.subList(0, 2));
        // The third load script is the adInfo call; cutting "('" and "')" leaves its JSON.
        JSONObject adInfo = new JSONObject(loaded.get(2).substring(2, loaded.get(2).length() - 2));
        assertEquals("905", adInfo.getJSONObject("param").getString("adCodeId"));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof ViewGroup);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Arrays.asList(70, 0, 300, 150), Arrays.asList(place.topMargin, place.leftMargin, place.width, place.height));
        assertEquals("信息流", awaitAdShow(earlier).getString(ReportKeys.KEY_AD_TYPE));

        // shown again, then destroyed: no timer of an earlier show brings it back
        AdModuleManager.getInstance().getFeedAdModule().showExpressAd("5001", 100, 300, 150);
        AdModuleManager.getInstance().getFeedAdModule().destroy("5001");
        assertEquals(View.GONE, container.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(View.GONE, container.getVisibility());
    }

    /** An ad whose data holds quotes: the game's script gets its adInfo JSON whole, as the game's JS engine reads it. */
    void feedAdInfoWithQuotesReachesTheGameWhole() throws Exception {
        // A code id holding both quote kinds, to test the escaping.
        serve("5002", "9'0\"5", 6, 10);
        AdModuleManager.getInstance().getFeedAdModule().loadExpressAd("5002");
        assertTrue(await("xm_jsbridge_loadexpressback_5002", "('success')"));
        String script = scripts("xm_jsbridge_loadexpressback_5002").get(2);
        StringBuilder argument = new StringBuilder();
        // Starts after "('" and undoes backslash escapes up to the first unescaped quote; the rest
        // must be exactly "')", so no inner quote ended the argument early.
        int at = 2;
        for (; script.charAt(at) != '\''; at++) {
            argument.append(script.charAt(at) == '\\' ? script.charAt(++at) : script.charAt(at));
        }
        assertEquals("')", script.substring(at));
        assertEquals("9'0\"5", new JSONObject(argument.toString()).getJSONObject("param").getString("adCodeId"));
    }

    void splashShowsInTheSplashPageAndCloses() throws Exception {
        int earlier = reports(ReportKeys.EVENT_AD_SHOW).size();
        serve("1001", "901", 1, 10);
        SplashActivity page = openSplashPage("1001");
        ViewGroup splashContainer = splashContainer(page);
        assertEquals(1, splashContainer.getChildCount());
        assertEquals(Arrays.asList("('success')"), scripts("xm_jsbridge_loadsplashback_1001"));
        assertEquals(Arrays.asList("('start')"), scripts("xm_jsbridge_showsplashback_1001"));
        assertEquals("开屏", awaitAdShow(earlier).getString(ReportKeys.KEY_AD_TYPE));
        // its countdown runs out: the splash goes
        assertTrue(AppLauncher.runUntil(() -> splashContainer.getChildCount() == 0, 3000));
        assertEquals(View.INVISIBLE, AdContainerManager.getInstance().getSplashContainer().getVisibility());
        assertTrue(page.isFinishing());
    }

    void splashBelowTheConfiguredEcpmIsLoadedOnceMoreAndShownInThePage() throws Exception {
        int earlier = reports(ReportKeys.EVENT_AD_SHOW).size();
        // Ecpm 2 is below the configured ecpm, so the splash is loaded once more before it shows.
        serve("1002", "902", 1, 2);
        SplashActivity page = openSplashPage("1002");
        assertEquals(1, splashContainer(page).getChildCount());
        assertEquals("1002", awaitAdShow(earlier).getString(ReportKeys.KEY_AD_SCENE));
        assertEquals(Arrays.asList("('start')", "('success')"), scripts("xm_jsbridge_loadsplashback_1002"));
        // The second load is a splash load; no reward video script appears for this position.
        assertTrue(scripts("xm_jsbridge_loadrewardvideoback_1002").isEmpty());
    }

    /** The game opens the splash page; its main looper runs one task at a time until the page shows an ad. */
    static SplashActivity openSplashPage(String positionId) throws Exception {
        // Held while the page is built, so the config reply cannot come before the page exists.
        held = true;
        AdModuleManager.getInstance().getSplashRule().startSplashActivity(positionId, false, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SplashActivity page = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        held = false;
        // one task at a time, to see the splash before its countdown closes it
        long end = System.currentTimeMillis() + 5000;
        // Gives up after 5 s of wall time and returns the page anyway; callers assert the child
        // count. The sleep gives the network thread time to answer.
        while (splashContainer(page).getChildCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return page;
    }

    static ViewGroup splashContainer(SplashActivity page) {
        // The content view's first child is the page's splash container.
        return (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    void failedLoadsSendTheFailScriptOfTheirAd() throws Exception {
        int shows = reports(ReportKeys.EVENT_AD_SHOW).size();
        // The one reply, with an empty code id, answers all three loads, so each fails.
        serve("6001", "", 26, 10);
        AdModuleManager.getInstance().getInterstitialAdManager().loadInterstitialAd("6001");
        AdModuleManager.getInstance().getBannerAdModule().loadBanner("6001");
        AdModuleManager.getInstance().getFeedAdModule().loadExpressAd("6001");
        assertTrue(await("xm_jsbridge_loadexpressback_6001", "('fail')"));
        assertTrue(await("xm_jsbridge_loadbannerback_6001", "('fail')"));
        assertTrue(await("xm_jsbridge_loadinterstitialback_6001", "('fail')"));
        assertEquals(Arrays.asList("('start')", "('fail')"), scripts("xm_jsbridge_loadinterstitialback_6001"));
        assertEquals(Arrays.asList("('start')", "('fail')"), scripts("xm_jsbridge_loadbannerback_6001"));
        // Failed loads report no ad_show.
        assertEquals(shows, reports(ReportKeys.EVENT_AD_SHOW).size());
    }
}
