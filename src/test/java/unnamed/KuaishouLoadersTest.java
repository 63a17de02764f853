package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.telmeno.core.ext.AdCoreTest.idle;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.RequestQueue;
import com.kwad.sdk.api.KsAdSDK;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSourceManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.ext.AdCoreTest.Recorder;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.telmeno.core.kuaishoucore.KuaishouSource;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.telmeno.core.statistics.StatisticsManagerTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;


/**
 * The Kuaishou loaders over the Kuaishou stand-in: each case of KuaishouLoaderFactory loads and shows (case 5 is a Baidu
 * loader, over the Baidu stand-in); server-to-server bidding (the bidding host is hidden, so the server's reply is
 * handed to the loader as the server sends it) sets the price and sends the win or the loss notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"unnamed.BiddingRequestManager", "com.telmeno.core.adcore.ad.source"})
public class KuaishouLoadersTest {

    /** The bidding server: answers every bidding request with the bytes a test sets. */
    @Implements(BiddingRequestManager.class)
    public static class ServerReply {
        /**
         * Static because Robolectric builds the shadow instance itself. A test sets bytes before a
         * bidding load and reads token after it.
         */
        static byte[] bytes;
        static String token;

        @Implementation
        protected void request(String token, String posId, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener)
                throws Exception {
            // Kept so a test can check the token the loader sent, e.g. "ks-711" for position 711.
            ServerReply.token = token;
            // The reply is decoded from serialised protobuf bytes, so the loader gets exactly what
            // those bytes parse to. bytes must be set before any bidding load.
            listener.onSuccess(KuaiShouS2SBiddingBean.Resp.parseFrom(bytes));
        }
    }

    /** Platform names are hidden (Kuaishou's reads "", as GDT's and Baidu's do): here the empty name is Kuaishou. */
    @Implements(AdSourceManager.class)
    public static class KuaishouPlatform {
        static final CSJSource CSJ = new CSJSource();
        static final KuaishouSource KS = new KuaishouSource();

        @Implementation
        protected AdSourceBase getSource(String sourceType) {
            // Any source type other than CSJ's gets the Kuaishou source.
            AdSourceBase source = sourceType.equals(CSJ.getSourceType()) ? CSJ : KS;
            // The sources are static and shared across tests, so each is initialised only the
            // first time it is asked for while not ready.
            if (!source.isReady()) {
                source.init(AdCoreContext.getContext(), AdCoreContext.getConfig());
            }
            return source;
        }
    }

    Activity activity;
    FrameLayout container;
    AdWorkerParams params;
    KuaishouSource source = new KuaishouSource();
    // Copy-on-write, since the queue listener adds from whichever thread queues a request while
    // the test reads the list.
    final List<String> sentUrls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        StatisticsManagerTest.setUpStatistics(RuntimeEnvironment.getApplication());
        // The context must be set up before source.init below, which reads
        // AdCoreContext.getConfig(). Both app ids are set so the CSJ and Kuaishou sources can
        // initialise.
        AdCoreContext.init(RuntimeEnvironment.getApplication(), AdCoreConfig.builder().csjAppId("5001").ksAppId("9001").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Gives the container a fixed 720x1280 layout size.
        activity.setContentView(container, new ViewGroup.LayoutParams(720, 1280));
        params = new AdWorkerParams();
        params.setBannerContainer(container);
        source.init(activity, AdCoreContext.getConfig());
        // ecpm is a static on the SDK class. It is reset so a price set by one test does not carry
        // into the next.
        KsAdSDK.ecpm = 0;
        // Records the url of every request queued on the shared queue. sentNotices picks the win
        // and loss notices out of these.
        NetWorker.getRequestQueue(activity).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sentUrls.add(request.getUrl());
            }
        });
    }

    AdLoader create(String posId, int adType, Recorder listener) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(posId);
        item.setAdType(adType);
        return KuaishouLoaderFactory.createAdLoader(activity, source, item, listener, params, "1001");
    }

    @Test
    public void eachCaseOfTheFactoryLoadsAndShows() {
        // Row i lists, in order, the events expected for adTypes[i]. Types 9 and 10 are clicked
        // and report no close.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("loaded", "showed", "clicked", "closed"),
                Arrays.asList("loaded", "showed", "closed"),
                Arrays.asList("loaded", "showed", "videoFinish", "closed"),
                Arrays.asList("loaded", "showed", "videoFinish", "reward", "closed"),
                Arrays.asList("loaded", "showed", "clicked"),
                Arrays.asList("loaded", "showed", "clicked"),
                Arrays.asList("loaded", "showed", "stimulate", "videoFinish", "reward", "closed"));
        int[] adTypes = {1, 2, 5, 7, 9, 10, 11};
        for (int i = 0; i < adTypes.length; i++) {
            int adType = adTypes[i];
            // Every case adds its view to the same container. Clearing it keeps getChildAt(0) on
            // this case's view.
            container.removeAllViews();
            Recorder listener = new Recorder();
            // The position id is "7" followed by the type, e.g. "71" for type 1 and "711" for type
            // 11.
            AdLoader loader = create("7" + adType, adType, listener);
            loader.load();
            idle(10);
            assertEquals("type " + adType, Arrays.asList("loaded"), listener.events);
            loader.show(activity);
            idle(300);
            // Only types 1, 9 and 10 are clicked. Type 9 is clicked on the container itself, the
            // others on the first view the loader added.
            if (adType == 1 || adType == 9 || adType == 10) {
                (adType == 9 ? container : container.getChildAt(0)).performClick();
                idle(5000);
            }
            assertEquals("type " + adType, expected.get(i), listener.events);
        }
    }

    @Test
    public void posIdZeroFailsThroughTheSdkErrorCallback() {
        Recorder listener = new Recorder();
        // The SDK rejects position "0". Its error code and message arrive joined with no
        // separator, "40003" + "pos id is invalid".
        create("0", 11, listener).load();
        idle(10);
        assertEquals(Arrays.asList("failed"), listener.events);
        assertEquals("40003pos id is invalid", listener.failed.get());
    }

    @Test
    public void fullScreenVideoTakesThePriceTheSdkBids() {
        KsAdSDK.ecpm = 1200;
        AdLoader loader = create("77", 7, new Recorder());
        loader.load();
        idle(10);
        // The SDK's 1200 reads as 12.0, a hundredth of it, as 2500 reads as 25.0 in the bidding
        // test.
        assertEquals(12.0, loader.getEcpm(), 0);
    }

    /** A worker over one Kuaishou bidding position (reward video) and one CSJ position priced 10. */
    AdWorkerExt loadBiddingPosition(long ksEcpmCents, Recorder recorder) throws Exception {
        // ecpm is in hundredths: 2500 gives 25, above the CSJ position's 10, and 500 gives 5,
        // below it.
        ServerReply.bytes = KuaiShouS2SBiddingBean.Resp.newBuilder().setKsOriginResponse(
                KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1).addAdBids(
                        KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(ksEcpmCents)
                                .setWinNoticeUrl("http://bidtest/win").setLossNoticeUrl("http://bidtest/loss"))).build().toByteArray();
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1001"), params, recorder);
        // bidType 5 is the position whose load goes through BiddingRequestManager, which
        // ServerReply answers.
        JSONObject ks = new JSONObject().put("adId", "711").put("adPlatform", source.getSourceType())
                .put("adType", 11).put("bidType", 5);
        JSONObject csj = new JSONObject().put("adId", "887").put("adPlatform", new CSJSource().getSourceType())
                .put("adType", 27).put("ecpm", 10);
        // The config JSON is handed to the manager directly, with bidMode 1, so the worker
        // compares the two positions by price.
        AdConfigManager.getInstance().handleReply(
                new JSONObject().put("bidMode", 1).put("adConfig", new JSONArray().put(ks).put(csj)), worker);
        idle(10);
        // The token is "ks-" plus the Kuaishou position id.
        assertEquals("ks-711", ServerReply.token);
        return worker;
    }

    /** The notice macros are hidden, so each replace puts its value (digits) between all characters of the url. */
    List<String> sentNotices() {
        return sentUrls.stream().map(url -> url.replaceAll("[0-9.]", "")).filter(url -> url.contains("bidtest"))
                .collect(Collectors.toList());
    }

    @Test
    @Config(shadows = {ServerReply.class, KuaishouPlatform.class})
    public void higherBidWinsTheWorkerAndSendsTheWinNotice() throws Exception {
        Recorder recorder = new Recorder();
        AdWorkerExt worker = loadBiddingPosition(2500, recorder);
        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertEquals("711", worker.getAdInfo().getAdCodeId());
        assertEquals(25.0, worker.getAdInfo().getEcpm(), 0);
        // Only the win url is requested; the loss url of the same bid is not.
        assertEquals(Arrays.asList("http://bidtest/win"), sentNotices());
    }

    @Test
    @Config(shadows = {ServerReply.class, KuaishouPlatform.class})
    public void lowerBidLosesAndSendsTheLossNotice() throws Exception {
        AdWorkerExt worker = loadBiddingPosition(500, new Recorder());
        assertEquals("887", worker.getAdInfo().getAdCodeId());
        assertEquals(Arrays.asList("http://bidtest/loss"), sentNotices());
    }

    @Test
    public void biddingRequestToTheHiddenHostFailsTheLoad() throws Exception {
        AdConfigManager.getInstance().handleReply(new JSONObject().put("bidMode", 1).put("adConfig", new JSONArray().put(new JSONObject())),
                new AdConfigManager.PositionConfigCallback() {
                    @Override public void onConfigLoaded(PositionConfigBean config) { }
                    @Override public void onConfigFailed(String message) { }
                });
        AtomicReference<String> failed = new AtomicReference<>();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("711");
        item.setAdType(11);
        item.setBidType(5);
        KuaishouLoaderFactory.createAdLoader(activity, source, item, new SimpleAdListenerExt() {
            @Override public void onAdFailed(String msg) { failed.set(msg); }
        }, params, "1001").load();
        // The failure arrives off the test thread, so the test waits for the listener to set it.
        assertNotNull(TestServices.await(failed));
        // A failure starting with "504": the bidding request does not get through. The full
        // message is printed if the assertion fails.
        assertTrue(failed.get(), failed.get().startsWith("504"));
    }
}
