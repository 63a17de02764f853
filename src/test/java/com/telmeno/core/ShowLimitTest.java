package com.telmeno.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.Collections;

/** The show limits (ShowLimits): the first rule answering above 0 decides. */
@RunWith(RobolectricTestRunner.class)
public class ShowLimitTest {

    /**
     * Starting a request counts it, and ending it with result 1 records it as finished for that
     * placement and source type.
     */
    private static void finishRequest(String placementId, String sourceType) {
        ShowLimits.onRequestStart(placementId, "adSource", sourceType);
        ShowLimits.onRequestEnd(placementId, "adSource", sourceType, 1, "");
    }

    @Test
    public void frequencyLimitIsHitAfterItsCountWithinItsWindow() {
        // Allows 2 requests per 60 s, with no daily cap and no capped sources.
        ShowLimits.configure(2, 60, 0, null);
        finishRequest("p1", "bmt/");
        assertEquals(0, ShowLimits.checkLimit("p1", "bmt/", "", false, false));
        finishRequest("p1", "bmt/");

        // 6 marks the frequency limit. A true fourth argument skips it, and a source type without
        // requests is not limited.
        assertEquals(6, ShowLimits.checkLimit("p1", "bmt/", "", false, false));
        assertEquals(0, ShowLimits.checkLimit("p1", "bmt/", "", true, false));
        assertEquals(0, ShowLimits.checkLimit("p1", "other", "", false, false));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, ShowLimits.checkLimit("p1", "bmt/", "", false, false));
    }

    @Test
    public void requestsThatNeverFinishStopCountingAfterTheWindow() {
        ShowLimits.configure(2, 60, 0, null);
        ShowLimits.onRequestStart("p3", "adSource", "bmt/");
        ShowLimits.onRequestStart("p4", "adSource", "bmt/");
        // Two started requests on different placements already reach the limit of 2 for p3.
        // Unfinished starts count, and the count is not kept per placement.
        assertEquals(6, ShowLimits.checkLimit("p3", "bmt/", "", false, false));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, ShowLimits.checkLimit("p3", "bmt/", "", false, false));
    }

    @Test
    public void dailyCapStopsTheListedSourceForTheDay() {
        ShowLimits.configure(0, 0, 2, Collections.singletonList("gdt"));
        finishRequest("p2", "gdt");
        finishRequest("p2", "gdt");
        finishRequest("p2", "csj");

        // 7 marks the daily cap, which hits only the listed source "gdt".
        assertEquals(7, ShowLimits.checkLimit("p2", "gdt", "", false, false));
        assertEquals(0, ShowLimits.checkLimit("p2", "csj", "", false, false));
        assertEquals(0, ShowLimits.checkLimit("p2", "bmt/", "", false, false));
    }
}
