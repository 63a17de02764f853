/*
 * Adapts a bytedance open ad SDK TTNativeAd to the shared AdViewHolder interface. It exposes the
 * ad's title, description, icon, images, button text and a privacy link read from media extra
 * info. onBindView checks by reflection whether AdViewHolder declares a given method taking a
 * ViewGroup and a List, and if it does not, it calls onExposeViews itself with the single click
 * view. onExposeViews attaches a DownloadListener built from the stored loader, registers the
 * container and views with the SDK, and forwards clicks and shows to the holder's UI-thread notify
 * methods.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends AdViewHolder<TTNativeAd> {

    /**
     * Handed to each DownloadListener created in onExposeViews.
     */
    private AdLoader adLoader;

    public CsjNativeAd(TTNativeAd adInfo, IAdListener adViewListener, AdLoader adLoader) {
        super(adInfo, adViewListener);
        this.adLoader = adLoader;
    }


    @Override
    public void destroy() {
        // Any exception thrown by the SDK's destroy is swallowed, so teardown never propagates an
        // error.
        try {
            ad.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindView(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        String str = StringDecoder.decode("");
        boolean hasMethod = false;
        try {
            // getDeclaredMethod looks only at methods declared on AdViewHolder itself, not
            // inherited ones, and it throws NoSuchMethodException when none matches the name and
            // (ViewGroup, List) parameters.
            AdViewHolder.class.getDeclaredMethod(str, ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // When the probed method exists, this override binds nothing, and only when it is absent
        // are the views registered here.
        if (!hasMethod) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onExposeViews(adContainer, clickViews);
        }
    }

    @Override
    protected void onExposeViews(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        // Without an ad or at least one click view there is nothing to register, so the method
        // returns early.
        if (ad == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }

        // A missing container is taken from the first click view: the view itself if it is a
        // ViewGroup, else its parent cast to ViewGroup. If that view has no parent, the container
        // stays null.
        if (adContainer == null) {
            adContainer = null;
            View firstView = clickViews.get(0);
            if (firstView instanceof ViewGroup) {
                adContainer = (ViewGroup) firstView;
            } else if (firstView.getParent() != null) {
                adContainer = (ViewGroup) firstView.getParent();
            }
        }

        // Both lists are fresh copies holding the same views, so every click view is also
        // registered as a creative view.
        List<View> creativeViews = new ArrayList<>(clickViews);
        List<View> allClickViews = new ArrayList<>(clickViews);
        ad.setDownloadListener(new DownloadListener(adLoader));

        ad.registerViewForInteraction(adContainer, creativeViews, allClickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                // Normal clicks and creative clicks are reported the same way, on the UI thread.
                notifyClickOnUiThread();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                notifyClickOnUiThread();
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                notifyShowOnUiThread();
            }
        });

    }

    @Override
    public String getPrivacyUrl() {
        // A null map, a missing entry, or a value that is not a JSONObject all end with "" being
        // returned, because the ClassCastException from the cast is caught.
        Map<String, Object> info = ad.getMediaExtraInfo();
        if (info != null) {
            try {
                JSONObject adlogo = (JSONObject) info.get(StringDecoder.decode(""));
                if (adlogo != null) {
                    return adlogo.optString(StringDecoder.decode(""));
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    @Override
    public int getAdTagRes() {
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public View getMediaView() {
        return ad.getAdView();
    }

    @Override
    public String getButtonText() {

        String str = ad.getButtonText();
        if (TextUtils.isEmpty(str)) {
            // Falls back to a fixed label when the SDK returns no button text or an empty one.
            return StringDecoder.decode("");
        }
        return str;
    }

    @Override
    public String getDescription() {
        return ad.getDescription();
    }

    @Override
    public String getIconUrl() {
        TTImage ttImage = ad.getIcon();
        if (ttImage != null) {
            return ttImage.getImageUrl();
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // The URL list is built on the first call and cached in imageUrls, so later calls return
        // that same list without reading the ad again.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> images = ad.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    imageUrls.add(image.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getSource() {
        return ad.getSource();
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public boolean isDownloadAd() {
        return ad.getInteractionType() == 4;
    }
}
