package com.telmeno.core.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.statistics.StatisticsManagerTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.CsjLoaderFactory;

/** The ad core over the CSJ stand-in: each CSJ ad type loads and shows, AdWorkerExt keeps the winner, failures reach onAdFailed. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    /**
     * Every config item names this source type, so the position's items are loaded by the CSJ
     * source.
     */
    static final String CSJ = new CSJSource().getSourceType();

    /** Writes down every callback it hears (the GDT, Kuaishou and Baidu loader tests hear through it too). */
    public static class Recorder extends SimpleAdListenerExt {
        public final List<String> events = new ArrayList<>();
        /**
         * Last failure message; String.valueOf turns a null message into "null", so an await on it
         * still ends.
         */
        public final AtomicReference<String> failed = new AtomicReference<>();

        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); failed.set(String.valueOf(msg)); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onRewardFinish() { events.add("reward"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onStimulateSuccess() { events.add("stimulate"); }
    }

    Activity activity;
    FrameLayout container;
    AdWorkerParams params;
    Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        StatisticsManagerTest.setUpStatistics(RuntimeEnvironment.getApplication());
        AdCoreContext.init(RuntimeEnvironment.getApplication(), AdCoreConfig.builder().csjAppId("5001").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container, new ViewGroup.LayoutParams(720, 1280));
        params = new AdWorkerParams();
        // Banner and native loaders put their views into this container, and the click step below
        // finds them there.
        params.setBannerContainer(container);
    }

    /**
     * Advances the main looper's clock by ms and runs every posted or delayed callback that falls
     * due within it.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * One adConfig entry; an empty codeId makes its load fail with "code id is empty".
     */
    static JSONObject item(String codeId, int adType, double ecpm) throws Exception {
        return new JSONObject().put("adId", codeId).put("adPlatform", CSJ).put("adType", adType).put("ecpm", ecpm);
    }

    /**
     * Wraps the items as a config reply for position 1001 under strategy s1.
     */
    static JSONObject reply(JSONObject... items) throws Exception {
        return new JSONObject().put("positionId", "1001").put("stgId", "s1").put("adConfig", new JSONArray(Arrays.asList(items)));
    }

    @Test
    public void eachCsjAdTypeOfTheFactoryLoadsAndShows() throws Exception {
        CSJSource source = new CSJSource();
        source.init(activity, AdCoreContext.getConfig());
        // Full-screen types run video finish, reward and close when shown; native types take the
        // click on the container itself, the others on its first child.
        int[] fullScreen = {25, 26, 27};
        int[] nativeAds = {4, 5, 6, 7};
        for (int adType : new int[]{1, 2, 4, 5, 6, 7, 8, 12, 25, 26, 27}) {
            // Views from the previous type are removed, so getChildAt(0) finds this type's view.
            container.removeAllViews();
            Recorder listener = new Recorder();
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("9" + adType);
            item.setAdType(adType);
            AdLoader loader = CsjLoaderFactory.create(activity, source, item, listener, params, "1001");
            assertNotNull("type " + adType, loader);
            loader.load();
            idle(10);
            assertEquals("type " + adType, Arrays.asList("loaded"), listener.events);
            loader.show(activity);
            // 300 ms lets each type's show sequence finish before its events are checked.
            idle(300);
            assertTrue("type " + adType + " " + listener.events, listener.events.contains("showed"));
            if (Arrays.stream(fullScreen).anyMatch(t -> t == adType)) {
                assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "closed"), listener.events);
            } else if (adType == 1) {
                assertEquals(Arrays.asList("loaded", "showed", "videoFinish"), listener.events);
            } else {
                View clickable = Arrays.stream(nativeAds).anyMatch(t -> t == adType) ? container : container.getChildAt(0);
                clickable.performClick();
                idle(10);
                assertTrue("type " + adType + " " + listener.events, listener.events.contains("clicked"));
            }
        }
    }

    @Test
    public void workerShowsTheWinnerAndForwardsOnlyItsCallbacks() throws Exception {
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1001"), params, recorder);
        // Of the two items, 802 with ecpm 30 beats 801 with 10, so 802 must be the one reported
        // and shown.
        AdConfigManager.getInstance().handleReply(reply(item("801", 25, 10), item("802", 27, 30)), worker);
        idle(10);
        // Both sources load, yet only one "loaded" reaches the listener.
        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertTrue(worker.isReady());
        assertEquals("802", worker.getAdInfo().getAdCodeId());
        assertEquals(30, worker.getAdInfo().getEcpm(), 0);
        assertEquals("s1", worker.getAdInfo().getStgId());
        worker.show(activity);
        idle(10);
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "closed"), recorder.events);
        // Showing uses up the ad, so isReady turns false afterwards.
        assertFalse(worker.isReady());
    }

    @Test
    public void configRequestFailsIntoOnAdFailed() throws Exception {
        // load() asks the server for the config; that request fails and the failure comes in off
        // the main looper, hence await.
        TestServices.installSceneAdService();
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1001"), params, recorder);
        worker.load();
        assertNotNull(TestServices.await(recorder.failed));
        assertFalse(worker.isReady());
    }

    @Test
    public void positionWhoseSourcesAllFailReachesOnAdFailed() throws Exception {
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1001"), params, recorder);
        // Both items have empty code ids, so every source fails and the listener hears a single
        // "failed".
        AdConfigManager.getInstance().handleReply(reply(item("", 25, 10), item("", 6, 20)), worker);
        idle(10);
        assertEquals(Arrays.asList("failed"), recorder.events);
        assertTrue(recorder.failed.get(), recorder.failed.get().contains("code id is empty"));

        // A reply with no items fails at once, without idling the looper.
        AdConfigManager.getInstance().handleReply(new JSONObject().put("adConfig", new JSONArray()), worker);
        assertEquals(Arrays.asList("failed", "failed"), recorder.events);
    }
}
