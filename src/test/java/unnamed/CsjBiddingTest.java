package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.statistics.StatisticsManagerTest;
import com.telmeno.core.ext.SimpleAdListenerExt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * CSJ server-to-server bidding: the bidding server's host is hidden, so its reply is handed to the loader's
 * listener as the server sends it (protobuf bytes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CsjBiddingTest.ServerReply.class, instrumentedPackages = "unnamed.BiddingRequestController")
public class CsjBiddingTest {

    /** The bidding server: answers every bidding request with the bytes a test sets. */
    @Implements(BiddingRequestController.class)
    public static class ServerReply {
        /**
         * These are static because the shadow instance is made by Robolectric. Each test sets them
         * before loading.
         */
        static byte[] bytes;
        static String token;

        @Implementation
        protected void requestBidding(String token, String placementId, String bidId,
                                      ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) throws Exception {
            // Kept so the test can check that the token begins with the ad id.
            ServerReply.token = token;
            // The reply is parsed from the bytes the test set and delivered at once, on the
            // calling thread.
            listener.onSuccess(CSJS2SBiddingBean.Resp.parseFrom(bytes));
        }
    }

    /**
     * As a rule, the server is started before each test and shut down after it. Win and loss
     * notice URLs point here.
     */
    @Rule public final MockWebServer noticeServer = new MockWebServer();
    private final AtomicReference<String> loaded = new AtomicReference<>();
    private final AtomicReference<String> failed = new AtomicReference<>();
    private AdWorkerExt worker;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Statistics are prepared for the application before the ad core is initialized.
        StatisticsManagerTest.setUpStatistics(RuntimeEnvironment.getApplication());
        AdCoreContext.init(RuntimeEnvironment.getApplication(), AdCoreConfig.builder().csjAppId("5001").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(new FrameLayout(activity));
        worker = new AdWorkerExt(activity, new SceneAdRequest("1001"), params, new SimpleAdListenerExt() {
            @Override
            public void onAdLoaded() {
                loaded.set("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                failed.set(msg);
            }
        });
    }

    private void loadBiddingPosition() throws Exception {
        // With bidMode 1 below, bidType 5 is the configuration this test uses to route position
        // 887 through server bidding.
        JSONObject item = new JSONObject().put("adId", "887").put("adPlatform", new CSJSource().getSourceType())
                .put("adType", 27).put("bidType", 5).put("ecpm", 1);
        AdConfigManager.getInstance().handleReply(
                new JSONObject().put("bidMode", 1).put("adConfig", new JSONArray().put(item)), worker);
        // Runs the load steps posted to the main looper, up to 10 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void winningBidAppliesItsPriceAndSendsTheWinNoticeOnWinAndOnShow() throws Exception {
        // Two replies are queued: the win notice is sent once on winning and again on show.
        noticeServer.enqueue(new MockResponse().setBody("ok"));
        noticeServer.enqueue(new MockResponse().setBody("ok"));
        String winUrl = noticeServer.url("/win").toString();
        ServerReply.bytes = CSJS2SBiddingBean.Resp.newBuilder().setAdm("adm-887").setPrice(2500)
                .addWinNoticeUrl(winUrl).addLossNoticeUrl(noticeServer.url("/loss").toString()).build().toByteArray();
        loadBiddingPosition();

        assertEquals("loaded", loaded.get());
        assertTrue(ServerReply.token.startsWith("887"));
        // The bid price of 2500 becomes the ecpm unchanged.
        assertEquals(2500, worker.getAdInfo().getEcpm(), 0);
        // Waits up to 10 s; a null result means no notice was sent.
        RecordedRequest notice = noticeServer.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(notice);
        assertEquals("/win", notice.getPath());

        worker.show(activity);
        RecordedRequest shown = noticeServer.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(shown);
        assertEquals("/win", shown.getPath());
    }

    @Test
    public void replyWithoutAdFailsWithTheServerStatus() throws Exception {
        // This reply carries a status and description but no ad markup.
        ServerReply.bytes = CSJS2SBiddingBean.Resp.newBuilder().setStatusCode(20001).setDesc("no fill").build().toByteArray();
        loadBiddingPosition();

        // The failure can arrive after the looper step, so the test waits for it.
        assertNotNull(TestServices.await(failed));
        assertTrue(failed.get(), failed.get().contains("20001") && failed.get().contains("no fill"));
        assertEquals(null, loaded.get());
    }
}
