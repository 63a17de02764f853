package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.telmeno.core.ext.AdCoreTest.idle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.ext.AdCoreTest.Recorder;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The GDT loaders over the GDT stand-in: each case of GdtLoaderFactory loads and shows, AdWorkerExt reaches them from a
 * position config, and bidding (the server's reply is handed to the loader as the server sends it: its host is hidden)
 * sets the price and the win and loss notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GdtLoadersTest.ServerReply.class, instrumentedPackages = "unnamed.BiddingClient")
public class GdtLoadersTest {
    /**
     * The platform value that routes a config item to the GDT source.
     */
    static final String GDT = new GDTSource().getSourceType();

    /** The bidding server: answers every bidding request with the bytes a test sets. */
    @Implements(BiddingClient.class)
    public static class ServerReply {
        /**
         * These are static because Robolectric creates the shadow instance. Each test sets the
         * reply bytes before loading.
         */
        static byte[] bytes;
        static String buyerId;

        @Implementation
        protected void requestBid(String appId, String posId, String buyerId,
                                  ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) throws Exception {
            // Kept so a test can check that a non-empty buyer id was sent.
            ServerReply.buyerId = buyerId;
            listener.onSuccess(GDTS2SBiddingBean.Resp.parseFrom(bytes));
        }
    }

    @Rule public final MockWebServer noticeServer = new MockWebServer();
    private Activity activity;
    private FrameLayout container;
    private AdWorkerParams params;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        // GDTAdSdk keeps its price and notices in static fields, which outlive a test, so each
        // test starts from 0 and an empty list.
        GDTAdSdk.price = 0;
        GDTAdSdk.notices.clear();
        // The CSJ app id is needed too, because the client bid test puts a CSJ item beside the GDT
        // one.
        AdCoreContext.init(RuntimeEnvironment.getApplication(),
                AdCoreConfig.builder().gdtAppId("1101").csjAppId("5001").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // A fixed 720 by 1280 size gives the banner container room to lay out the ad views added
        // to it.
        activity.setContentView(container, new ViewGroup.LayoutParams(720, 1280));
        params = new AdWorkerParams();
        params.setBannerContainer(container);
    }

    static JSONObject item(String platform, String codeId, int adType, int bidType, double ecpm) throws Exception {
        return new JSONObject().put("adId", codeId).put("adPlatform", platform).put("adType", adType)
                .put("bidType", bidType).put("ecpm", ecpm);
    }

    /**
     * Every call shares one recorder, so events from several loads in one test accumulate in it.
     */
    private AdWorkerExt load(int bidMode, JSONObject... items) throws Exception {
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest("1001"), params, recorder);
        AdConfigManager.getInstance().handleReply(new JSONObject().put("bidMode", bidMode)
                .put("adConfig", new JSONArray(Arrays.asList(items))), worker);
        idle(10);
        return worker;
    }

    @Test
    public void eachCaseOfTheFactoryLoadsAndShowsAndAnEmptyCodeIdFails() {
        GDTSource source = new GDTSource();
        source.init(activity, AdCoreContext.getConfig());
        // Every ad type the factory handles is checked, each first with an empty code id and then
        // with a real one.
        for (int adType : new int[]{3, 6, 7, 8, 9, 10, 11, 12, 13, 22, 23}) {
            String type = "type " + adType;
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdType(adType);
            // An empty code id must fail with "code id is empty" and report nothing else.
            item.setAdId("");
            Recorder listener = new Recorder();
            GdtLoaderFactory.createLoader(activity, source, item, listener, params, "1001").load();
            idle(10);
            assertEquals(type, Arrays.asList("failed"), listener.events);
            assertTrue(type, listener.failed.get().contains("code id is empty"));

            // Views left by the previous type are cleared, so getChildAt(0) is this type's ad.
            container.removeAllViews();
            // This gives code ids such as "703" for type 3.
            item.setAdId("70" + adType);
            listener = new Recorder();
            AdLoader loader = GdtLoaderFactory.createLoader(activity, source, item, listener, params, "1001");
            loader.load();
            idle(10);
            assertEquals(type, Arrays.asList("loaded"), listener.events);
            loader.show(activity);
            // Gives the show sequence 300 ms of looper time to run through to its close.
            idle(300);
            List<String> events = listener.events;
            // Types 6 and 13 report "stimulate" before the video finishes. Types 12 and 23 do not.
            // Every other type must be clicked to be checked.
            if (adType == 6 || adType == 13) {
                assertEquals(Arrays.asList("loaded", "showed", "stimulate", "videoFinish", "reward", "closed"), events);
            } else if (adType == 12 || adType == 23) {
                assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "closed"), events);
            } else {
                assertTrue(type + events, events.contains("showed"));
                // Types 9 and 22 are clicked on the container itself, the others on its first
                // child, and type 3 one level further down.
                View clickable = adType == 9 || adType == 22 ? container : container.getChildAt(0);
                if (adType == 3) {
                    clickable = ((ViewGroup) clickable).getChildAt(0);
                }
                clickable.performClick();
                // After a click, types 8 and 11 go on to finish and close within this second.
                idle(1000);
                assertTrue(type + events, events.contains("clicked"));
                if (adType == 8 || adType == 11) {
                    assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "clicked", "closed"), events);
                }
            }
        }
    }

    @Test
    public void selfRenderedAdSitsInANativeAdContainerAndBindsItsTemplate() {
        GDTSource source = new GDTSource();
        source.init(activity, AdCoreContext.getConfig());
        List<NativeAdRender> renders = new ArrayList<>();
        // The render created first is always returned, so the test inspects the one actually
        // bound.
        params.setNativeAdHolderFactory(new NativeAdHolderFactory() {
            @Override
            public NativeAdRender createAdView(int style, Context context, ViewGroup parent, AdLoader adLoader) {
                renders.add(super.createAdView(style, context, parent, adLoader));
                return renders.get(0);
            }
        });
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(22);
        item.setAdId("722");
        AdLoader loader = GdtLoaderFactory.createLoader(activity, source, item, recorder, params, "1001");
        loader.load();
        idle(10);
        loader.show(activity);
        idle(300);

        NativeAdRender render = renders.get(0);
        // The content view must be wrapped in a NativeAdContainer, not added straight to the
        // container.
        assertTrue(render.getContentView().getParent() instanceof NativeAdContainer);
        // The button text comes from the bound template.
        assertEquals("Open", render.getButtonView().getText().toString());
        render.getButtonView().performClick();
        idle(10);
        // Only the first two events are fixed; "clicked" follows them.
        assertEquals(Arrays.asList("loaded", "showed"), recorder.events.subList(0, 2));
        assertTrue(recorder.events.toString(), recorder.events.contains("clicked"));
    }

    @Test
    public void workerReachesTheGdtLoadersOfAPositionConfig() throws Exception {
        // The first item has the higher ecpm, 20, but an empty code id, so it fails. The worker
        // falls back to "601" at 10, and only "loaded" reaches the listener.
        AdWorkerExt worker = load(0, item(GDT, "", 23, 0, 20), item(GDT, "601", 6, 0, 10));
        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertEquals("601", worker.getAdInfo().getAdCodeId());
        worker.show(activity);
        idle(10);
        assertEquals(Arrays.asList("loaded", "showed", "stimulate", "videoFinish", "reward", "closed"), recorder.events);
    }

    @Test
    public void serverBidSetsThePriceAndSendsTheWinNotice() throws Exception {
        noticeServer.enqueue(new MockResponse().setBody("ok"));
        // The reply is a token plus one bid priced 2500, with win and loss notice URLs.
        ServerReply.bytes = GDTS2SBiddingBean.Resp.newBuilder().setToken("token-602")
                .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                        .setPrice(2500).setNurl(noticeServer.url("/win").toString())
                        .setLurl(noticeServer.url("/loss").toString())))
                .build().toByteArray();
        // bidMode 1 with bidType 5 sends position 602 through server bidding.
        AdWorkerExt worker = load(1, item(GDT, "602", 13, 5, 1));

        assertEquals(Arrays.asList("loaded"), recorder.events);
        assertTrue(ServerReply.buyerId.length() > 0);
        // The bid price is divided by 100: 2500 becomes an ecpm of 25.
        assertEquals(25, worker.getAdInfo().getEcpm(), 0);
        RecordedRequest notice = noticeServer.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(notice);
        assertEquals("/win", notice.getPath());
    }

    @Test
    public void serverReplyWithoutBidFailsWithItsNoBidReason() throws Exception {
        // The reply has only a no-bid reason and no seat bid.
        ServerReply.bytes = GDTS2SBiddingBean.Resp.newBuilder().setNbr("2002").build().toByteArray();
        load(1, item(GDT, "603", 6, 5, 1));
        assertEquals(Arrays.asList("failed"), recorder.events);
        assertTrue(recorder.failed.get(), recorder.failed.get().contains("2002"));
    }

    @Test
    public void clientBidTakesTheSdkPriceAndNotifiesTheSdkOfWinAndLoss() throws Exception {
        GDTAdSdk.price = 3000;
        // GDT at 30 loses to CSJ at 40. The loss notice carries the winner's 40 times 100, which
        // is 4000.
        AdWorkerExt worker = load(0, item(GDT, "604", 12, 5, 1), item(new CSJSource().getSourceType(), "605", 27, 0, 40));
        assertEquals("605", worker.getAdInfo().getAdCodeId());
        assertEquals(Arrays.asList("loss 4000"), GDTAdSdk.notices);

        GDTAdSdk.notices.clear();
        // GDT at 30 beats CSJ at 20. The win notice carries the runner-up's 20 times 100, which is
        // 2000.
        worker = load(0, item(GDT, "606", 3, 5, 1), item(new CSJSource().getSourceType(), "607", 27, 0, 20));
        assertEquals("606", worker.getAdInfo().getAdCodeId());
        assertEquals(30, worker.getAdInfo().getEcpm(), 0);
        assertEquals(Arrays.asList("win 2000"), GDTAdSdk.notices);
    }
}
