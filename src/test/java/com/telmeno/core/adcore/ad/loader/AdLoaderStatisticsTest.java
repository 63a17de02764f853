package com.telmeno.core.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.telmeno.core.ext.AdCoreTest.idle;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.telmeno.core.statistics.StatisticsManagerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import unnamed.CsjLoaderFactory;

/** The loader hands its events to the ad reports: a CSJ ad's request, load, show and click reach the statistics queue, and the clicked app waits for the install check. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderStatisticsTest {

    @Test
    public void aShownAndClickedAdIsReportedAndItsAppCheckedForInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<JSONObject> events = StatisticsManagerTest.setUpStatistics(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // A sized container lets the banner lay out, so it can be shown and its child clicked.
        activity.setContentView(container, new ViewGroup.LayoutParams(720, 1280));
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        CSJSource source = new CSJSource();
        source.init(activity, AdCoreConfig.builder().csjAppId("5001").build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("92");
        item.setAdType(2);
        AdLoader loader = CsjLoaderFactory.create(activity, source, item, new SimpleAdListenerExt(), params, "1001");

        loader.load();
        idle(10);
        assertEquals("request and load result", 2, events.size());
        // Set before show, so that the click is tied to a package the install check can watch for.
        loader.adInfo.setAdAppPackageName("com.example.promoted");
        loader.show(activity);
        // The impression needs a longer idle than the other steps before its event is queued.
        idle(300);
        assertEquals("impression", 3, events.size());
        container.getChildAt(0).performClick();
        idle(10);
        assertEquals("click", 4, events.size());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.promoted";
        // Installing the package is what the pending check waits to see before queuing the fifth
        // event.
        shadowOf(app.getPackageManager()).installPackage(info);
        // This is a cap of 10 s real time. The simulated clock is stepped inside the loop to drive
        // the check thread.
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < 5 && System.currentTimeMillis() < end) {
            // the check thread reschedules itself every 60 s: step the clock until its next check has run
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
            idle(0);
            Thread.sleep(20);
        }
        assertEquals("install of the clicked app", 5, events.size());
    }
}
