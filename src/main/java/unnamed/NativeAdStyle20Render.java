/*
 * Maps the style-20 native ad layout onto the base renderer's view slots. Only the close button,
 * an icon used as the main image and a banner container are supplied; the title, description,
 * button, logo and ad tag getters return null. The banner container is drawn by
 * AdvancedBannerRender with rounded corners whose radius comes from the ad_style_15_corner
 * dimension.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle20Render extends BaseBannerRender {

    public NativeAdStyle20Render(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_20;

    }

    @Override
    protected void initBannerRender(){
        // The corner radius is read in pixels through the application context's resources.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), getAppContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @NonNull
    @Override
    public View getRootView() {
        // Unlike some other renders, the whole inflated rootView is returned as the root.
        return rootView;
    }
}
