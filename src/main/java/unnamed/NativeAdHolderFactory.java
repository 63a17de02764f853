package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 为原生广告创建渲染模板：插屏广告位用插屏样式，其余用信息流样式
 */
public class NativeAdHolderFactory {

    /**
     * The loader's source type is checked first. Interaction slots use the first switch and all
     * others use the second. The same style number can pick different templates in each, as 7 and
     * 13 do. Unknown styles fall back to each family's default template, so null is never
     * returned. Style 10 passes an extra argument of 1 to its template.
     */
    public NativeAdRender createAdView(int style, Context context, ViewGroup parent, AdLoader adLoader) {
        if (AdSourceTypeResolver.resolve(adLoader) == AdSourceType.INTERACTION) {
            switch (style) {
                case 1:
                    return new InteractionStyle1Render(context, parent);
                case 5:
                    return new StyleFiveInterstitialRender(context, parent);
                case 7:
                    return new InterstitialStyle7Render(context, parent);
                case 13:
                    return new InteractionAdStyle13View(context, parent);
                case 14:
                    return new InteractionAdStyle14View(context, parent);
                default:
                    return new NativeInteractionAdView(context, parent);
            }
        }
        switch (style) {
            case 2:
                return new NativeStyle2Render(context, parent);
            case 7:
                return new NativeAdStyle7View(context, parent);
            case 10:
                return new MarqueeStyleNativeAd(context, parent, 1);
            case 13:
                return new ImageBannerNativeAdView(context, parent);
            case 16:
                return new NewsStyleBannerView(context, parent);
            case 17:
                return new Style17BannerRender(context, parent);
            case 18:
                return new NativeAdStyle18Renderer(context, parent);
            case 20:
                return new NativeAdStyle20Render(context, parent);
            case 24:
                return new NativeAdStyle24View(context, parent);
            case 25:
                return new NativeAdStyle25View(context, parent);
            case 26:
                return new NativeBannerAdView(context, parent);
            case 29:
                return new NativeStyle29Render(context, parent);
            default:
                return new NoBannerNativeAdView(context, parent);
        }
    }
}
