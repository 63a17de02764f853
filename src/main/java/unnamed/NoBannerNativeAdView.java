package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.R;

public class NoBannerNativeAdView extends BaseBannerRender {
    public NoBannerNativeAdView(Context context, ViewGroup parent) {
        super(context, parent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_no_banner;
    }

    @Override
    public TextView getButtonView() {
        return ( TextView) rootView.findViewById(R.id.btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView;
    }

    @Override
    protected void initBannerRender() {

    }

    @NonNull
    @Override
    public View getRootView() {
        return getButtonView();
    }

    @Override
    public void bind(AdViewHolder<?> holder) {
        super.bind(holder);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return (ImageView) rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDescriptionView() {
        return (TextView) rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getMainImageView() {
        return (ImageView) rootView.findViewById(R.id.icon);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
