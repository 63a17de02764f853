package com.telmeno.core.ext;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.telmeno.core.ReportDispatcher;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.statistics.StatisticsManagerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The ad worker hands the ad it shows to the counters. */
@RunWith(RobolectricTestRunner.class)
public class ShownAdCountersTest {

    @Test
    public void theShownWinnerIsCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<JSONObject> events = StatisticsManagerTest.setUpStatistics(app);
        AdCoreContext.init(app, AdCoreConfig.builder().csjAppId("5001").build());
        TestServices.install(IUserService.class, name -> "getUserAttributionTime".equals(name) ? System.currentTimeMillis() : null);
        // Flushes what setup already reported, and clear drops it, so only the worker's events are
        // inspected.
        ReportDispatcher.getInstance().dispatchAll();
        events.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1001"), new AdWorkerParams(), new SimpleAdListenerExt());
        AdConfigManager.getInstance().handleReply(AdCoreTest.reply(AdCoreTest.item("802", 27, 30)), worker);
        AdCoreTest.idle(10);
        ReportDispatcher.getInstance().dispatchAll();
        // Loading alone must report no event with a type property; the count comes only from
        // showing.
        assertTrue(events.stream().noneMatch(event -> event.optJSONObject("properties").has("type")));

        worker.show(activity);
        AdCoreTest.idle(10);
        ReportDispatcher.getInstance().dispatchAll();
        boolean counted = false;
        for (JSONObject event : events) {
            // optInt gives 0 for events without a type, so only an event carrying 10030 sets
            // counted.
            counted |= event.getJSONObject("properties").optInt("type") == 10030;
        }
        assertTrue(counted);
    }
}
