package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdEventBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.statistics.StatisticsManagerTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Ad reports: each builds its payload and reaches the statistics queue (the upload itself goes to a hidden host). */
@RunWith(RobolectricTestRunner.class)
public class AdReportsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private List<JSONObject> events;

    public static class GameActivity extends Activity {
    }

    public static class ClickEvent extends AdEventBean {
        @JSONField(name = "ad_pos_id")
        public String adPosId = "p1";
        public String note = "local only";
    }

    @Before
    public void setUp() throws Exception {
        events = StatisticsManagerTest.setUpStatistics(app);
    }

    /**
     * Reports reach the queue through other threads and the main looper. This polls for up to 10
     * s.
     */
    private void awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void adReportsReachTheQueueAndTheThirdParty() throws Exception {
        // The null bean produces no event, so three calls give two events.
        AdStatisticsReporter.reportAdClick(null);
        AdStatisticsReporter.reportAdClick(new StatisticsAdBean());
        AdStatisticsReporter.reportBeanAsJson(new ClickEvent());

        assertEquals(2, events.size());
        assertEquals(true, events.get(0).getJSONObject("properties").get(""));
        JSONObject beanJson = events.get(1).getJSONObject("properties");
        assertEquals("p1", beanJson.getString("ad_pos_id"));
        // Only fields named by @JSONField are expected in the payload.
        assertFalse(beanJson.has("note"));
        // Each queued event is also tracked once by the third party.
        assertEquals(2, StatisticsManagerTest.trackedEvents.get());
    }

    @Test
    public void positionLimitsAreCopiedToTheStatBean() {
        PositionConfigBean config = new PositionConfigBean();
        StatisticsAdBean bean = new StatisticsAdBean();
        AdStatisticsReporter.applyPositionLimits(bean, config);
        // With no limits configured the limit type stays 0.
        assertEquals(0, bean.getLimitType());

        config.setLimitStg("stg");
        config.setLimitPlatform(Collections.singletonList("csj"));
        AdStatisticsReporter.applyPositionLimits(bean, config);
        // With both limits set the type becomes 7 and both values are copied.
        assertEquals(7, bean.getLimitType());
        assertEquals("stg", bean.getLimitStg());
        assertEquals(Collections.singletonList("csj"), bean.getLimitPlatform());
    }

    @Test
    public void countersReportTheirValuesThroughTheTimedDispatch() throws Exception {
        // Attribution is now, so the attribution counter is inside its window.
        TestServices.install(IUserService.class, name -> "getUserAttributionTime".equals(name) ? System.currentTimeMillis() : null);
        ReportDispatcher.getInstance().dispatch(AdCountersTest.loader(1, 5, 12.5));
        // A second dispatchAll must not report any type again, which the size check below
        // confirms.
        ReportDispatcher.getInstance().dispatchAll();
        ReportDispatcher.getInstance().dispatchAll();

        Map<Integer, String> values = new HashMap<>();
        for (JSONObject event : events) {
            JSONObject properties = event.getJSONObject("properties");
            values.put(properties.getInt("type"), properties.getString("value"));
        }
        // Type 5 is not expected. Type 6 carries the bid price, and 10030 carries "1".
        assertFalse(values.containsKey(5));
        assertEquals("12.5", values.get(6));
        assertEquals("1", values.get(10030));
        assertEquals(events.size(), values.size());
    }

    @Test
    public void aClickedAppIsReportedOnceWhenItGetsInstalled() throws Exception {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.promoted");
        InstallReportManager.getInstance().enqueue(new AdStatisticsRecord(bean));
        // The app is not installed yet, so nothing is reported.
        Thread.sleep(300);
        assertTrue(events.isEmpty());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.promoted";
        shadowOf(app.getPackageManager()).installPackage(info);
        // 61 seconds lets the install check run once the package exists.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        awaitEvents(1);
        // A further check must not report the same app again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        Thread.sleep(300);

        assertEquals(1, events.size());
    }

    @Test
    public void appsClickedWhileTheCheckRunsAreAllReportedWhenInstalled() throws Exception {
        // All 100 are queued before any is installed, and each must be reported.
        for (int i = 0; i < 100; i++) {
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setAdAppPackageName("com.example.clicked" + i);
            InstallReportManager.getInstance().enqueue(new AdStatisticsRecord(bean));
        }
        Thread.sleep(300);
        for (int i = 0; i < 100; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.clicked" + i;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        awaitEvents(100);

        assertEquals(100, events.size());
    }

    /** The timed report's scheduler, with the alarm service handed in under the name the code asks for. */
    private AlarmTaskScheduler scheduler() {
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", alarms);
        return new AlarmTaskScheduler(app, app.getPackageName() + "report");
    }

    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        // Runs whatever the alarms posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aOneShotTaskFiresOnceAndARepeatingOneAgainAfterItsInterval() {
        AlarmTaskScheduler scheduler = scheduler();
        List<Integer> fired = new ArrayList<>();
        scheduler.scheduleTask(1, 1000, 60000, false, fired::add);
        scheduler.scheduleTask(2, 1000, 60000, true, fired::add);
        fireAlarms();
        // The first round fires both tasks.
        assertEquals(2, fired.size());

        fireAlarms();
        // The second round fires only the repeating task.
        assertEquals(List.of(2), fired.subList(2, fired.size()));
    }

    @Test
    public void aRepeatingTaskKeepsRepeatingBelowApi23() {
        AlarmTaskScheduler scheduler = scheduler();
        List<Integer> fired = new ArrayList<>();
        int sdk = Build.VERSION.SDK_INT;
        // Forces the code path for levels below 23. The real level is restored in finally so later
        // tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            scheduler.scheduleTask(3, 1000, 60000, true, fired::add);
            fireAlarms();
            fireAlarms();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(List.of(3, 3), fired);
    }

    @Test
    public void playTimeOfTheTrackedActivityIsReportedOnTheFirstTickAndWhenTheAppLeaves() throws Exception {
        RewardTimeTracker tracker = new RewardTimeTracker(GameActivity.class.getCanonicalName());
        Activity game = Robolectric.buildActivity(GameActivity.class).get();
        // Only the activity named in the constructor is timed. The plain Activity is ignored.
        tracker.onActivityVisible(new Activity(), 1);
        tracker.onActivityVisible(game, 1);
        // 59 seconds is short of the first tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        Thread.sleep(200);
        assertTrue(events.isEmpty());

        // 61 seconds in total passes the first tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitEvents(1);
        assertTrue(events.get(0).getJSONObject("properties").getLong("play_time") >= 0);
        // Finishing the tracked activity reports its play time a second time.
        tracker.onActivityFinish(game, 0);
        awaitEvents(2);
        assertEquals(2, events.size());
    }
}
