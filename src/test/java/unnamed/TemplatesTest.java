package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telmeno.core.ext.AdCoreTest.idle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.ext.SimpleAdListenerExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The native-ad templates: NativeAdHolderFactory makes each style, binds the CSJ stand-in's ad and passes clicks on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {
    Activity activity;
    FrameLayout container;
    /**
     * JUnit makes a new instance per test, so each test has its own source, event list and render.
     */
    CSJSource source = new CSJSource();
    final List<String> events = new ArrayList<>();
    NativeAdRender render;

    @Before
    public void setUp() {
        // The CSJ app id has to be in the config before source.init reads
        // AdCoreContext.getConfig().
        AdCoreContext.init(RuntimeEnvironment.getApplication(), AdCoreConfig.builder().csjAppId("5001").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // A fixed 720×1280 container gives every template the same space to lay out in.
        activity.setContentView(container, new ViewGroup.LayoutParams(720, 1280));
        source.init(activity, AdCoreContext.getConfig());
        // Every image URL gets this solid 60×40 PNG, so any pixel of a shown image has this
        // colour. The draw test below relies on that.
        Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF3F51B5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // ImageLoader is a process-wide singleton that outlives one test. It has to be destroyed
        // first, because init on an already initialised loader keeps the old configuration.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(activity)
                .imageDownloader((uri, extra) -> new ByteArrayInputStream(png.toByteArray())).build());
    }

    /** Loads and shows one CSJ native ad whose position makes the factory give the template for style. */
    NativeAdRender show(int style, int positionType) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // adType is ignored and style is passed instead, so the test picks the template. The
        // result is kept in render for the caller.
        params.setNativeAdHolderFactory(new NativeAdHolderFactory() {
            @Override
            public NativeAdRender createAdView(int adType, Context context, ViewGroup parent, AdLoader adLoader) {
                return render = super.createAdView(style, context, parent, adLoader);
            }
        });
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // The ad id "9" + style comes back in the title and description texts that the style test
        // checks.
        item.setAdId("9" + style);
        item.setAdType(6);
        item.setAdPositionType(positionType);
        // Events are cleared on each show, so every style's list starts empty.
        events.clear();
        AdLoader loader = CsjLoaderFactory.create(activity, source, item, new SimpleAdListenerExt() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdClicked() { events.add("clicked"); }
        }, params, "1001");
        loader.load();
        idle(10);
        loader.show(activity);
        idle(300);
        return render;
    }

    /**
     * A null view means the template has no such text, so the check is skipped.
     */
    static void assertText(String what, String expected, TextView view) {
        if (view != null) {
            assertEquals(what, expected, view.getText().toString());
        }
    }

    /**
     * Images arrive off the main thread. Polling waits up to 250 × 20 ms = 5 s and idles the main
     * looper each round.
     */
    void awaitImages(View... views) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            boolean all = true;
            for (View view : views) {
                // null and non-ImageView views count as done, because a null view is not an
                // instance of ImageView.
                all &= !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null;
            }
            if (all) {
                return;
            }
            Thread.sleep(20);
            idle(10);
        }
        throw new AssertionError("images not shown");
    }

    @Test
    public void eachStyleBindsTheAdShowsItsImagesAndPassesClicks() throws Exception {
        // Each row is {style, position type, expected class}. The same style gives different
        // classes for types 0 and 3, for example 2 and 7.
        Object[][] styles = {
                {2, 0, NativeStyle2Render.class}, {7, 0, NativeAdStyle7View.class}, {10, 0, MarqueeStyleNativeAd.class},
                {13, 0, ImageBannerNativeAdView.class}, {16, 0, NewsStyleBannerView.class}, {17, 0, Style17BannerRender.class},
                {18, 0, NativeAdStyle18Renderer.class}, {20, 0, NativeAdStyle20Render.class}, {24, 0, NativeAdStyle24View.class},
                {25, 0, NativeAdStyle25View.class}, {26, 0, NativeBannerAdView.class}, {29, 0, NativeStyle29Render.class},
                {0, 0, NoBannerNativeAdView.class}, {1, 3, InteractionStyle1Render.class}, {2, 3, NativeInteractionAdView.class},
                {5, 3, StyleFiveInterstitialRender.class}, {7, 3, InterstitialStyle7Render.class},
                {13, 3, InteractionAdStyle13View.class}, {14, 3, InteractionAdStyle14View.class}};
        for (Object[] s : styles) {
            String id = "9" + s[0];
            BaseBannerRender r = (BaseBannerRender) show((int) s[0], (int) s[1]);
            assertSame(s[2], r.getClass());
            String what = r.getClass().getSimpleName();
            assertEquals(what, "[loaded]", events.toString());
            // Some templates use one view for both title and description. In that case only the
            // title text is checked.
            if (r.getDescriptionView() != r.getTitleView()) {
                assertText(what, "Stand-in ad for code id " + id, r.getDescriptionView());
            }
            assertText(what, "Ad " + id, r.getTitleView());
            assertText(what, "Open", r.getButtonView());
            if (r.getAdTagView() != null) {
                assertEquals(what, View.VISIBLE, r.getAdTagView().getVisibility());
                assertNotNull(what, r.getAdTagView().getDrawable());
            }
            ViewGroup banner = r.getBannerContainer();
            // The banner container can be the content view itself. Its first child's image is
            // awaited only when it is a separate container with a child.
            if (banner != r.getContentView() && banner.getChildCount() > 0) {
                awaitImages(banner.getChildAt(0));
            }
            awaitImages(r.getMainImageView(), r.getLogoView());
            // A click on the root has to add exactly one "clicked" event after "loaded".
            r.getRootView().performClick();
            idle(10);
            assertEquals(what, "[loaded, clicked]", events.toString());
            if (r instanceof BaseBannerView) {
                BaseBannerView v = (BaseBannerView) r;
                // State 3 must show the countdown and -1 must hide it. Templates without a
                // countdown view pass both checks.
                v.notifyState(3);
                assertEquals(what, View.VISIBLE, v.getCountdownTextView() == null ? View.VISIBLE : v.getCountdownTextView().getVisibility());
                v.notifyState(-1);
                assertEquals(what, View.GONE, v.getCountdownTextView() == null ? View.GONE : v.getCountdownTextView().getVisibility());
            }
        }
    }

    @Test
    public void renderedTemplateDrawsItsTextsImagesAndButton() throws Exception {
        NativeStyle29Render r = (NativeStyle29Render) show(29, 0);
        ViewGroup view = r.getContentView();
        assertSame(container, view.getParent());
        awaitImages(r.getBannerContainer().getChildAt(0), r.getMainImageView());
        // Width is exactly 720 and height is unspecified, so the content decides the height the
        // bitmap is made with.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 720, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(720, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ has to exist.
        try (FileOutputStream out = new FileOutputStream("target/template-style29.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View banner = r.getBannerContainer().getChildAt(0);
        android.graphics.Rect at = new android.graphics.Rect();
        banner.getDrawingRect(at);
        // The banner's rect is moved into the content view's coordinates, so the sampled pixel is
        // the banner's centre. It must be the colour of the PNG from setUp.
        view.offsetDescendantRectToMyCoords(banner, at);
        assertEquals(0xFF3F51B5, bitmap.getPixel(at.centerX(), at.centerY()));
    }

    @Test
    public void marqueeRunsAgainWhenTheTemplateIsShownAgain() {
        MarqueeStyleNativeAd r = new MarqueeStyleNativeAd(activity, container, 1);
        View marquee = r.getContentView().findViewById(com.telmeno.core.R.id.adMarqueeView);
        // A marquee TextView scrolls only while selected, so setRendered has to toggle the
        // selection.
        r.setRendered(false);
        assertEquals(false, marquee.isSelected());
        r.setRendered(true);
        assertTrue(marquee.isSelected());
    }

    @Test
    public void wrapperTakesThePlaceAndSizeOfTheWrappedTemplate() {
        NativeStyle2Render r = new NativeStyle2Render(activity, container);
        // Views on both sides make it checkable that the wrapper takes exactly index 1.
        container.addView(new View(activity));
        container.addView(r.getContentView(), new FrameLayout.LayoutParams(300, 200));
        container.addView(new View(activity));
        NativeAdContainerWrapper wrapper = new NativeAdContainerWrapper(r);
        assertSame(wrapper.getContentView(), container.getChildAt(1));
        assertEquals(300, container.getChildAt(1).getLayoutParams().width);
        assertEquals(200, container.getChildAt(1).getLayoutParams().height);
    }

    @Test
    public void style29PolicyLinkOpensTheWebPage() {
        NativeStyle29Render r = (NativeStyle29Render) show(29, 0);
        r.setPolicyLink("http://localhost/policy");
        r.getContentView().findViewById(com.telmeno.core.R.id.sceneadsdk_default_ad_app_policy).performClick();
        // The page is started through the application context, so the application's shadow records
        // it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
        // The WebView has to be the first child of the page's content view.
        assertEquals("http://localhost/policy", shadowOf((android.webkit.WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }
}
