package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class MarqueeStyleNativeAd extends BaseBannerRender {

    private final View adMarqueeView;

    public MarqueeStyleNativeAd(Context context, ViewGroup parent, int type) {
        super(context, parent);
        adMarqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (adMarqueeView != null ) {
            AdMarqueeView marqueeView = (AdMarqueeView) adMarqueeView;
            marqueeView.setAdMarqueeViewStyle(type);
            if (type == 2) {
                int[] colors = new int[2];
                colors[0] = 0xFFFF9CB1;
                colors[1] = 0xFFFF9CB1;
                marqueeView.setColors(colors);
            } else if (type == 3) {
                int[] colorsTop = new int[3];
                colorsTop[0] = 0xFF3ADCFF;
                colorsTop[1] = 0xFFF74DFF;
                colorsTop[2] = 0xFF49FF41;
                int[] colorsBottom = new int[3];
                colorsBottom[0] = 0xFFFF5959;
                colorsBottom[1] = 0xFFF3FF32;
                colorsBottom[2] = 0xFF4BFFFC;
                marqueeView.setGradientColors(colorsTop, colorsBottom);
            }
            ViewHelper.startMarquee(adMarqueeView);
        }
    }

    @Override
    @NonNull
    public View getRootView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ssdk_native_ad_style_10;
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public void setRendered(boolean visible){
        super.setRendered(visible);
        if (visible) {
            ViewHelper.startMarquee(adMarqueeView);
        } else {
            ViewHelper.stopMarquee(adMarqueeView);
        }
    }

    @Override
    public @Nullable
    ViewGroup getShakeGroup() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    protected void initBannerRender() {
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }
}
