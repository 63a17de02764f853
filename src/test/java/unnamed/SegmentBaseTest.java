package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The project's DASH segment maths against ExoPlayer's own SegmentBase on the same manifests. */
@RunWith(RobolectricTestRunner.class)
public class SegmentBaseTest {

    private static final long UNSET = C.TIME_UNSET;
    private static final UrlTemplate MEDIA = UrlTemplate.compile("seg-$RepresentationID$-$Number$-$Bandwidth$-$Time$.m4s");
    private static final UrlTemplate INIT = UrlTemplate.compile("init-$RepresentationID$.mp4");

    /**
     * Both builders pass the same timescale 1000 and presentation time offset 500, so any
     * differing answer comes from the segment maths alone. At timescale 1000 a duration of 2000 is
     * 2 s.
     */
    private static SegmentBase.SegmentTemplate ours(long startNumber, long endNumber, long duration,
            List<SegmentBase.SegmentTimelineElement> timeline, long availabilityOffsetUs, long timeShiftUs, long periodStartUs) {
        return new SegmentBase.SegmentTemplate(null, 1000, 500, startNumber, endNumber, duration, timeline,
                availabilityOffsetUs, INIT, MEDIA, timeShiftUs, periodStartUs);
    }

    private static com.google.android.exoplayer2.source.dash.manifest.SegmentBase.SegmentTemplate theirs(long startNumber,
            long endNumber, long duration, List<com.google.android.exoplayer2.source.dash.manifest.SegmentBase.SegmentTimelineElement> timeline,
            long availabilityOffsetUs, long timeShiftUs, long periodStartUs) {
        return new com.google.android.exoplayer2.source.dash.manifest.SegmentBase.SegmentTemplate(null, 1000, 500,
                startNumber, endNumber, duration, timeline, availabilityOffsetUs, INIT, MEDIA, timeShiftUs, periodStartUs);
    }

    /**
     * ExoPlayer's answer is always the expected value, so a failure message shows its result as
     * "expected" and the project's as "actual".
     */
    private static void assertSame(SegmentBase.MultiSegmentBase a,
            com.google.android.exoplayer2.source.dash.manifest.SegmentBase.MultiSegmentBase b, long periodDurationUs, long nowUs) {
        assertEquals(b.getSegmentCount(periodDurationUs), a.getSegmentCount(periodDurationUs));
        assertEquals(b.getFirstAvailableSegmentNum(periodDurationUs, nowUs), a.getFirstAvailableSegmentNum(periodDurationUs, nowUs));
        assertEquals(b.getAvailableSegmentCount(periodDurationUs, nowUs), a.getAvailableSegmentCount(periodDurationUs, nowUs));
        assertEquals(b.getNextSegmentAvailableTimeUs(periodDurationUs, nowUs), a.getNextSegmentAvailableTimeUs(periodDurationUs, nowUs));
        assertEquals(b.isExplicit(), a.isExplicit());
        assertEquals(b.getPresentationTimeOffsetUs(), a.getPresentationTimeOffsetUs());
        // 1_999_999 and 2_000_000 sit on either side of the first 2 s boundary. 60 s lies past
        // every period used here, so out-of-range times are compared too.
        for (long timeUs : new long[]{0, 1_999_999, 2_000_000, 7_300_000, 9_000_000, 60_000_000}) {
            assertEquals(b.getSegmentNum(timeUs, periodDurationUs), a.getSegmentNum(timeUs, periodDurationUs));
        }
        // The two classes name the start-time call differently: getSegmentTimeUs in ExoPlayer,
        // getSegmentStartTimeUs here.
        for (long n = a.getFirstSegmentNum(); n < a.getFirstSegmentNum() + 4; n++) {
            assertEquals(b.getSegmentTimeUs(n), a.getSegmentStartTimeUs(n));
            assertEquals(b.getSegmentDurationUs(n, periodDurationUs), a.getSegmentDurationUs(n, periodDurationUs));
        }
    }

    @Test
    public void fixedDurationSegmentsOfAStaticPeriod() {
        // An end number of -1 leaves the count to the period: 9 s of 2 s segments is 5, with the
        // last cut to 1 s. Numbers 5 to 8 fix the count at 4 whatever the period length.
        assertSame(ours(1, -1, 2000, null, 0, UNSET, 0), theirs(1, -1, 2000, null, 0, UNSET, 0), 9_000_000, 0);
        assertSame(ours(5, 8, 2000, null, 0, UNSET, 0), theirs(5, 8, 2000, null, 0, UNSET, 0), 9_000_000, 0);
    }

    @Test
    public void liveEdgeOfAnUnboundedPeriod() {
        // With periodDurationUs UNSET the period is unbounded, so the available segments depend on
        // nowUs, the 20 s time-shift depth and the 1 s availability offset.
        long periodStartUs = 1_600_000_000_000_000L;
        long nowUs = periodStartUs + 61_500_000;
        assertSame(ours(1, -1, 2000, null, 1_000_000, 20_000_000, periodStartUs),
                theirs(1, -1, 2000, null, 1_000_000, 20_000_000, periodStartUs), UNSET, nowUs);
    }

    @Test
    public void explicitTimelineIsSearched() {
        // Elements are (start, duration) in timescale units and are contiguous: 500+2000=2500,
        // 2500+3000=5500, 5500+4000=9500. Less the offset of 500, they start at 0, 2, 5 and 9 s.
        // The lengths differ, so 7_300_000 must land in the third segment, number 5, by search
        // rather than division.
        assertSame(ours(3, -1, 0, Arrays.asList(new SegmentBase.SegmentTimelineElement(500, 2000),
                        new SegmentBase.SegmentTimelineElement(2500, 3000), new SegmentBase.SegmentTimelineElement(5500, 4000),
                        new SegmentBase.SegmentTimelineElement(9500, 1000)), 0, UNSET, 0),
                theirs(3, -1, 0, Arrays.asList(
                        new com.google.android.exoplayer2.source.dash.manifest.SegmentBase.SegmentTimelineElement(500, 2000),
                        new com.google.android.exoplayer2.source.dash.manifest.SegmentBase.SegmentTimelineElement(2500, 3000),
                        new com.google.android.exoplayer2.source.dash.manifest.SegmentBase.SegmentTimelineElement(5500, 4000),
                        new com.google.android.exoplayer2.source.dash.manifest.SegmentBase.SegmentTimelineElement(9500, 1000)),
                        0, UNSET, 0), 10_000_000, 0);
    }

    @Test
    public void templateBuildsTheSegmentAndInitialisationUrls() {
        SegmentBase.SegmentTemplate template = ours(1, -1, 2000, null, 0, UNSET, 0);
        Format format = new Format.Builder().setId("v1").setAverageBitrate(800_000).setPeakBitrate(800_000).build();
        // Representation.newInstance takes ExoPlayer's SegmentBase, so the representation carries
        // theirs. The project's template is only asked for its URLs.
        Representation representation = Representation.newInstance(0, format, "http://localhost/", theirs(1, -1, 2000, null, 0, UNSET, 0));

        // $Time$ is (3 − 1) × 2000 = 4000 timescale units. Average and peak bitrate are both
        // 800000, so $Bandwidth$ is the same whichever one is read.
        assertEquals(new RangedUri("seg-v1-3-800000-4000.m4s", 0, -1), template.getSegmentUrl(representation, 3));
        assertEquals(new RangedUri("init-v1.mp4", 0, -1), template.getInitialization(representation));
    }
}
