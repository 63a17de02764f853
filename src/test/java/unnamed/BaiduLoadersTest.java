package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.telmeno.core.ext.AdCoreTest.idle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.StubAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.baiducore.BaiduLoaderFactory;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.ext.AdCoreTest.Recorder;

import com.blankj.utilcode.util.Utils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The Baidu loaders over the Baidu stand-in: each loads and shows, empty code ids fail, bidding prices and notices. */
@RunWith(RobolectricTestRunner.class)
public class BaiduLoadersTest {

    Activity activity;
    FrameLayout container;
    AdWorkerParams params;
    BaiduSource source = new BaiduSource();

    @Before
    public void setUp() {
        // The source's init below reads AdCoreContext.getConfig(), so this has to run first.
        AdCoreContext.init(RuntimeEnvironment.getApplication(), AdCoreConfig.builder().baiduAppSid("b001").build());
        // the splash shows on blankj's top activity: let it follow this test's application
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // A fixed 720x1280 size gives the container room to lay out the ads shown into it.
        activity.setContentView(container, new ViewGroup.LayoutParams(720, 1280));
        params = new AdWorkerParams();
        params.setBannerContainer(container);
        source.init(activity, AdCoreContext.getConfig());
        // StubAd.price and StubAd.notices are static. Resetting them keeps one test's price and
        // notices out of the next.
        StubAd.price = "0";
        StubAd.notices.clear();
    }

    /**
     * Every loader gets position "2001", the key the bid record check below reads.
     */
    AdLoader loader(String codeId, int adType, int bidType, double ecpm, Recorder listener) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
        item.setAdType(adType);
        item.setBidType(bidType);
        item.setEcpm(ecpm);
        AdLoader loader = BaiduLoaderFactory.create(activity, source, item, listener, params, "2001");
        assertNotNull("type " + adType, loader);
        return loader;
    }

    @Test
    public void eachBaiduLoaderLoadsAndShows() {
        for (int adType : new int[]{1, 2, 3, 4, 5, 6, 7, 9, 10}) {
            // Without this, the previous type's views would still sit in the container and take
            // the click.
            container.removeAllViews();
            Recorder listener = new Recorder();
            // The code id is never empty here, e.g. "73" for type 3. Empty ids are covered by
            // their own test.
            AdLoader loader = loader("7" + adType, adType, 0, 1, listener);
            loader.load();
            idle(10);
            assertEquals("type " + adType, Arrays.asList("loaded"), listener.events);
            loader.show(activity);
            if (adType == 1) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                // The splash is added last to the activity content, so its view is the last child.
                content.getChildAt(content.getChildCount() - 1).performClick();
                idle(10);
                assertEquals(Arrays.asList("loaded", "clicked", "showed", "closed"), listener.events);
            } else if (adType == 5 || adType == 7) {
                idle(10);
                assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "closed"), listener.events);
            } else {
                // The longer idle lets the ad show before the click, so "showed" comes before
                // "clicked".
                idle(300);
                (adType == 2 ? container.getChildAt(0) : container).performClick();
                idle(10);
                // BaiduFeedLoader closes the ad when the landing page the click opened is closed
                List<String> expected = adType == 10 ? Arrays.asList("loaded", "showed", "clicked", "closed")
                        : Arrays.asList("loaded", "showed", "clicked");
                assertEquals("type " + adType, expected, listener.events);
            }
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals text. Returns null if there is
     * none.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedAdInATemplateShowsTheBaiduButtonAndHearsItsClick() {
        params.setNativeAdHolderFactory(new NativeAdHolderFactory());
        String detail = activity.getString(com.telmeno.core.baiducore.R.string.baidu_ad_btn_ad_detail);
        for (int adType : new int[]{3, 9}) {
            container.removeAllViews();
            Recorder listener = new Recorder();
            AdLoader loader = loader("7" + adType, adType, 0, 1, listener);
            loader.load();
            idle(10);
            loader.show(activity);
            idle(300);
            // The button is found by its text, so the string resource and the template have to
            // agree.
            TextView button = findText(container, detail);
            assertNotNull("type " + adType, button);
            button.performClick();
            idle(10);
            assertEquals("type " + adType, Arrays.asList("loaded", "showed", "clicked"), listener.events);
        }
    }

    @Test
    public void emptyCodeIdFailsThroughTheSdkErrorCallback() {
        for (int adType : new int[]{1, 2, 3, 4, 5, 6, 7, 9, 10}) {
            Recorder listener = new Recorder();
            loader("", adType, 0, 1, listener).load();
            idle(10);
            assertEquals("type " + adType, Arrays.asList("failed"), listener.events);
            // The failure message doubles as the assertion message, so a mismatch prints it.
            assertTrue(listener.failed.get(), listener.failed.get().contains("code id is empty"));
        }
    }

    @Test
    public void biddingLoaderTakesTheSdkPriceAndHearsWinAndLoss() {
        // Bidding loaders (bidType 5) take this price divided by 100, so 2500 gives ecpm 25. The
        // fixed loader (bidType 0) keeps its configured 30.
        StubAd.price = "2500";
        AdLoader fixed = loader("81", 3, 0, 30, new Recorder());
        AdLoader loser = loader("82", 3, 5, 1, new Recorder());
        AdLoader winner = loader("83", 5, 5, 1, new Recorder());
        for (AdLoader loader : Arrays.asList(fixed, loser, winner)) {
            loader.load();
        }
        idle(10);
        assertEquals(30, fixed.getEcpm(), 0);
        assertEquals(25, loser.getEcpm(), 0);

        // The loser hears one loss notice. The record for "2001" keeps the winner's 30 as "3000",
        // the same ×100 scale, under true only.
        loser.handleBidResult(fixed, loser);
        assertEquals(1, StubAd.notices.size());
        assertTrue(StubAd.notices.get(0), StubAd.notices.get(0).startsWith("loss"));
        assertEquals("3000", BidRecordManager.getInstance().getBaiduParams("2001", true).get(BidRecordManager.KEY_PRICE));
        assertEquals(null, BidRecordManager.getInstance().getBaiduParams("2001", false));

        // Once the winner has shown, a second notice carries its own price, "win 2500".
        winner.handleBidResult(winner, loser);
        winner.show(activity);
        idle(10);
        assertEquals(Arrays.asList(StubAd.notices.get(0), "win 2500"), StubAd.notices);
    }
}
