package com.telmeno.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.base.services.IUserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** The four AdShowCounters report their values for the loaders they are handed. */
@RunWith(RobolectricTestRunner.class)
public class AdCountersTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Only the ad type, bid type and ecpm vary here. Loading and showing do nothing.
     */
    static AdLoader loader(int adType, int bidType, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("code-" + adType);
        item.setAdType(adType);
        item.setBidType(bidType);
        item.setEcpm(ecpm);
        return new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, null, "pos") {
            @Override
            protected void loadAd() {
            }

            @Override
            protected void showAd(Activity activity) {
            }
        };
    }

    @Test
    public void adCountRecorderCountsRewardAndFullScreenShowsAndKeepsTheCount() {
        // Ad types 6, 1 and 4 each add to the count. A second recorder's show adds nothing to the
        // list.
        AdCountRecorder recorder = new AdCountRecorder();
        recorder.countAd(loader(6, 0, 0), results::add);
        recorder.countAd(loader(1, 0, 0), results::add);
        recorder.countAd(loader(4, 0, 0), results::add);
        new AdCountRecorder().countAd(loader(6, 0, 0), results::add);

        assertEquals(List.of("1", "2", "3"), results);
    }

    @Test
    public void biddingPriceReporterReportsTheBidPriceOfBiddingLoadersOnly() {
        BiddingPriceReporter reporter = new BiddingPriceReporter();
        // Bid type 0 reports nothing. Bid type 5 reports the ecpm as its price.
        reporter.countAd(loader(1, 0, 9), results::add);
        reporter.countAd(loader(1, 5, 12.5), results::add);

        assertEquals(List.of("12.5"), results);
    }

    @Test
    public void ecpmAccumulatorReportsTheDaysArpuOnItsFirstShow() throws Exception {
        // The private constructor gives a fresh accumulator, so no earlier show is counted.
        Constructor<EcpmAccumulator> fresh = EcpmAccumulator.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        fresh.newInstance().countAd(loader(1, 0, 30), results::add);

        // One show at ecpm 30 is expected to report "3.000", with three decimals.
        assertEquals(List.of("3.000"), results);
    }

    @Test
    public void attributionCounterCountsOnlyWithinADayOfAttribution() throws Exception {
        long[] attributionTime = {System.currentTimeMillis()};
        TestServices.install(IUserService.class, name -> "getUserAttributionTime".equals(name) ? attributionTime[0] : null);
        AttributionCounter counter = new AttributionCounter();
        counter.countEvent(results::add);
        counter.countEvent(results::add);
        // Moves attribution 25 hours back (90,000,000 ms), outside the one-day window, so the
        // third event is not counted.
        attributionTime[0] -= 25 * 3600 * 1000L;
        counter.countEvent(results::add);

        assertEquals(List.of("1", "2"), results);
    }
}
