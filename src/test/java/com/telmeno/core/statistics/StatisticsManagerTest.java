package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.android.volley.Request;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.StarbabaJsonObjectRequest;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.statistics.cache.StatCacheManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** StatisticsManager records its events through StatCacheManager into the StatisticsStore queue (whose upload host is hidden). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {
    /**
     * Counts the trackEvent calls the stubbed scene-ad service receives.
     */
    public static final AtomicInteger trackedEvents = new AtomicInteger();
    /**
     * An array so the stub lambda reads the current value on each call while tests flip it.
     */
    public static final boolean[] androidIdDisabled = {false};
    private final Application app = RuntimeEnvironment.getApplication();

    /** Fresh statistics singletons over this test's application; returns the store's queue. */
    public static List<JSONObject> setUpStatistics(Application app) throws Exception {
        Utils.init(app);
        AdCoreContext.init(app, AdCoreConfig.builder().installCheckEnabled(true).build());
        // The singletons are dropped so the next getInstance builds them over this application and
        // the stub services installed below.
        StatisticsManager.instance = null;
        StatCacheManager.instance = null;
        trackedEvents.set(0);
        androidIdDisabled[0] = false;
        TestServices.install(IModuleSceneAdService.class, name -> {
            if (name.equals("trackEvent")) trackedEvents.incrementAndGet();
            if (name.equals("isDisableAndroidId")) return androidIdDisabled[0];
            return name.equals("getApplication") ? app : null;
        });
        TestServices.install(IUserService.class, name -> null);
        // Here the cache manager's delegate is a StatisticsStore, and its events list is the queue
        // the tests read.
        return ((StatisticsStore) StatCacheManager.getInstance(app).delegate).events;
    }

    @Before
    public void setUp() throws Exception {
        events = setUpStatistics(app);
    }

    private List<JSONObject> events;

    @Test
    public void statisticsAreQueuedAndPageShowsGoToTheThirdParty() throws Exception {
        StatisticsManager manager = StatisticsManager.getIns(app);
        manager.doClickStatistics("page", "module", "btn");
        manager.doClickStatistics("page", "", "btn");
        manager.doPageShowStatistics("page", "home");

        // Both clicks go to the queue and the page show goes only to trackEvent: 2 queued, 1
        // tracked.
        assertEquals(2, events.size());
        assertEquals("page", events.get(0).getJSONObject("properties").getString(""));
        assertEquals(1, trackedEvents.get());
    }

    @Test
    public void eventsWaitWhileTheAndroidIdIsDisabled() {
        // While the Android ID is disabled, events wait; disableAndroidId(false) lets the waiting
        // app start into the queue.
        androidIdDisabled[0] = true;
        StatisticsManager manager = StatisticsManager.getIns(app);
        manager.doAppStartStatistics();
        assertTrue(events.isEmpty());

        androidIdDisabled[0] = false;
        manager.disableAndroidId(false);
        assertEquals(1, events.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void androidIdIsReadBeforeTheSceneAdServiceIsRegistered() throws Exception {
        // The scene-ad service is taken out of the registry so getAndroidId must work without it;
        // finally puts it back for later tests.
        Field servicesField = ModuleService.class.getDeclaredField("services");
        servicesField.setAccessible(true);
        Map<String, Object> services = (Map<String, Object>) servicesField.get(null);
        String name = IModuleSceneAdService.class.getCanonicalName();
        Object service = services.remove(name);
        // Machine caches the ID statically; clearing it before and after forces a fresh read and
        // leaves nothing for other tests.
        Field cache = Machine.class.getDeclaredField("androidIdCache");
        cache.setAccessible(true);
        cache.set(null, null);
        Settings.Secure.putString(app.getContentResolver(), "", "a1b2");
        try {
            assertEquals("a1b2", Machine.getAndroidId(app));
        } finally {
            services.put(name, service);
            cache.set(null, null);
        }
    }

    @Test
    public void kuaishouClickUrlIsCalledOnlyOnTheClickDay() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        StatisticsManager manager = StatisticsManager.getIns(app);
        // A click two days old must make no request; only id=2, stamped now, reaches the server.
        manager.uploadAdShowStatisticsToKuaiShou(server.url("/click?id=1").toString(), System.currentTimeMillis() - 2 * 86400_000L);
        manager.uploadAdShowStatisticsToKuaiShou(server.url("/click?id=2").toString(), System.currentTimeMillis());

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        // The manager appends its own parameters after the given query, hence the prefix check
        // ending in "&".
        assertTrue(request.getPath().startsWith("/click?id=2&"));
        // Any second request here would be the stale id=1 call.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
        server.shutdown();
    }

    @Test
    public void adPathIsAddedToUrlsAndLaunchJson() throws Exception {
        SceneAdPath path = new SceneAdPath("entrance", "source");
        assertEquals("http://h/p?=entrance&=source", StatisticsUtil.insertAdPathToUrl("http://h/p", path));
        assertEquals("source", new JSONObject(StatisticsUtil.insertAdPathToLaunchJson("{}", path)).getJSONObject("").getString(""));
        assertEquals("not json", StatisticsUtil.insertAdPathToLaunchJson("not json", path));
    }

    @Test
    public void queuedEventsAreSentWhenTheAppGoesToTheBackgroundAndKeptWhenTheUploadFails() throws Exception {
        AtomicReference<Request<?>> finished = new AtomicReference<>();
        // a queue of this test's own, so that no request of an earlier test finishes into it
        java.lang.reflect.Field queue = NetWorker.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        // With the static queue nulled, getRequestQueue builds a fresh one and the listener is
        // added to it.
        queue.set(null, null);
        NetWorker.getRequestQueue(app).addRequestFinishedListener(finished::set);
        StatisticsManager.getIns(app).doAppStartStatistics();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Nothing is sent while the activity stays in the foreground.
        assertNull(finished.get());

        // Going to the background sends the queue; the upload fails, so the event stays queued.
        activity.pause().stop();
        assertTrue(TestServices.await(finished) instanceof StarbabaJsonObjectRequest);
        assertEquals(1, events.size());
    }
}
