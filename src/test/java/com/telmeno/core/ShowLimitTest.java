package com.telmeno.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.Collections;

/** CoreFacade's show limits: the first rule answering above 0 decides. */
@RunWith(RobolectricTestRunner.class)
public class ShowLimitTest {

    private static void finishRequest(String placementId, String sourceType) {
        CoreFacade.reportEvent(placementId, "adSource", sourceType);
        CoreFacade.reportEventDetail(placementId, "adSource", sourceType, 1, "");
    }

    @Test
    public void frequencyLimitIsHitAfterItsCountWithinItsWindow() {
        CoreFacade.scheduleBatch(2, 60, 0, null);
        finishRequest("p1", "bmt/");
        assertEquals(0, CoreFacade.addTask("p1", "bmt/", "", false, false));
        finishRequest("p1", "bmt/");

        assertEquals(6, CoreFacade.addTask("p1", "bmt/", "", false, false));
        assertEquals(0, CoreFacade.addTask("p1", "bmt/", "", true, false));
        assertEquals(0, CoreFacade.addTask("p1", "other", "", false, false));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, CoreFacade.addTask("p1", "bmt/", "", false, false));
    }

    @Test
    public void requestsThatNeverFinishStopCountingAfterTheWindow() {
        CoreFacade.scheduleBatch(2, 60, 0, null);
        CoreFacade.reportEvent("p3", "adSource", "bmt/");
        CoreFacade.reportEvent("p4", "adSource", "bmt/");
        assertEquals(6, CoreFacade.addTask("p3", "bmt/", "", false, false));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, CoreFacade.addTask("p3", "bmt/", "", false, false));
    }

    @Test
    public void dailyCapStopsTheListedSourceForTheDay() {
        CoreFacade.scheduleBatch(0, 0, 2, Collections.singletonList("gdt"));
        finishRequest("p2", "gdt");
        finishRequest("p2", "gdt");
        finishRequest("p2", "csj");

        assertEquals(7, CoreFacade.addTask("p2", "gdt", "", false, false));
        assertEquals(0, CoreFacade.addTask("p2", "csj", "", false, false));
        assertEquals(0, CoreFacade.addTask("p2", "bmt/", "", false, false));
    }
}
