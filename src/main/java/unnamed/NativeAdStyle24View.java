/*
 * Minimal native ad style on the layout ssdk_native_ad_style_24. The whole inflated rootView
 * serves both as the root view and as the banner container, the only view looked up is the
 * iv_ad_icon image, and every other element getter returns null. initBannerRender is overridden
 * empty without calling super, so the superclass's render setup does not run for this style.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NativeAdStyle24View extends BaseBannerRender {
    public NativeAdStyle24View(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initBannerRender() {

    }

    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_24;
    }
    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // The ad content is placed into rootView itself, the same view that getRootView returns.
        return rootView;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }
}
