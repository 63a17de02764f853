package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染广告数据
 */
public class KuaishouNativeAdData extends AdViewHolder<KsNativeAd> {

    public KuaishouNativeAdData(KsNativeAd ad, IAdListener adListener) {
        super(ad, adListener);
    }

    /**
     * Hands the ad view and its clickable views to the Kuaishou ad. Its click and show callbacks
     * are passed on through the UI-thread notifiers.
     */
    @Override
    protected void onExposeViews(@NonNull ViewGroup adView, @NonNull List<View> clickableViews) {
        ad.registerViewForInteraction(adView, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                notifyClickOnUiThread();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                notifyShowOnUiThread();
            }
        });
    }

    /**
     * No media view is offered for this ad, so callers always get null.
     */
    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public String getButtonText() {
        return ad.getActionDescription();
    }

    @Override
    public String getDescription() {
        return ad.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return ad.getAppIconUrl();
    }

    /**
     * Built once from the ad's image list and then cached, so later calls return the same list
     * object.
     */
    @Override
    public List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            for (KsImage image : ad.getImageList()) {
                imageUrls.add(image.getImageUrl());
            }
        }
        return imageUrls;
    }

    @Override
    public String getSource() {
        return ad.getAppName();
    }

    @Override
    public void destroy() {
    }

    /**
     * Only interaction type 1 counts as a download ad.
     */
    @Override
    public boolean isDownloadAd() {
        return ad.getInteractionType() == 1;
    }

    @Override
    public int getAdTagRes() {
        return 0;
    }

    @Override
    public String getTitle() {
        return ad.getAppName();
    }
}
